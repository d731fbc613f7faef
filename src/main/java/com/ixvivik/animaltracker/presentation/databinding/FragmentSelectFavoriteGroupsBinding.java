/*
 * Binds the favorite-groups selection layout to its list and to the text view shown next to it.
 * inflate creates the layout and forwards the root to bind. bind checks the two children in order
 * and either builds the binding or throws a NullPointerException naming the first missing
 * resource.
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

public final class FragmentSelectFavoriteGroupsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's EmptyStateRecyclerView. A view under filter_list of a different class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final EmptyStateRecyclerView filterList;

  /**
   * Looked up separately from the list and stored as a plain TextView. Any linking of it to the
   * list is left to the caller.
   */
  @NonNull
  public final TextView filterListEmptyView;

  private FragmentSelectFavoriteGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateRecyclerView filterList, @NonNull TextView filterListEmptyView) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.filterListEmptyView = filterListEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFavoriteGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFavoriteGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_select_favorite_groups, parent, false);
    // parent must be non-null when this is true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFavoriteGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If both children are absent, filter_list is reported because it is checked first.
    missingId: {
      EmptyStateRecyclerView filterList = ViewBindings.findChildViewById(rootView, R.id.filter_list);
      if (filterList == null) {
        id = R.id.filter_list;
        break missingId;
      }

      TextView filterListEmptyView = ViewBindings.findChildViewById(rootView, R.id.filter_list_empty_view);
      if (filterListEmptyView == null) {
        id = R.id.filter_list_empty_view;
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast here, so a root of another type
      // throws ClassCastException.
      return new FragmentSelectFavoriteGroupsBinding((ConstraintLayout) rootView, filterList,
          filterListEmptyView);
    }
    // Converts the numeric ID into its resource name so the error message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
