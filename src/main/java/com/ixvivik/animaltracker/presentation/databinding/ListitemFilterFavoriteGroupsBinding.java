/*
 * Binds the listitem_filter_favorite_groups layout, a LinearLayout row holding a description text,
 * a name text and a CustomRadioButtonIconLayout. The inflate overloads inflate the row and then
 * pass it to bind. bind locates the three children by id and builds the binding only when all of
 * them exist. A missing child results in a NullPointerException whose message carries its resource
 * name.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;

public final class ListitemFilterFavoriteGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterDescription;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final CustomRadioButtonIconLayout filterSelectedIcon;

  /**
   * Private; construction goes through bind only.
   */
  private ListitemFilterFavoriteGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterDescription, @NonNull TextView filterName,
      @NonNull CustomRadioButtonIconLayout filterSelectedIcon) {
    this.rootView = rootView;
    this.filterDescription = filterDescription;
    this.filterName = filterName;
    this.filterSelectedIcon = filterSelectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFilterFavoriteGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFilterFavoriteGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated row, which is what bind must receive.
    View root = inflater.inflate(R.layout.listitem_filter_favorite_groups, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFilterFavoriteGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is description, name, icon; the first null among them is the one
      // reported.
      id = R.id.filter_description;
      TextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_selected_icon;
      CustomRadioButtonIconLayout filterSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedIcon == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, the type that getRoot returns.
      return new ListitemFilterFavoriteGroupsBinding((LinearLayout) rootView, filterDescription,
          filterName, filterSelectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
