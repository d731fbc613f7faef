/*
 * Holds the two navigation arguments of a bottom sheet in a string-keyed map: an array of
 * favorite-group items and the id of the selected group. It converts them to and from a Bundle or
 * a SavedStateHandle. fromBundle and fromSavedStateHandle read both keys and throw
 * IllegalArgumentException if either key is absent or if the array is null. toBundle and
 * toSavedStateHandle write back only the keys present in the map. The nested Builder fills its own
 * map, or copies one from an instance, and build() hands it to the private map constructor.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel;

import java.util.Arrays;
import java.util.HashMap;

public class SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs implements NavArgs {
  /**
   * Keys are "favoriteGroups" and "selectedFavoriteGroupId". Every reader and writer in the class
   * and in its Builder uses these exact strings, so renaming one means changing all of them.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which then fill the map key by key.
   */
  private SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs() {
  }

  /**
   * Entries are copied into this instance's own map, so later puts on a Builder's map do not reach
   * an instance already built.
   */
  private SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs fromBundle(
      @NonNull Bundle bundle) {
    SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs __result = new SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs();
    // Setting the class loader lets the Bundle unparcel the app's own Parcelable type when the
    // array is read below.
    bundle.setClassLoader(
        SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs.class.getClassLoader());
    if (bundle.containsKey("favoriteGroups")) {
      FavoriteGroupFilterSelectionViewModel[] favoriteGroups;
      // getParcelableArray returns a Parcelable[], which cannot be cast to the subtype array.
      // Copying into a new typed array gives the right runtime type; for example, three stored
      // items become a new length-3 FavoriteGroupFilterSelectionViewModel[]. System.arraycopy
      // throws ArrayStoreException if an element is some other Parcelable type.
      Parcelable[] __array = bundle.getParcelableArray("favoriteGroups");
      if (__array != null) {
        favoriteGroups = new FavoriteGroupFilterSelectionViewModel[__array.length];
        System.arraycopy(__array, 0, favoriteGroups, 0, __array.length);
      } else {
        favoriteGroups = null;
      }
      // A key present with a null value is rejected just like a missing key, but with a different
      // message.
      if (favoriteGroups == null) {
        throw new IllegalArgumentException("Argument \"favoriteGroups\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("favoriteGroups", favoriteGroups);
    } else {
      throw new IllegalArgumentException("Required argument \"favoriteGroups\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedFavoriteGroupId")) {
      String selectedFavoriteGroupId;
      // Unlike the array, a null id stored under this key is accepted and kept.
      selectedFavoriteGroupId = bundle.getString("selectedFavoriteGroupId");
      __result.arguments.put("selectedFavoriteGroupId", selectedFavoriteGroupId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedFavoriteGroupId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs __result = new SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs();
    if (savedStateHandle.contains("favoriteGroups")) {
      FavoriteGroupFilterSelectionViewModel[] favoriteGroups;
      // SavedStateHandle returns the stored object as it was set, so no copy or class-loader step
      // is needed here.
      favoriteGroups = savedStateHandle.get("favoriteGroups");
      if (favoriteGroups == null) {
        throw new IllegalArgumentException("Argument \"favoriteGroups\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("favoriteGroups", favoriteGroups);
    } else {
      throw new IllegalArgumentException("Required argument \"favoriteGroups\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("selectedFavoriteGroupId")) {
      String selectedFavoriteGroupId;
      selectedFavoriteGroupId = savedStateHandle.get("selectedFavoriteGroupId");
      __result.arguments.put("selectedFavoriteGroupId", selectedFavoriteGroupId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedFavoriteGroupId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FavoriteGroupFilterSelectionViewModel[] getFavoriteGroups() {
    return (FavoriteGroupFilterSelectionViewModel[]) arguments.get("favoriteGroups");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSelectedFavoriteGroupId() {
    return (String) arguments.get("selectedFavoriteGroupId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written. A bundle made here holds the array as
    // Parcelable[], and fromBundle recopies it into the typed array.
    if (arguments.containsKey("favoriteGroups")) {
      FavoriteGroupFilterSelectionViewModel[] favoriteGroups = (FavoriteGroupFilterSelectionViewModel[]) arguments.get("favoriteGroups");
      __result.putParcelableArray("favoriteGroups", favoriteGroups);
    }
    if (arguments.containsKey("selectedFavoriteGroupId")) {
      String selectedFavoriteGroupId = (String) arguments.get("selectedFavoriteGroupId");
      __result.putString("selectedFavoriteGroupId", selectedFavoriteGroupId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same keys as toBundle, so fromSavedStateHandle can read the result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("favoriteGroups")) {
      FavoriteGroupFilterSelectionViewModel[] favoriteGroups = (FavoriteGroupFilterSelectionViewModel[]) arguments.get("favoriteGroups");
      __result.set("favoriteGroups", favoriteGroups);
    }
    if (arguments.containsKey("selectedFavoriteGroupId")) {
      String selectedFavoriteGroupId = (String) arguments.get("selectedFavoriteGroupId");
      __result.set("selectedFavoriteGroupId", selectedFavoriteGroupId);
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
    SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs that = (SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs) object;
    // Key presence is compared first, so an instance with a key mapped to null differs from one
    // without that key.
    if (arguments.containsKey("favoriteGroups") != that.arguments.containsKey("favoriteGroups")) {
      return false;
    }
    // The arrays are compared with Object.equals, which for arrays is reference identity. Two
    // instances pass this check only if they hold the same array object or both hold null.
    if (getFavoriteGroups() != null ? !getFavoriteGroups().equals(that.getFavoriteGroups()) : that.getFavoriteGroups() != null) {
      return false;
    }
    if (arguments.containsKey("selectedFavoriteGroupId") != that.arguments.containsKey("selectedFavoriteGroupId")) {
      return false;
    }
    if (getSelectedFavoriteGroupId() != null ? !getSelectedFavoriteGroupId().equals(that.getSelectedFavoriteGroupId()) : that.getSelectedFavoriteGroupId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode gives 0 for a null array and otherwise combines the element hashes. With one
    // element of hash h and a null id, this gives 31 + (31 + h) = 62 + h, then the next line gives
    // 31 * (62 + h) + 0 = 1922 + 31h.
    result = 31 * result + Arrays.hashCode(getFavoriteGroups());
    result = 31 * result + (getSelectedFavoriteGroupId() != null ? getSelectedFavoriteGroupId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs{"
        + "favoriteGroups=" + getFavoriteGroups()
        + ", selectedFavoriteGroupId=" + getSelectedFavoriteGroupId()
        + "}";
  }

  /**
   * Setters return the builder for chaining, and getters read the builder's current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so setters called afterwards leave
     * that instance unchanged.
     */
    public Builder(@NonNull SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull FavoriteGroupFilterSelectionViewModel[] favoriteGroups,
        @NonNull String selectedFavoriteGroupId) {
      // Only the array is null-checked; the id is stored as given, even if null.
      if (favoriteGroups == null) {
        throw new IllegalArgumentException("Argument \"favoriteGroups\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteGroups", favoriteGroups);
      this.arguments.put("selectedFavoriteGroupId", selectedFavoriteGroupId);
    }

    @NonNull
    public SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs build() {
      // Each build() call copies the current map, so one builder can produce several independent
      // instances.
      SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs result = new SelectFavoriteGroupFenceTriggerConfigurationBottomSheetArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFavoriteGroups(@NonNull FavoriteGroupFilterSelectionViewModel[] favoriteGroups) {
      if (favoriteGroups == null) {
        throw new IllegalArgumentException("Argument \"favoriteGroups\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favoriteGroups", favoriteGroups);
      return this;
    }

    @NonNull
    public Builder setSelectedFavoriteGroupId(@NonNull String selectedFavoriteGroupId) {
      this.arguments.put("selectedFavoriteGroupId", selectedFavoriteGroupId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteGroupFilterSelectionViewModel[] getFavoriteGroups() {
      return (FavoriteGroupFilterSelectionViewModel[]) arguments.get("favoriteGroups");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSelectedFavoriteGroupId() {
      return (String) arguments.get("selectedFavoriteGroupId");
    }
  }
}
