/*
 * Binds the fence color picker sheet: a ColorPickerView with apply and close buttons, plus the
 * ConstraintLayout root, which is also exposed as bottomSheetFencesOverview. inflate creates the
 * root, and bind finds the three children in order, throwing with the name of the first id that is
 * absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.rarepebble.colorpicker.ColorPickerView;

public final class ViewFenceDrawColorPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFencesOverview;

  @NonNull
  public final Button fenceApplyColor;

  @NonNull
  public final Button fenceCloseColor;

  @NonNull
  public final ColorPickerView fenceColorPicker;

  private ViewFenceDrawColorPickerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFencesOverview, @NonNull Button fenceApplyColor,
      @NonNull Button fenceCloseColor, @NonNull ColorPickerView fenceColorPicker) {
    this.rootView = rootView;
    this.bottomSheetFencesOverview = bottomSheetFencesOverview;
    this.fenceApplyColor = fenceApplyColor;
    this.fenceCloseColor = fenceCloseColor;
    this.fenceColorPicker = fenceColorPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFenceDrawColorPickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFenceDrawColorPickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root; the attach below uses addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_fence_draw_color_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFenceDrawColorPickerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout bottomSheetFencesOverview = (ConstraintLayout) rootView;

      id = R.id.fence_apply_color;
      Button fenceApplyColor = ViewBindings.findChildViewById(rootView, id);
      if (fenceApplyColor == null) {
        break missingId;
      }

      id = R.id.fence_close_color;
      Button fenceCloseColor = ViewBindings.findChildViewById(rootView, id);
      if (fenceCloseColor == null) {
        break missingId;
      }

      id = R.id.fence_color_picker;
      // findChildViewById is generic, so the result is assigned as a ColorPickerView with no
      // explicit cast; a view of another type under this id would fail with ClassCastException at
      // this assignment.
      ColorPickerView fenceColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (fenceColorPicker == null) {
        break missingId;
      }

      return new ViewFenceDrawColorPickerBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetFencesOverview, fenceApplyColor, fenceCloseColor, fenceColorPicker);
    }
    // Reached only by a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
