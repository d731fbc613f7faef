/*
 * Carries the three optional collision arrays (animals, places and fences) to the map collision
 * bottom sheet, and converts them between a Bundle, a SavedStateHandle and typed getters. Every
 * value lives in one untyped HashMap keyed by the argument name. fromBundle and
 * fromSavedStateHandle fill that map, the getters read it, and toBundle and toSavedStateHandle
 * write it back out. The nested Builder fills its own map and passes it to the private map-copying
 * constructor, so a built instance has no setters of its own. Each argument is nullable and
 * defaults to null.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;

import java.util.Arrays;
import java.util.HashMap;

public class MapCollisionBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Keys are "colliedAnimals", "colliedPlaces" and "colliedFences". A key that maps to null means
   * the argument was read or set as null, while a missing key (reachable through Builder()) means
   * it was never set. The getters return null in both cases.
   */
  private final HashMap arguments = new HashMap();

  private MapCollisionBottomSheetDialogFragmentArgs() {
  }

  /**
   * Copies the mappings but not the arrays, so the new instance shares array references with the
   * builder's map; later put calls on the builder do not reach this instance.
   */
  private MapCollisionBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MapCollisionBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
    MapCollisionBottomSheetDialogFragmentArgs __result = new MapCollisionBottomSheetDialogFragmentArgs();
    // The class loader must be set before any read so the Bundle can unparcel the app's own model
    // classes.
    bundle.setClassLoader(MapCollisionBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("colliedAnimals")) {
      AnimalViewModel[] colliedAnimals;
      // getParcelableArray returns an array whose runtime type is Parcelable[], which cannot be
      // cast to AnimalViewModel[]. Copying into a new typed array gives the right runtime type,
      // and System.arraycopy throws ArrayStoreException if any element is not an AnimalViewModel.
      // For example, a stored array of two animals becomes a new AnimalViewModel[2].
      Parcelable[] __array = bundle.getParcelableArray("colliedAnimals");
      if (__array != null) {
        colliedAnimals = new AnimalViewModel[__array.length];
        System.arraycopy(__array, 0, colliedAnimals, 0, __array.length);
      } else {
        colliedAnimals = null;
      }
      __result.arguments.put("colliedAnimals", colliedAnimals);
    } else {
      // A missing key is stored as an explicit null, so after fromBundle all three keys are always
      // present.
      __result.arguments.put("colliedAnimals", null);
    }
    if (bundle.containsKey("colliedPlaces")) {
      PlaceViewModel[] colliedPlaces;
      // Same typed copy as for animals; an element that is not a PlaceViewModel makes arraycopy
      // throw.
      Parcelable[] __array = bundle.getParcelableArray("colliedPlaces");
      if (__array != null) {
        colliedPlaces = new PlaceViewModel[__array.length];
        System.arraycopy(__array, 0, colliedPlaces, 0, __array.length);
      } else {
        colliedPlaces = null;
      }
      __result.arguments.put("colliedPlaces", colliedPlaces);
    } else {
      __result.arguments.put("colliedPlaces", null);
    }
    if (bundle.containsKey("colliedFences")) {
      FenceViewModel[] colliedFences;
      Parcelable[] __array = bundle.getParcelableArray("colliedFences");
      if (__array != null) {
        colliedFences = new FenceViewModel[__array.length];
        System.arraycopy(__array, 0, colliedFences, 0, __array.length);
      } else {
        colliedFences = null;
      }
      __result.arguments.put("colliedFences", colliedFences);
    } else {
      __result.arguments.put("colliedFences", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MapCollisionBottomSheetDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MapCollisionBottomSheetDialogFragmentArgs __result = new MapCollisionBottomSheetDialogFragmentArgs();
    if (savedStateHandle.contains("colliedAnimals")) {
      AnimalViewModel[] colliedAnimals;
      // Unlike fromBundle, the value is cast directly without copying, so a stored array of any
      // other runtime type makes the cast throw ClassCastException.
      colliedAnimals = (AnimalViewModel[]) savedStateHandle.get("colliedAnimals");
      __result.arguments.put("colliedAnimals", colliedAnimals);
    } else {
      // Absent keys become explicit nulls here too, so this result also always holds all three
      // keys.
      __result.arguments.put("colliedAnimals", null);
    }
    if (savedStateHandle.contains("colliedPlaces")) {
      PlaceViewModel[] colliedPlaces;
      colliedPlaces = (PlaceViewModel[]) savedStateHandle.get("colliedPlaces");
      __result.arguments.put("colliedPlaces", colliedPlaces);
    } else {
      __result.arguments.put("colliedPlaces", null);
    }
    if (savedStateHandle.contains("colliedFences")) {
      FenceViewModel[] colliedFences;
      colliedFences = (FenceViewModel[]) savedStateHandle.get("colliedFences");
      __result.arguments.put("colliedFences", colliedFences);
    } else {
      __result.arguments.put("colliedFences", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public AnimalViewModel[] getColliedAnimals() {
    // Returns null both when the argument was set to null and when it was never set.
    return (AnimalViewModel[]) arguments.get("colliedAnimals");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public PlaceViewModel[] getColliedPlaces() {
    return (PlaceViewModel[]) arguments.get("colliedPlaces");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FenceViewModel[] getColliedFences() {
    return (FenceViewModel[]) arguments.get("colliedFences");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key is written for every argument even when it is absent from the map, so fromBundle reads
    // each one back as present. putParcelableArray accepts the typed array through array
    // covariance, which requires AnimalViewModel to implement Parcelable.
    if (arguments.containsKey("colliedAnimals")) {
      AnimalViewModel[] colliedAnimals = (AnimalViewModel[]) arguments.get("colliedAnimals");
      __result.putParcelableArray("colliedAnimals", colliedAnimals);
    } else {
      __result.putParcelableArray("colliedAnimals", null);
    }
    if (arguments.containsKey("colliedPlaces")) {
      PlaceViewModel[] colliedPlaces = (PlaceViewModel[]) arguments.get("colliedPlaces");
      __result.putParcelableArray("colliedPlaces", colliedPlaces);
    } else {
      __result.putParcelableArray("colliedPlaces", null);
    }
    if (arguments.containsKey("colliedFences")) {
      FenceViewModel[] colliedFences = (FenceViewModel[]) arguments.get("colliedFences");
      __result.putParcelableArray("colliedFences", colliedFences);
    } else {
      __result.putParcelableArray("colliedFences", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Same rule as toBundle: all three keys are always set, absent ones as null. The typed array
    // is stored as it is, and fromSavedStateHandle casts it back.
    if (arguments.containsKey("colliedAnimals")) {
      AnimalViewModel[] colliedAnimals = (AnimalViewModel[]) arguments.get("colliedAnimals");
      __result.set("colliedAnimals", colliedAnimals);
    } else {
      __result.set("colliedAnimals", null);
    }
    if (arguments.containsKey("colliedPlaces")) {
      PlaceViewModel[] colliedPlaces = (PlaceViewModel[]) arguments.get("colliedPlaces");
      __result.set("colliedPlaces", colliedPlaces);
    } else {
      __result.set("colliedPlaces", null);
    }
    if (arguments.containsKey("colliedFences")) {
      FenceViewModel[] colliedFences = (FenceViewModel[]) arguments.get("colliedFences");
      __result.set("colliedFences", colliedFences);
    } else {
      __result.set("colliedFences", null);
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
    MapCollisionBottomSheetDialogFragmentArgs that = (MapCollisionBottomSheetDialogFragmentArgs) object;
    // An argument present in one map but absent from the other makes the objects unequal even when
    // both getters return null. For example, Builder().build() is not equal to fromBundle of an
    // empty Bundle.
    if (arguments.containsKey("colliedAnimals") != that.arguments.containsKey("colliedAnimals")) {
      return false;
    }
    // Arrays are compared with their own equals, that is by reference. Two instances holding
    // distinct arrays with the same elements therefore do not match here.
    if (getColliedAnimals() != null ? !getColliedAnimals().equals(that.getColliedAnimals()) : that.getColliedAnimals() != null) {
      return false;
    }
    if (arguments.containsKey("colliedPlaces") != that.arguments.containsKey("colliedPlaces")) {
      return false;
    }
    if (getColliedPlaces() != null ? !getColliedPlaces().equals(that.getColliedPlaces()) : that.getColliedPlaces() != null) {
      return false;
    }
    if (arguments.containsKey("colliedFences") != that.arguments.containsKey("colliedFences")) {
      return false;
    }
    if (getColliedFences() != null ? !getColliedFences().equals(that.getColliedFences()) : that.getColliedFences() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines content-based array hashes with the multiplier 31. Arrays.hashCode(null) is 0, so
    // with all three null the result is ((1*31)*31)*31 = 29791.
    int result = 1;
    result = 31 * result + java.util.Arrays.hashCode(getColliedAnimals());
    result = 31 * result + java.util.Arrays.hashCode(getColliedPlaces());
    result = 31 * result + java.util.Arrays.hashCode(getColliedFences());
    return result;
  }

  @Override
  public String toString() {
    // Arrays print with their default toString (type and identity hash), not element by element.
    return "MapCollisionBottomSheetDialogFragmentArgs{"
        + "colliedAnimals=" + getColliedAnimals()
        + ", colliedPlaces=" + getColliedPlaces()
        + ", colliedFences=" + getColliedFences()
        + "}";
  }

  /**
   * Starts either empty through Builder() or from a copy of an existing instance's map. Setters
   * can be chained, and build() copies the map, so the builder can be reused without changing
   * instances it has already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(MapCollisionBottomSheetDialogFragmentArgs original) {
      // Copies the original's mappings, including which keys are present, so rebuilding without
      // changes gives an instance equal to the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MapCollisionBottomSheetDialogFragmentArgs build() {
      MapCollisionBottomSheetDialogFragmentArgs result = new MapCollisionBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColliedAnimals(@Nullable AnimalViewModel[] colliedAnimals) {
      // Putting null still adds the key, so equals treats setting null as different from never
      // calling the setter.
      this.arguments.put("colliedAnimals", colliedAnimals);
      return this;
    }

    @NonNull
    public Builder setColliedPlaces(@Nullable PlaceViewModel[] colliedPlaces) {
      this.arguments.put("colliedPlaces", colliedPlaces);
      return this;
    }

    @NonNull
    public Builder setColliedFences(@Nullable FenceViewModel[] colliedFences) {
      this.arguments.put("colliedFences", colliedFences);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public AnimalViewModel[] getColliedAnimals() {
      // Reads the builder's current map, so the value reflects setters called so far and is null
      // for an unset argument.
      return (AnimalViewModel[]) arguments.get("colliedAnimals");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PlaceViewModel[] getColliedPlaces() {
      return (PlaceViewModel[]) arguments.get("colliedPlaces");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FenceViewModel[] getColliedFences() {
      return (FenceViewModel[]) arguments.get("colliedFences");
    }
  }
}
