/*
 * Carries the one required color string for the fence-draw color picker bottom sheet, held in a
 * private map under the key color. fromBundle and fromSavedStateHandle read it back and throw
 * IllegalArgumentException when it is missing or null. toBundle and toSavedStateHandle write it
 * under the same key, and the Builder creates new instances or edits copies of existing ones. The
 * string is stored as given, with no check on its contents or format.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FenceDrawColorPickerBottomSheetDialogFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; every public way of making an instance puts a non-null string under
   * color.
   */
  private final HashMap arguments = new HashMap();

  private FenceDrawColorPickerBottomSheetDialogFragmentArgs() {
  }

  private FenceDrawColorPickerBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries, so later setColor calls on that Builder don't reach
    // this object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FenceDrawColorPickerBottomSheetDialogFragmentArgs fromBundle(Bundle bundle) {
    FenceDrawColorPickerBottomSheetDialogFragmentArgs __result = new FenceDrawColorPickerBottomSheetDialogFragmentArgs();
    bundle.setClassLoader(FenceDrawColorPickerBottomSheetDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("color")) {
      String color;
      // Bundle.getString returns null both for a stored null and for a value that isn't a String,
      // so either case ends in the null check below.
      color = bundle.getString("color");
      // Rejecting null here keeps the promise that getColor never returns null for an instance
      // read from a bundle.
      if (color == null) {
        throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("color", color);
    } else {
      throw new IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static FenceDrawColorPickerBottomSheetDialogFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    FenceDrawColorPickerBottomSheetDialogFragmentArgs __result = new FenceDrawColorPickerBottomSheetDialogFragmentArgs();
    if (savedStateHandle.contains("color")) {
      String color;
      // Unlike getString, a value of another type here fails with ClassCastException at this
      // assignment instead of becoming null.
      color = savedStateHandle.get("color");
      if (color == null) {
        throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("color", color);
    } else {
      throw new IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public String getColor() {
    return (String) arguments.get("color");
  }

  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only when present; instances from fromBundle, fromSavedStateHandle or the
    // Builder always have it, so the result always holds color.
    if (arguments.containsKey("color")) {
      String color = (String) arguments.get("color");
      __result.putString("color", color);
    }
    return __result;
  }

  @SuppressWarnings({"WeakerAccess", "unchecked"})
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("color")) {
      String color = (String) arguments.get("color");
      // A String goes into SavedStateHandle directly, so no Parcelable or Serializable check is
      // needed.
      __result.set("color", color);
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
    FenceDrawColorPickerBottomSheetDialogFragmentArgs that = (FenceDrawColorPickerBottomSheetDialogFragmentArgs) object;
    // Compares presence of the key first, then the strings with a null-safe equals, so two args
    // with equal color strings are equal.
    if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
      return false;
    }
    if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a color string s the result is 31 + s.hashCode(); a null color would add 0.
    result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FenceDrawColorPickerBottomSheetDialogFragmentArgs{"
        + "color=" + getColor()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("WeakerAccess")
    public Builder(FenceDrawColorPickerBottomSheetDialogFragmentArgs original) {
      // Copies every entry of an existing args object, so setColor changes only the copy and build
      // makes a new object.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String color) {
      if (color == null) {
        throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("color", color);
    }

    /**
     * build copies the map, so one Builder can produce several independent args objects.
     */
    public FenceDrawColorPickerBottomSheetDialogFragmentArgs build() {
      FenceDrawColorPickerBottomSheetDialogFragmentArgs result = new FenceDrawColorPickerBottomSheetDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setColor(@NonNull String color) {
      if (color == null) {
        throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier color and returns this, so calls can be chained.
      this.arguments.put("color", color);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public String getColor() {
      return (String) arguments.get("color");
    }
  }
}
