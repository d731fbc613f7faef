/*
 * Builds the navigation requests that leave the fence-details screen: one to draw a fence and one
 * to edit a fence trigger configuration in a bottom sheet. Each static factory returns a request
 * object that keeps its arguments by name in a private map, and its setters overwrite entries and
 * return the same object for chaining. When navigating, the navigation library reads getActionId
 * to pick the action and getArguments to build the Bundle the destination receives. equals and
 * hashCode cover the stored arguments plus the action id, so two requests with the same values
 * compare equal.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated, and the
 * request constructors are private too, so these factories are the only way to get a request.
 */
public class FenceDetailsFragmentDirections {
  private FenceDetailsFragmentDirections() {
  }

  /**
   * Neither argument is checked, so a null title or fence is stored as is.
   */
  public static ActionDrawFence actionDrawFence(String fenceTitle, FenceViewModel fence) {
    return new ActionDrawFence(fenceTitle, fence);
  }

  /**
   * A null fence makes the constructor throw IllegalArgumentException, while the trigger
   * configuration may be null.
   */
  public static ActionFenceTriggerConfEditBottomSheet actionFenceTriggerConfEditBottomSheet(
      FenceViewModel fence, FenceTriggerConfigurationViewModel fenceTriggerConfiguration) {
    return new ActionFenceTriggerConfEditBottomSheet(fence, fenceTriggerConfiguration);
  }

  public static class ActionDrawFence implements NavDirections {
    /**
     * Raw map from argument name to value. Whether a key is present, not just whether its value is
     * non-null, decides if getArguments writes the entry and if equals matches.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are stored even when the values are null, so for every instance both containsKey
     * checks in getArguments and equals pass.
     */
    private ActionDrawFence(String fenceTitle, FenceViewModel fence) {
      this.arguments.put("fenceTitle", fenceTitle);
      this.arguments.put("fence", fence);
    }

    /**
     * Accepts null and returns this so calls can be chained before navigating.
     */
    public ActionDrawFence setFenceTitle(String fenceTitle) {
      this.arguments.put("fenceTitle", fenceTitle);
      return this;
    }

    public ActionDrawFence setFence(FenceViewModel fence) {
      this.arguments.put("fence", fence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, and entries go in only for keys present in the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("fenceTitle")) {
        String fenceTitle = (String) arguments.get("fenceTitle");
        __result.putString("fenceTitle", fenceTitle);
      }
      if (arguments.containsKey("fence")) {
        FenceViewModel fence = (FenceViewModel) arguments.get("fence");
        // The declared class chooses the serializer, not the instance: Parcelable first, then
        // Serializable, otherwise the call throws. A null fence takes the first branch whatever
        // the class, because casting null always succeeds, so the Bundle then holds null under the
        // key.
        if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || fence == null) {
          __result.putParcelable("fence", Parcelable.class.cast(fence));
        } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
          __result.putSerializable("fence", Serializable.class.cast(fence));
        } else {
          throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation library uses this id to find which action to follow.
      return R.id.action_draw_fence;
    }

    @SuppressWarnings("unchecked")
    public String getFenceTitle() {
      return (String) arguments.get("fenceTitle");
    }

    @SuppressWarnings("unchecked")
    public FenceViewModel getFence() {
      return (FenceViewModel) arguments.get("fence");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equality needs the same keys, equal values (null matching only null) and the same action
      // id. The class check above keeps a different request type with the same arguments from
      // matching.
      ActionDrawFence that = (ActionDrawFence) object;
      if (arguments.containsKey("fenceTitle") != that.arguments.containsKey("fenceTitle")) {
        return false;
      }
      if (getFenceTitle() != null ? !getFenceTitle().equals(that.getFenceTitle()) : that.getFenceTitle() != null) {
        return false;
      }
      if (arguments.containsKey("fence") != that.arguments.containsKey("fence")) {
        return false;
      }
      if (getFence() != null ? !getFence().equals(that.getFence()) : that.getFence() != null) {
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
      // Hash uses a 31 multiplier over title, fence, then action id, with 0 for null. With both
      // null: 1 becomes 31, then 961, then 961*31 + id = 29791 + id. Equal objects share all three
      // inputs, so their hashes agree.
      result = 31 * result + ((getFenceTitle() != null ? getFenceTitle().hashCode() : 0));
      result = 31 * result + ((getFence() != null ? getFence().hashCode() : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null values print as the text null.
      return "ActionDrawFence(actionId=" + getActionId() + "){"
          + "fenceTitle=" + getFenceTitle()
          + ", fence=" + getFence()
          + "}";
    }
  }

  /**
   * Request for the trigger-configuration bottom sheet. Unlike ActionDrawFence, it rejects a null
   * fence in both the constructor and the setter, so getFence never returns null here.
   */
  public static class ActionFenceTriggerConfEditBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFenceTriggerConfEditBottomSheet(FenceViewModel fence,
        FenceTriggerConfigurationViewModel fenceTriggerConfiguration) {
      if (fence == null) {
        throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fence", fence);
      this.arguments.put("fenceTriggerConfiguration", fenceTriggerConfiguration);
    }

    public ActionFenceTriggerConfEditBottomSheet setFence(FenceViewModel fence) {
      if (fence == null) {
        throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fence", fence);
      return this;
    }

    public ActionFenceTriggerConfEditBottomSheet setFenceTriggerConfiguration(
        FenceTriggerConfigurationViewModel fenceTriggerConfiguration) {
      // The configuration may be set to null; the key stays present, so getArguments still writes
      // an entry for it.
      this.arguments.put("fenceTriggerConfiguration", fenceTriggerConfiguration);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fence")) {
        FenceViewModel fence = (FenceViewModel) arguments.get("fence");
        if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || fence == null) {
          __result.putParcelable("fence", Parcelable.class.cast(fence));
        } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
          __result.putSerializable("fence", Serializable.class.cast(fence));
        } else {
          throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fenceTriggerConfiguration")) {
        FenceTriggerConfigurationViewModel fenceTriggerConfiguration = (FenceTriggerConfigurationViewModel) arguments.get("fenceTriggerConfiguration");
        // Same rule as for fence: a null configuration is stored as a null Parcelable. A non-null
        // one needs its class to implement Parcelable or Serializable, or reading the arguments
        // throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class) || fenceTriggerConfiguration == null) {
          __result.putParcelable("fenceTriggerConfiguration", Parcelable.class.cast(fenceTriggerConfiguration));
        } else if (Serializable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class)) {
          __result.putSerializable("fenceTriggerConfiguration", Serializable.class.cast(fenceTriggerConfiguration));
        } else {
          throw new UnsupportedOperationException(FenceTriggerConfigurationViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_fence_trigger_conf_edit_bottom_sheet;
    }

    @SuppressWarnings("unchecked")
    public FenceViewModel getFence() {
      return (FenceViewModel) arguments.get("fence");
    }

    @SuppressWarnings("unchecked")
    public FenceTriggerConfigurationViewModel getFenceTriggerConfiguration() {
      return (FenceTriggerConfigurationViewModel) arguments.get("fenceTriggerConfiguration");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFenceTriggerConfEditBottomSheet that = (ActionFenceTriggerConfEditBottomSheet) object;
      if (arguments.containsKey("fence") != that.arguments.containsKey("fence")) {
        return false;
      }
      if (getFence() != null ? !getFence().equals(that.getFence()) : that.getFence() != null) {
        return false;
      }
      if (arguments.containsKey("fenceTriggerConfiguration") != that.arguments.containsKey("fenceTriggerConfiguration")) {
        return false;
      }
      if (getFenceTriggerConfiguration() != null ? !getFenceTriggerConfiguration().equals(that.getFenceTriggerConfiguration()) : that.getFenceTriggerConfiguration() != null) {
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
      // fence is never null here, so its hashCode always contributes; a null configuration
      // contributes 0.
      result = 31 * result + ((getFence() != null ? getFence().hashCode() : 0));
      result = 31 * result + ((getFenceTriggerConfiguration() != null ? getFenceTriggerConfiguration().hashCode() : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFenceTriggerConfEditBottomSheet(actionId=" + getActionId() + "){"
          + "fence=" + getFence()
          + ", fenceTriggerConfiguration=" + getFenceTriggerConfiguration()
          + "}";
    }
  }
}
