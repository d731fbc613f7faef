/*
 * Binds the fence-drawing instructions sheet: its close button, image and headline, together with
 * the layout's top ConstraintLayout. The inflate overloads produce a view and pass it to bind,
 * which checks each required child by id and throws with the name of the first one that is absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewDrawFenceInstructionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both; it comes from the root itself,
   * not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFencesOverview;

  @NonNull
  public final Button closeInstructions;

  @NonNull
  public final ImageView fenceInstructions;

  @NonNull
  public final TextView fenceInstructionsHeadline;

  private ViewDrawFenceInstructionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFencesOverview, @NonNull Button closeInstructions,
      @NonNull ImageView fenceInstructions, @NonNull TextView fenceInstructionsHeadline) {
    this.rootView = rootView;
    this.bottomSheetFencesOverview = bottomSheetFencesOverview;
    this.closeInstructions = closeInstructions;
    this.fenceInstructions = fenceInstructions;
    this.fenceInstructionsHeadline = fenceInstructionsHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawFenceInstructionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and the caller must place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawFenceInstructionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root; when an attach is requested it is
    // done with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_draw_fence_instructions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawFenceInstructionsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children are present.
      ConstraintLayout bottomSheetFencesOverview = (ConstraintLayout) rootView;

      // Lookups run close button, image, then headline; the first one missing stops the rest and
      // is the one named in the error.
      id = R.id.close_instructions;
      Button closeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (closeInstructions == null) {
        break missingId;
      }

      id = R.id.fence_instructions;
      ImageView fenceInstructions = ViewBindings.findChildViewById(rootView, id);
      if (fenceInstructions == null) {
        break missingId;
      }

      id = R.id.fence_instructions_headline;
      TextView fenceInstructionsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (fenceInstructionsHeadline == null) {
        break missingId;
      }

      return new ViewDrawFenceInstructionsBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetFencesOverview, closeInstructions, fenceInstructions,
          fenceInstructionsHeadline);
    }
    // id still holds the lookup that failed; for example, if only the image is absent, the message
    // names fence_instructions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
