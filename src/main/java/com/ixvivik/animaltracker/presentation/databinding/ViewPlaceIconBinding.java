/*
 * Binds an inflated place-icon layout whose root holds three image views, exposing each one as a
 * final field. inflate creates the view tree and hands it to bind, which finds the three children
 * by ID and constructs the binding only when all three exist. The place-details bottom sheet
 * binding also calls bind directly on its included icon view.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewPlaceIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView markerOutline;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final ImageView placeSelectedShadow;

  private ViewPlaceIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView markerOutline, @NonNull ImageView placeIcon,
      @NonNull ImageView placeSelectedShadow) {
    this.rootView = rootView;
    this.markerOutline = markerOutline;
    this.placeIcon = placeIcon;
    this.placeSelectedShadow = placeSelectedShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent's layout params apply without attaching; the root
    // is added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_place_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceIconBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // id is updated before each lookup, so a break leaves the ID of the first missing image view
    // for the message after the block.
    missingId: {
      id = R.id.marker_outline;
      ImageView markerOutline = ViewBindings.findChildViewById(rootView, id);
      if (markerOutline == null) {
        break missingId;
      }

      id = R.id.place_icon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.place_selected_shadow;
      ImageView placeSelectedShadow = ViewBindings.findChildViewById(rootView, id);
      if (placeSelectedShadow == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ViewPlaceIconBinding((ConstraintLayout) rootView, markerOutline, placeIcon,
          placeSelectedShadow);
    }
    // Converts the numeric ID into its resource name so the exception names the missing view, such
    // as the one for marker_outline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
