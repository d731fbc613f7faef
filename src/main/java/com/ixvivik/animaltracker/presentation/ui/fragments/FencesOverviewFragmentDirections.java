/*
 * Builds the navigation requests that leave the fences-overview screen: fence details, drawing a
 * new fence, and a fence overview bottom sheet. Each request comes from a static factory and keeps
 * its arguments by name in a private map. It can be adjusted with chaining setters before it is
 * handed to the navigation library, which reads getActionId and getArguments. The three types
 * differ in null rules: the details request requires both title and fence, the draw request
 * accepts null for both, and the bottom-sheet request requires its fence.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Not instantiable; because the request constructors are private, the factories below are the only
 * way to obtain a request.
 */
public class FencesOverviewFragmentDirections {
  private FencesOverviewFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException if either argument is null.
   */
  public static ActionFenceDetails actionFenceDetails(String fenceTitle, FenceViewModel fence) {
    return new ActionFenceDetails(fenceTitle, fence);
  }

  /**
   * Neither argument is checked, so null is passed through to the Bundle.
   */
  public static ActionDrawNewFence actionDrawNewFence(String fenceTitle, FenceViewModel fence) {
    return new ActionDrawNewFence(fenceTitle, fence);
  }

  /**
   * Throws IllegalArgumentException for a null fence.
   */
  public static ActionFenceOverviewBottomSheet actionFenceOverviewBottomSheet(FenceViewModel fence) {
    return new ActionFenceOverviewBottomSheet(fence);
  }

  public static class ActionFenceDetails implements NavDirections {
    /**
     * Argument name to value; once a key is stored it stays present, and the getters cast values
     * back to their declared types.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The title is checked and stored before the fence is checked, so a null fence throws only
     * after a valid title. Either way the object is never returned when a check fails.
     */
    private ActionFenceDetails(String fenceTitle, FenceViewModel fence) {
      if (fenceTitle == null) {
        throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fenceTitle", fenceTitle);
      if (fence == null) {
        throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fence", fence);
    }

    /**
     * Keeps the constructor's non-null rule, so getFenceTitle and getFence never return null for
     * this type.
     */
    public ActionFenceDetails setFenceTitle(String fenceTitle) {
      if (fenceTitle == null) {
        throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fenceTitle", fenceTitle);
      return this;
    }

    public ActionFenceDetails setFence(FenceViewModel fence) {
      if (fence == null) {
        throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fence", fence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fenceTitle")) {
        String fenceTitle = (String) arguments.get("fenceTitle");
        __result.putString("fenceTitle", fenceTitle);
      }
      if (arguments.containsKey("fence")) {
        FenceViewModel fence = (FenceViewModel) arguments.get("fence");
        // The declared class picks the serializer: Parcelable first, Serializable as the fallback.
        // A class with neither makes this throw UnsupportedOperationException when the arguments
        // are read.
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
      // Tells the navigation library which action to follow from the overview screen.
      return R.id.action_fence_details;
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
      // Both keys are set at construction, so the presence checks always pass here and equality
      // rests on the title, the fence and the action id.
      ActionFenceDetails that = (ActionFenceDetails) object;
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
      // For title hash h1 and fence hash h2, the result is 29791 + 961*h1 + 31*h2 + id, wrapping
      // on int overflow.
      result = 31 * result + ((getFenceTitle() != null ? getFenceTitle().hashCode() : 0));
      result = 31 * result + ((getFence() != null ? getFence().hashCode() : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFenceDetails(actionId=" + getActionId() + "){"
          + "fenceTitle=" + getFenceTitle()
          + ", fence=" + getFence()
          + "}";
    }
  }

  /**
   * Same shape as the details request but with no null checks, so a null title or fence is stored
   * and later written to the Bundle as null.
   */
  public static class ActionDrawNewFence implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDrawNewFence(String fenceTitle, FenceViewModel fence) {
      this.arguments.put("fenceTitle", fenceTitle);
      this.arguments.put("fence", fence);
    }

    /**
     * Accepts null and returns this for chaining.
     */
    public ActionDrawNewFence setFenceTitle(String fenceTitle) {
      this.arguments.put("fenceTitle", fenceTitle);
      return this;
    }

    public ActionDrawNewFence setFence(FenceViewModel fence) {
      this.arguments.put("fence", fence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fenceTitle")) {
        String fenceTitle = (String) arguments.get("fenceTitle");
        // putString accepts null, so a null title still leaves the key in the Bundle, with a null
        // value.
        __result.putString("fenceTitle", fenceTitle);
      }
      if (arguments.containsKey("fence")) {
        FenceViewModel fence = (FenceViewModel) arguments.get("fence");
        // A null fence takes the first branch whatever its class and stores null. Otherwise the
        // declared class picks Parcelable, then Serializable, or else an
        // UnsupportedOperationException is thrown.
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
      return R.id.action_draw_new_fence;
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
      ActionDrawNewFence that = (ActionDrawNewFence) object;
      if (arguments.containsKey("fenceTitle") != that.arguments.containsKey("fenceTitle")) {
        return false;
      }
      if (getFenceTitle() != null ? !getFenceTitle().equals(that.getFenceTitle()) : that.getFenceTitle() != null) {
        return false;
      }
      if (arguments.containsKey("fence") != that.arguments.containsKey("fence")) {
        return false;
      }
      // Nulls match each other, so two requests built with (null, null) are equal.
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
      result = 31 * result + ((getFenceTitle() != null ? getFenceTitle().hashCode() : 0));
      // A null title or fence contributes 0, so a (null, null) request hashes to 29791 plus the
      // action id.
      result = 31 * result + ((getFence() != null ? getFence().hashCode() : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDrawNewFence(actionId=" + getActionId() + "){"
          + "fenceTitle=" + getFenceTitle()
          + ", fence=" + getFence()
          + "}";
    }
  }

  /**
   * Carries only the fence, which must be non-null in the constructor and the setter alike.
   */
  public static class ActionFenceOverviewBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFenceOverviewBottomSheet(FenceViewModel fence) {
      if (fence == null) {
        throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fence", fence);
    }

    /**
     * Returns this for chaining; a null fence throws before the stored value is touched.
     */
    public ActionFenceOverviewBottomSheet setFence(FenceViewModel fence) {
      if (fence == null) {
        throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fence", fence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fence")) {
        FenceViewModel fence = (FenceViewModel) arguments.get("fence");
        // The same Parcelable, then Serializable, then exception order as in the other requests.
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
      // The navigation library uses this id to pick the bottom-sheet action.
      return R.id.action_fence_overview_bottom_sheet;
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
      ActionFenceOverviewBottomSheet that = (ActionFenceOverviewBottomSheet) object;
      // The key is always present, so this check passes and equality depends on the fence and the
      // action id.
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
      // With one argument the result is 31*(31*1 + h) + id = 961 + 31*h + id, where h is the
      // fence's hash.
      result = 31 * result + ((getFence() != null ? getFence().hashCode() : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and fence; toString is not used by equals or hashCode.
      return "ActionFenceOverviewBottomSheet(actionId=" + getActionId() + "){"
          + "fence=" + getFence()
          + "}";
    }
  }
}
