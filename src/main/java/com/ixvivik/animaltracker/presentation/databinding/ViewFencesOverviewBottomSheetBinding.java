/*
 * Binds the fences overview bottom sheet layout, giving typed access to its root, two buttons and
 * a title text view. inflate builds the tree from R.layout.view_fences_overview_bottom_sheet and
 * hands the root to bind. bind looks up the three child ids in turn and throws on the first one
 * that is absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewFencesOverviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetFencesOverview;

  @NonNull
  public final Button fenceDetails;

  @NonNull
  public final Button fenceOverviewDelete;

  @NonNull
  public final TextView fenceTitle;

  private ViewFencesOverviewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFencesOverview, @NonNull Button fenceDetails,
      @NonNull Button fenceOverviewDelete, @NonNull TextView fenceTitle) {
    this.rootView = rootView;
    this.bottomSheetFencesOverview = bottomSheetFencesOverview;
    this.fenceDetails = fenceDetails;
    this.fenceOverviewDelete = fenceOverviewDelete;
    this.fenceTitle = fenceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFencesOverviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFencesOverviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the inflated root rather than the parent.
    // Attaching, when requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fences_overview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFencesOverviewBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id it tried. The code after the block
    // turns that id into the error message.
    missingId: {
      ConstraintLayout bottomSheetFencesOverview = (ConstraintLayout) rootView;

      id = R.id.fence_details;
      // A view with this id that is not a Button fails with ClassCastException at this assignment,
      // not with the missing-id error.
      Button fenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetails == null) {
        break missingId;
      }

      id = R.id.fence_overview_delete;
      Button fenceOverviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (fenceOverviewDelete == null) {
        break missingId;
      }

      id = R.id.fence_title;
      TextView fenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fenceTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root is cast again and passed as both
      // rootView and bottomSheetFencesOverview.
      return new ViewFencesOverviewBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetFencesOverview, fenceDetails, fenceOverviewDelete, fenceTitle);
    }
    // Resolves the failed id to a package:id/entry name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
