/*
 * Binds the listitem_hall_of_fame layout to four typed views inside a LinearLayout root: an image,
 * an intro text, a reason chip and a title text. The inflate overloads build the tree and delegate
 * to bind. bind resolves each view by id and returns a holder only when none is missing, so a
 * holder's fields are never null.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.chip.Chip;

public final class ListitemHallOfFameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hallOfFameImage;

  @NonNull
  public final TextView hallOfFameIntro;

  @NonNull
  public final Chip hallOfFameReason;

  @NonNull
  public final TextView hallOfFameTitle;

  private ListitemHallOfFameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hallOfFameImage, @NonNull TextView hallOfFameIntro,
      @NonNull Chip hallOfFameReason, @NonNull TextView hallOfFameTitle) {
    this.rootView = rootView;
    this.hallOfFameImage = hallOfFameImage;
    this.hallOfFameIntro = hallOfFameIntro;
    this.hallOfFameReason = hallOfFameReason;
    this.hallOfFameTitle = hallOfFameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout parameters from a
    // container, so any layout_ attributes on it are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemHallOfFameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, intro, reason, title, and id is updated before each one, so if a lookup
    // returns null the code after the block reports that exact id. Example: with the image and
    // intro present but no reason chip, id ends as R.id.hall_of_fame_reason and the title is never
    // searched.
    missingId: {
      id = R.id.hall_of_fame_image;
      ImageView hallOfFameImage = ViewBindings.findChildViewById(rootView, id);
      if (hallOfFameImage == null) {
        break missingId;
      }

      id = R.id.hall_of_fame_intro;
      TextView hallOfFameIntro = ViewBindings.findChildViewById(rootView, id);
      if (hallOfFameIntro == null) {
        break missingId;
      }

      id = R.id.hall_of_fame_reason;
      Chip hallOfFameReason = ViewBindings.findChildViewById(rootView, id);
      if (hallOfFameReason == null) {
        break missingId;
      }

      id = R.id.hall_of_fame_title;
      TextView hallOfFameTitle = ViewBindings.findChildViewById(rootView, id);
      if (hallOfFameTitle == null) {
        break missingId;
      }

      return new ListitemHallOfFameBinding((LinearLayout) rootView, hallOfFameImage, hallOfFameIntro,
          hallOfFameReason, hallOfFameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
