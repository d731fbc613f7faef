/*
 * Binds the listitem_filter_top_level layout, a ConstraintLayout row with a detail indicator
 * image, a badge, a description, a name and a CustomRadioButtonIconLayout selection icon. The
 * inflate overloads inflate the row and call bind, and bind can also wrap a view inflated
 * elsewhere. bind resolves the five children by id in order and constructs the binding only after
 * all are found. The first missing one ends bind with a NullPointerException naming that resource.
 * The fields are final, so the binding keeps the same views for its lifetime.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;

public final class ListitemFilterTopLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailIndicator;

  @NonNull
  public final TextView filterBadge;

  @NonNull
  public final TextView filterDescription;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final CustomRadioButtonIconLayout filterSelectedIcon;

  /**
   * Private; callers obtain instances through bind, which has already null-checked each view.
   */
  private ListitemFilterTopLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailIndicator, @NonNull TextView filterBadge,
      @NonNull TextView filterDescription, @NonNull TextView filterName,
      @NonNull CustomRadioButtonIconLayout filterSelectedIcon) {
    this.rootView = rootView;
    this.detailIndicator = detailIndicator;
    this.filterBadge = filterBadge;
    this.filterDescription = filterDescription;
    this.filterName = filterName;
    this.filterSelectedIcon = filterSelectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFilterTopLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFilterTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row rather than parent, so bind receives the
    // layout root; attaching follows below.
    View root = inflater.inflate(R.layout.listitem_filter_top_level, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFilterTopLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in the order detail indicator, badge, description, name, icon; for
      // example, with badge and icon both absent, the block exits at the badge and only
      // filter_badge is reported.
      id = R.id.detail_indicator;
      ImageView detailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailIndicator == null) {
        break missingId;
      }

      id = R.id.filter_badge;
      TextView filterBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout.
      return new ListitemFilterTopLevelBinding((ConstraintLayout) rootView, detailIndicator,
          filterBadge, filterDescription, filterName, filterSelectedIcon);
    }
    // getResourceName turns the integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
