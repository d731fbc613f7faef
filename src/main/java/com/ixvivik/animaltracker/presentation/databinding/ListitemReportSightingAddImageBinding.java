/*
 * Binds the listitem_report_sighting_add_image layout, a LinearLayout root holding one ImageView,
 * to a typed holder. inflate builds the tree and calls bind, which looks up that single image by
 * id and throws if it is absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ListitemReportSightingAddImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedImageItem;

  private ListitemReportSightingAddImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectedImageItem) {
    this.rootView = rootView;
    this.selectedImageItem = selectedImageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReportSightingAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReportSightingAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.listitem_report_sighting_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReportSightingAddImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, reaching the break means the selected_image_item lookup returned
      // null, and id already names it for the exception.
      id = R.id.selected_image_item;
      ImageView selectedImageItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageItem == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ListitemReportSightingAddImageBinding((LinearLayout) rootView, selectedImageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
