/*
 * Binds the listitem_fence_footer layout, which has a ConstraintLayout root, to an image view and
 * a text view. inflate creates the row and calls bind. bind looks up both children by id and, if
 * either is absent, throws with the resource name of the missing id.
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

public final class ListitemFenceFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mpiLogo;

  @NonNull
  public final TextView mpiTitle;

  private ListitemFenceFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mpiLogo,
      @NonNull TextView mpiTitle) {
    this.rootView = rootView;
    this.mpiLogo = mpiLogo;
    this.mpiTitle = mpiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFenceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFenceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the inflated row and not parent.
    View root = inflater.inflate(R.layout.listitem_fence_footer, parent, false);
    // A null parent combined with attachToParent set to true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFenceFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If neither child exists, mpi_logo is the one reported, because it is looked up first.
      id = R.id.mpi_logo;
      ImageView mpiLogo = ViewBindings.findChildViewById(rootView, id);
      if (mpiLogo == null) {
        break missingId;
      }

      id = R.id.mpi_title;
      TextView mpiTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpiTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ListitemFenceFooterBinding((ConstraintLayout) rootView, mpiLogo, mpiTitle);
    }
    // The message carries the resource name rather than the raw integer, so it identifies which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
