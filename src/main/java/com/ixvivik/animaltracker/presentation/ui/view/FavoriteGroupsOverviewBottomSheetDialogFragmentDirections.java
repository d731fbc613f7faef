/*
 * Lists the navigation actions available from the favorite-groups overview bottom sheet. The
 * action to group details is built here, as a NavDirections object that wraps the required
 * FavoriteGroupViewModel and reports an action id and an argument Bundle to whoever navigates with
 * it. The other two factories forward to NavGraphDirections, so they return whatever that class
 * builds for those graph-wide actions.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.NavGraphDirections;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteGroupsOverviewBottomSheetDialogFragmentDirections {
  private FavoriteGroupsOverviewBottomSheetDialogFragmentDirections() {
  }

  @NonNull
  public static FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails favoriteGroupsOverviewBottomSheetToFavoriteGroupDetails(
      @NonNull FavoriteGroupViewModel favoriteGroup) {
    // The single way to obtain this action from outside, since its constructor is private; a null
    // group is refused there.
    return new FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails(favoriteGroup);
  }

  @NonNull
  public static NavGraphDirections.FocusFilteredItems focusFilteredItems() {
    // Forwards to NavGraphDirections, so this sheet reuses the graph-wide action rather than
    // defining its own.
    return NavGraphDirections.focusFilteredItems();
  }

  @NonNull
  public static NavGraphDirections.StartFences startFences(
      @NonNull FenceViewModel fence) {
    return NavGraphDirections.startFences(fence);
  }

  public static class FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails implements NavDirections {
    /**
     * Holds favorite_group; both the constructor and setFavoriteGroup refuse null, so the map
     * always contains a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails(
        @NonNull FavoriteGroupViewModel favoriteGroup) {
      if (favoriteGroup == null) {
        throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favorite_group", favoriteGroup);
    }

    @NonNull
    public FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails setFavoriteGroup(
        @NonNull FavoriteGroupViewModel favoriteGroup) {
      if (favoriteGroup == null) {
        throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("favorite_group", favoriteGroup);
      // Returns this so that calls can be chained.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so edits to the returned Bundle don't touch this
      // object. It uses the same Parcelable-first, then Serializable choice as
      // FavoriteGroupsOverviewBottomSheetDialogFragmentArgs.toBundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("favorite_group")) {
        FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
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

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteGroupViewModel getFavoriteGroup() {
      return (FavoriteGroupViewModel) arguments.get("favorite_group");
    }

    @Override
    public int getActionId() {
      // Resource id of the action leading to group details; navigation looks up the target through
      // this id.
      return R.id.favorite_groups_overview_bottom_sheet_to_favorite_group_details;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails that = (FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails) object;
      if (arguments.containsKey("favorite_group") != that.arguments.containsKey("favorite_group")) {
        return false;
      }
      if (getFavoriteGroup() != null ? !getFavoriteGroup().equals(that.getFavoriteGroup()) : that.getFavoriteGroup() != null) {
        return false;
      }
      // The action id is part of equality, so directions with equal groups but different actions
      // never match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFavoriteGroup() != null ? getFavoriteGroup().hashCode() : 0);
      // Adds the action id after the group hash: with group hash h and action id a, the result is
      // 31 * (31 + h) + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FavoriteGroupsOverviewBottomSheetToFavoriteGroupDetails(actionId=" + getActionId() + "){"
          + "favoriteGroup=" + getFavoriteGroup()
          + "}";
    }
  }
}
