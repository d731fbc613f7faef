/*
 * Binds an inflated bottom sheet for picking a favorite group, exposing a list view, an
 * empty-state text and a title text as final fields. inflate creates the tree and passes it to
 * bind. bind finds the three children by ID in order and builds the binding only when all are
 * present. A missing child makes bind throw a NullPointerException carrying that child's resource
 * name.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.EmptyStateRecyclerView;

public final class ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own EmptyStateRecyclerView, so the view found under favorite_groups must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyStateRecyclerView favoriteGroups;

  /**
   * Bound separately from the list; the binding itself sets no link between the two views.
   */
  @NonNull
  public final TextView favoriteGroupsEmptyState;

  @NonNull
  public final TextView selectFavoriteGroupTitle;

  private ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding(
      @NonNull ConstraintLayout rootView, @NonNull EmptyStateRecyclerView favoriteGroups,
      @NonNull TextView favoriteGroupsEmptyState, @NonNull TextView selectFavoriteGroupTitle) {
    this.rootView = rootView;
    this.favoriteGroups = favoriteGroups;
    this.favoriteGroupsEmptyState = favoriteGroupsEmptyState;
    this.selectFavoriteGroupTitle = selectFavoriteGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it gains the root as a child only
    // when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.view_select_favorite_group_fence_trigger_configuration_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding bind(
      @NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // id holds the ID being searched at each step, so the first failed lookup leaves its own ID
    // for the message below.
    missingId: {
      id = R.id.favorite_groups;
      // findChildViewById is generic, so the result is cast to EmptyStateRecyclerView at this
      // assignment; a wrong view class fails here rather than reaching the missing-view path.
      EmptyStateRecyclerView favoriteGroups = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroups == null) {
        break missingId;
      }

      id = R.id.favorite_groups_empty_state;
      TextView favoriteGroupsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupsEmptyState == null) {
        break missingId;
      }

      id = R.id.select_favorite_group_title;
      TextView selectFavoriteGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFavoriteGroupTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ViewSelectFavoriteGroupFenceTriggerConfigurationBottomSheetBinding((ConstraintLayout) rootView,
          favoriteGroups, favoriteGroupsEmptyState, selectFavoriteGroupTitle);
    }
    // For example, if favorite_groups exists but favorite_groups_empty_state does not, the second
    // break leaves that ID here and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
