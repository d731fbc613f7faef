/*
 * Carries the one required favorite_group argument, a FavoriteGroupViewModel, for the
 * favorite-groups overview bottom sheet. The value is held in a private map under that key.
 * Instances come from fromBundle or fromSavedStateHandle, which reject a missing or null value, or
 * from the Builder. toBundle and toSavedStateHandle write the value back under the same key, so
 * reading their output back gives an equal object. equals and hashCode look only at that single
 * entry.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteGroupsOverviewBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; every public way of making an instance puts a non-null value under
   * favorite_group before returning it.
   */
  private final HashMap arguments = new HashMap();

  private FavoriteGroupsOverviewBottomSheetDialogFragmentArgs() {
  }

  /**
   * putAll copies the entries instead of keeping the Builder's map, so later setFavoriteGroup
   * calls on that Builder don't change an args object already built.
   */
  private FavoriteGroupsOverviewBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FavoriteGroupsOverviewBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
    FavoriteGroupsOverviewBottomSheetDialogFragmentArgs __result = new FavoriteGroupsOverviewBottomSheetDialogFragmentArgs();
    // Sets the app's class loader before reading, so the bundle can unmarshal the app's own
    // FavoriteGroupViewModel class when it was stored as a parcel.
    bundle.setClassLoader(FavoriteGroupsOverviewBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("favorite_group")) {
      FavoriteGroupViewModel favoriteGroup;
      // Checks at run time that the type can live in a Bundle at all; if it is neither Parcelable
      // nor Serializable, the read stops with UnsupportedOperationException instead of a failed
      // cast.
      if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
        favoriteGroup = (FavoriteGroupViewModel) bundle.get("favorite_group");
      } else {
        throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, which keeps
      // getFavoriteGroup from returning null.
      if (favoriteGroup == null) {
        throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("favorite_group", favoriteGroup);
    } else {
      throw new IllegalArgumentException("Required argument \"favorite_group\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static FavoriteGroupsOverviewBottomSheetDialogFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    FavoriteGroupsOverviewBottomSheetDialogFragmentArgs __result = new FavoriteGroupsOverviewBottomSheetDialogFragmentArgs();
    if (savedStateHandle.contains("favorite_group")) {
      FavoriteGroupViewModel favoriteGroup;
      // The cast comes from the assignment, so no interface check or class loader is needed here;
      // a value of the wrong type would fail with ClassCastException on this line.
      favoriteGroup = savedStateHandle.get("favorite_group");
      if (favoriteGroup == null) {
        throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("favorite_group", favoriteGroup);
    } else {
      throw new IllegalArgumentException("Required argument \"favorite_group\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public FavoriteGroupViewModel getFavoriteGroup() {
    return (FavoriteGroupViewModel) arguments.get("favorite_group");
  }

  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("favorite_group")) {
      FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
      // Takes putParcelable when the type is Parcelable, and also for a null value, where
      // Parcelable.class.cast(null) just yields null; otherwise a Serializable type goes through
      // putSerializable.
      if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || favoriteGroup == null) {
        __result.putParcelable("favorite_group", Parcelable.class.cast(favoriteGroup));
      } else if (Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
        __result.putSerializable("favorite_group", Serializable.class.cast(favoriteGroup));
      } else {
        throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("favorite_group")) {
      FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
      // Makes the same Parcelable-first, then Serializable choice as toBundle, so
      // fromSavedStateHandle can read the result back under the same key.
      if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || favoriteGroup == null) {
        __result.set("favorite_group", Parcelable.class.cast(favoriteGroup));
      } else if (Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
        __result.set("favorite_group", Serializable.class.cast(favoriteGroup));
      } else {
        throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FavoriteGroupsOverviewBottomSheetDialogFragmentArgs that = (FavoriteGroupsOverviewBottomSheetDialogFragmentArgs) object;
    // Compares presence of the key first, then the values with a null-safe equals. Two args
    // holding different group instances are equal whenever FavoriteGroupViewModel.equals says the
    // groups are.
    if (arguments.containsKey("favorite_group") != that.arguments.containsKey("favorite_group")) {
      return false;
    }
    if (getFavoriteGroup() != null ? !getFavoriteGroup().equals(that.getFavoriteGroup()) : that.getFavoriteGroup() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the group's hash into a seed of 1 with factor 31, with null counting as 0; for a group
    // hash h the result is 31 + h, so equal args give equal hashes.
    result = 31 * result + (getFavoriteGroup() != null ? getFavoriteGroup().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoriteGroupsOverviewBottomSheetDialogFragmentArgs{"
        + "favoriteGroup=" + getFavoriteGroup()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    /**
     * The Builder's own map; build copies it, so one Builder can produce several independent args
     * objects.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("WeakerAccess")
    public Builder(FavoriteGroupsOverviewBottomSheetDialogFragmentArgs original) {
      // Copies every entry of an existing args object so that setFavoriteGroup can change the copy
      // and build a new one while the original stays as it was.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull FavoriteGroupViewModel favoriteGroup) {
      if (favoriteGroup == null) {
        throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favorite_group", favoriteGroup);
    }

    public FavoriteGroupsOverviewBottomSheetDialogFragmentArgs build() {
      FavoriteGroupsOverviewBottomSheetDialogFragmentArgs result = new FavoriteGroupsOverviewBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFavoriteGroup(@NonNull FavoriteGroupViewModel favoriteGroup) {
      if (favoriteGroup == null) {
        throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favorite_group", favoriteGroup);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public FavoriteGroupViewModel getFavoriteGroup() {
      return (FavoriteGroupViewModel) arguments.get("favorite_group");
    }
  }
}
