/*
 * Carries one optional PlaceViewModel to the place detail bottom sheet, converting it between a
 * Bundle, a SavedStateHandle and a typed getter. The value is stored in an untyped HashMap under
 * the key "place". Both factories always put the key, as null when the source lacks it, while the
 * Builder may leave it out. Reading and writing check at runtime whether PlaceViewModel is
 * Parcelable or Serializable, and throw UnsupportedOperationException if it is neither.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class PlaceDetailBottomSheetDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PlaceDetailBottomSheetDialogFragmentArgs() {
  }

  private PlaceDetailBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PlaceDetailBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
    PlaceDetailBottomSheetDialogFragmentArgs __result = new PlaceDetailBottomSheetDialogFragmentArgs();
    bundle.setClassLoader(PlaceDetailBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("place")) {
      PlaceViewModel place;
      // The check depends only on the class, not on the value, so either every call passes it or
      // every call throws. bundle.get returns the stored object untyped, and the cast throws
      // ClassCastException if it is some other type.
      if (Parcelable.class.isAssignableFrom(PlaceViewModel.class) || Serializable.class.isAssignableFrom(PlaceViewModel.class)) {
        place = (PlaceViewModel) bundle.get("place");
      } else {
        throw new UnsupportedOperationException(PlaceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("place", place);
    } else {
      // A missing key becomes an explicit null, the same state toBundle produces for an unset
      // argument.
      __result.arguments.put("place", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PlaceDetailBottomSheetDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PlaceDetailBottomSheetDialogFragmentArgs __result = new PlaceDetailBottomSheetDialogFragmentArgs();
    if (savedStateHandle.contains("place")) {
      PlaceViewModel place;
      // A stored null stays null; a stored value of any other type makes the cast throw.
      place = (PlaceViewModel) savedStateHandle.get("place");
      __result.arguments.put("place", place);
    } else {
      __result.arguments.put("place", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public PlaceViewModel getPlace() {
    return (PlaceViewModel) arguments.get("place");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("place")) {
      PlaceViewModel place = (PlaceViewModel) arguments.get("place");
      // Parcelable is tried first. A null place also takes this branch, because Class.cast(null)
      // returns null and the key is still recorded. Example: when place is null, "place" is
      // written as null and fromBundle later reads null.
      if (Parcelable.class.isAssignableFrom(PlaceViewModel.class) || place == null) {
        __result.putParcelable("place", (Parcelable) Parcelable.class.cast(place));
      } else if (Serializable.class.isAssignableFrom(PlaceViewModel.class)) {
        __result.putSerializable("place", (Serializable) Serializable.class.cast(place));
      } else {
        throw new UnsupportedOperationException(PlaceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The key is written even when the argument was never set, so the resulting Bundle always
      // contains "place".
      __result.putSerializable("place", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("place")) {
      PlaceViewModel place = (PlaceViewModel) arguments.get("place");
      // Same Parcelable-first branch order as toBundle, so both outputs store the value under the
      // same type. A missing argument is set to null.
      if (Parcelable.class.isAssignableFrom(PlaceViewModel.class) || place == null) {
        __result.set("place", (Parcelable) Parcelable.class.cast(place));
      } else if (Serializable.class.isAssignableFrom(PlaceViewModel.class)) {
        __result.set("place", (Serializable) Serializable.class.cast(place));
      } else {
        throw new UnsupportedOperationException(PlaceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("place", null);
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
    PlaceDetailBottomSheetDialogFragmentArgs that = (PlaceDetailBottomSheetDialogFragmentArgs) object;
    // Presence matters: Builder().build() is not equal to fromBundle of an empty Bundle, although
    // getPlace returns null for both.
    if (arguments.containsKey("place") != that.arguments.containsKey("place")) {
      return false;
    }
    if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null hashes to 0, so an unset or null place gives 31*1+0 = 31. Otherwise PlaceViewModel's
    // own hashCode decides the result.
    result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlaceDetailBottomSheetDialogFragmentArgs{"
        + "place=" + getPlace()
        + "}";
  }

  /**
   * Fills its own map and copies it on build(), so later setters do not change instances already
   * built. Builder(original) starts from the original's keys, including an explicit null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(PlaceDetailBottomSheetDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PlaceDetailBottomSheetDialogFragmentArgs build() {
      PlaceDetailBottomSheetDialogFragmentArgs result = new PlaceDetailBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPlace(@Nullable PlaceViewModel place) {
      // Putting null still adds the key, which equals treats as different from never calling
      // setPlace.
      this.arguments.put("place", place);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PlaceViewModel getPlace() {
      return (PlaceViewModel) arguments.get("place");
    }
  }
}
