/*
 * Builds the NavDirections objects for two navigation actions, each pairing an R.id action id with
 * a Bundle of arguments. Each action class keeps its arguments in a raw HashMap, filled by its
 * constructor or setter. getArguments converts that map to a Bundle when navigation asks for it.
 * equals, hashCode and toString all read the same map plus the action id.
 */
package com.ixvivik.animaltracker.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The graph-wide actions of nav_graph; every destination's Directions class delegates to these.
 */
public class NavGraphDirections {
  /**
   * Private, because the class offers only static factories.
   */
  private NavGraphDirections() {
  }

  @NonNull
  public static FocusFilteredItems focusFilteredItems() {
    return new FocusFilteredItems();
  }

  /**
   * The fence may be null; the fences screen then opens without a preselected fence.
   */
  @NonNull
  public static StartFences startFences(@Nullable FenceViewModel openFence) {
    return new StartFences(openFence);
  }

  /**
   * Returns to the animal overview map; focusFilteredItems defaults to false when not set.
   */
  public static class FocusFilteredItems implements NavDirections {
    /**
     * Raw map keyed by argument name; an absent key means the argument was never set.
     */
    private final HashMap arguments = new HashMap();

    private FocusFilteredItems() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FocusFilteredItems setFocusFilteredItems(boolean focusFilteredItems) {
      this.arguments.put("focusFilteredItems", focusFilteredItems);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("focusFilteredItems")) {
        // setFocusFilteredItems is the only code that writes this key, so the stored value is
        // always a Boolean and unboxes without failing.
        boolean focusFilteredItems = (boolean) arguments.get("focusFilteredItems");
        __result.putBoolean("focusFilteredItems", focusFilteredItems);
      } else {
        // Writes the default explicitly so the destination always finds the key in the Bundle.
        __result.putBoolean("focusFilteredItems", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.focus_filtered_items;
    }

    @SuppressWarnings("unchecked")
    public boolean getFocusFilteredItems() {
      // The containsKey check runs first, so an unset argument reads as false instead of unboxing
      // null.
      return arguments.containsKey("focusFilteredItems") && (boolean) arguments.get("focusFilteredItems");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FocusFilteredItems that = (FocusFilteredItems) object;
      // A set key and an unset one count as different even when both read false. Calling
      // setFocusFilteredItems(false) and never calling it produce unequal objects, although both
      // produce the same Bundle.
      if (arguments.containsKey("focusFilteredItems") != that.arguments.containsKey("focusFilteredItems")) {
        return false;
      }
      if (getFocusFilteredItems() != that.getFocusFilteredItems()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes only the value that is read, so the two cases above share a hash; equals allows
      // this.
      result = 31 * result + (getFocusFilteredItems() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FocusFilteredItems(actionId=" + getActionId() + "){"
          + "focusFilteredItems=" + getFocusFilteredItems()
          + "}";
    }
  }

  /**
   * Opens the fences activity; openFence is always put into the arguments, as null when no fence
   * is given, since FencesActivityArgs requires the key.
   */
  public static class StartFences implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private StartFences(@Nullable FenceViewModel openFence) {
      this.arguments.put("openFence", openFence);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public StartFences setOpenFence(@Nullable FenceViewModel openFence) {
      this.arguments.put("openFence", openFence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openFence")) {
        FenceViewModel openFence = (FenceViewModel) arguments.get("openFence");
        // The runtime type check chooses Parcelable or Serializable. A null fence always takes the
        // putParcelable branch, because Class.cast(null) returns null and the Bundle then stores
        // null under the key.
        if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || openFence == null) {
          __result.putParcelable("openFence", Parcelable.class.cast(openFence));
        } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
          __result.putSerializable("openFence", Serializable.class.cast(openFence));
        } else {
          // Reached only with a non-null fence when FenceViewModel is neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.start_fences;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FenceViewModel getOpenFence() {
      return (FenceViewModel) arguments.get("openFence");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      StartFences that = (StartFences) object;
      if (arguments.containsKey("openFence") != that.arguments.containsKey("openFence")) {
        return false;
      }
      // Null-aware comparison: two null fences are equal, a null and a non-null fence are not, and
      // otherwise FenceViewModel.equals decides.
      if (getOpenFence() != null ? !getOpenFence().equals(that.getOpenFence()) : that.getOpenFence() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null fence contributes 0, matching the rule in equals that two null fences are equal.
      result = 31 * result + (getOpenFence() != null ? getOpenFence().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "StartFences(actionId=" + getActionId() + "){"
          + "openFence=" + getOpenFence()
          + "}";
    }
  }
}
