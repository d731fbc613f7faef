/*
 * Binds the listitem_report_sighting_selected_image layout to a holder with two ImageViews, the
 * selected image and its delete button, under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind finds the two children by id in that order and throws on the first one missing, so
 * the holder never carries a null view.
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

public final class ListitemReportSightingSelectedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedImageItem;

  @NonNull
  public final ImageView selectedImageItemDeleteButton;

  private ListitemReportSightingSelectedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedImageItem, @NonNull ImageView selectedImageItemDeleteButton) {
    this.rootView = rootView;
    this.selectedImageItem = selectedImageItem;
    this.selectedImageItemDeleteButton = selectedImageItemDeleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReportSightingSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReportSightingSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_report_sighting_selected_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReportSightingSelectedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selected_image_item;
      ImageView selectedImageItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageItem == null) {
        break missingId;
      }

      // Reached only after selected_image_item was found. If the delete button is absent, id now
      // names it and the break leads to the exception.
      id = R.id.selected_image_item_delete_button;
      ImageView selectedImageItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageItemDeleteButton == null) {
        break missingId;
      }

      return new ListitemReportSightingSelectedImageBinding((ConstraintLayout) rootView,
          selectedImageItem, selectedImageItemDeleteButton);
    }
    // The resource name, not the raw integer, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
