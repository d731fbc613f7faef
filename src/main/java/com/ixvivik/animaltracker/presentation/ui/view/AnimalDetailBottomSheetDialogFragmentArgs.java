/*
 * Holds the optional animal argument for the animal detail bottom sheet as a map entry under the
 * key "animal", and converts it to and from a Bundle or a SavedStateHandle. Both factory methods
 * always store an entry, null when the source lacks the key, whereas the Builder stores one only
 * when setAnimal is called. toBundle and toSavedStateHandle write a null "animal" for either kind
 * of absence.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class AnimalDetailBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; whether the "animal" key is present is part of the state and
   * is compared in equals.
   */
  private final HashMap arguments = new HashMap();

  private AnimalDetailBottomSheetDialogFragmentArgs() {
  }

  private AnimalDetailBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AnimalDetailBottomSheetDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AnimalDetailBottomSheetDialogFragmentArgs __result = new AnimalDetailBottomSheetDialogFragmentArgs();
    // The class loader is set before reading so the Bundle can rebuild the AnimalViewModel
    // instance from its stored form.
    bundle.setClassLoader(AnimalDetailBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("animal")) {
      // Runtime check on the declared type: the value is read only if AnimalViewModel is
      // Parcelable or Serializable, otherwise UnsupportedOperationException is thrown even though
      // the key is present.
      if (Parcelable.class.isAssignableFrom(AnimalViewModel.class) || Serializable.class.isAssignableFrom(AnimalViewModel.class)) {
        AnimalViewModel animal = (AnimalViewModel) bundle.get("animal");
        __result.arguments.put("animal", animal);
      } else {
        throw new UnsupportedOperationException(AnimalViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key still stores null, so getAnimal returns null and the key counts as present
      // in equals.
      __result.arguments.put("animal", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AnimalDetailBottomSheetDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AnimalDetailBottomSheetDialogFragmentArgs __result = new AnimalDetailBottomSheetDialogFragmentArgs();
    if (savedStateHandle.contains("animal")) {
      AnimalViewModel animal = (AnimalViewModel) savedStateHandle.get("animal");
      __result.arguments.put("animal", animal);
    } else {
      __result.arguments.put("animal", null);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public AnimalViewModel getAnimal() {
    return (AnimalViewModel) arguments.get("animal");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("animal")) {
      AnimalViewModel animal = (AnimalViewModel) arguments.get("animal");
      // A null animal takes the Parcelable branch and is stored as a null parcelable; non-null
      // values try Parcelable first, then Serializable.
      if (Parcelable.class.isAssignableFrom(AnimalViewModel.class) || animal == null) {
        __result.putParcelable("animal", (Parcelable) Parcelable.class.cast(animal));
      } else if (Serializable.class.isAssignableFrom(AnimalViewModel.class)) {
        __result.putSerializable("animal", (Serializable) Serializable.class.cast(animal));
      } else {
        throw new UnsupportedOperationException(AnimalViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for args built by a Builder without setAnimal; the bundle still gets an
      // "animal" key holding null.
      __result.putSerializable("animal", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("animal")) {
      AnimalViewModel animal = (AnimalViewModel) arguments.get("animal");
      if (Parcelable.class.isAssignableFrom(AnimalViewModel.class) || animal == null) {
        __result.set("animal", (Parcelable) Parcelable.class.cast(animal));
      } else if (Serializable.class.isAssignableFrom(AnimalViewModel.class)) {
        __result.set("animal", (Serializable) Serializable.class.cast(animal));
      } else {
        throw new UnsupportedOperationException(AnimalViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("animal", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AnimalDetailBottomSheetDialogFragmentArgs that = (AnimalDetailBottomSheetDialogFragmentArgs) object;
    // Key presence is compared before the value, so args holding a stored null differ from args
    // that never had the key, even though both hash the same.
    if (arguments.containsKey("animal") != that.arguments.containsKey("animal")) {
      return false;
    }
    if (getAnimal() != null ? !getAnimal().equals(that.getAnimal()) : that.getAnimal() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash depends only on the animal: 31 plus its hashCode, or 31 when it is null.
    result = 31 * result + (getAnimal() != null ? getAnimal().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnimalDetailBottomSheetDialogFragmentArgs{"
        + "animal=" + getAnimal()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the original's entries, a stored null included, so build() reproduces it in a
     * separate map.
     */
    public Builder(AnimalDetailBottomSheetDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AnimalDetailBottomSheetDialogFragmentArgs build() {
      // The constructor copies the map, so later setAnimal calls on this Builder leave args
      // already built unchanged.
      AnimalDetailBottomSheetDialogFragmentArgs result = new AnimalDetailBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAnimal(@Nullable AnimalViewModel animal) {
      this.arguments.put("animal", animal);
      return this;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public AnimalViewModel getAnimal() {
      return (AnimalViewModel) arguments.get("animal");
    }
  }
}
