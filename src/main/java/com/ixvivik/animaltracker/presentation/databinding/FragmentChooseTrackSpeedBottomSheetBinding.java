/*
 * Binds the track speed bottom sheet layout, a CardView root holding eight AppCompatButton views,
 * one per speed option id. Both inflate methods pass the inflated root to bind. bind looks up each
 * button by id and either returns an instance with all eight set or throws, naming the first id it
 * could not find. Each instance wraps one inflated tree.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class FragmentChooseTrackSpeedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton trackSpeed025;

  @NonNull
  public final AppCompatButton trackSpeed05;

  @NonNull
  public final AppCompatButton trackSpeed1;

  @NonNull
  public final AppCompatButton trackSpeed10;

  @NonNull
  public final AppCompatButton trackSpeed15;

  @NonNull
  public final AppCompatButton trackSpeed2;

  @NonNull
  public final AppCompatButton trackSpeed3;

  @NonNull
  public final AppCompatButton trackSpeed5;

  /**
   * Parameters follow the lookup order in bind, so trackSpeed10 comes before trackSpeed15; passing
   * arguments in another order would swap same-typed buttons with no compile error.
   */
  private FragmentChooseTrackSpeedBottomSheetBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton trackSpeed025, @NonNull AppCompatButton trackSpeed05,
      @NonNull AppCompatButton trackSpeed1, @NonNull AppCompatButton trackSpeed10,
      @NonNull AppCompatButton trackSpeed15, @NonNull AppCompatButton trackSpeed2,
      @NonNull AppCompatButton trackSpeed3, @NonNull AppCompatButton trackSpeed5) {
    this.rootView = rootView;
    this.trackSpeed025 = trackSpeed025;
    this.trackSpeed05 = trackSpeed05;
    this.trackSpeed1 = trackSpeed1;
    this.trackSpeed10 = trackSpeed10;
    this.trackSpeed15 = trackSpeed15;
    this.trackSpeed2 = trackSpeed2;
    this.trackSpeed3 = trackSpeed3;
    this.trackSpeed5 = trackSpeed5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTrackSpeedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTrackSpeedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, because the inflater would
    // otherwise return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_choose_track_speed_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTrackSpeedBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still holding that lookup's id.
    missingId: {
      id = R.id.track_speed_0_25;
      AppCompatButton trackSpeed025 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed025 == null) {
        break missingId;
      }

      id = R.id.track_speed_0_5;
      AppCompatButton trackSpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed05 == null) {
        break missingId;
      }

      id = R.id.track_speed_1;
      AppCompatButton trackSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed1 == null) {
        break missingId;
      }

      // Checked before track_speed_1_5, so if both are absent the error names track_speed_10.
      id = R.id.track_speed_10;
      AppCompatButton trackSpeed10 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed10 == null) {
        break missingId;
      }

      id = R.id.track_speed_1_5;
      AppCompatButton trackSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed15 == null) {
        break missingId;
      }

      id = R.id.track_speed_2;
      AppCompatButton trackSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed2 == null) {
        break missingId;
      }

      id = R.id.track_speed_3;
      AppCompatButton trackSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed3 == null) {
        break missingId;
      }

      id = R.id.track_speed_5;
      AppCompatButton trackSpeed5 = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeed5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a CardView.
      return new FragmentChooseTrackSpeedBottomSheetBinding((CardView) rootView, trackSpeed025,
          trackSpeed05, trackSpeed1, trackSpeed10, trackSpeed15, trackSpeed2, trackSpeed3,
          trackSpeed5);
    }
    // Turns the int id into its resource name, so the message reads, for example, Missing required
    // view with ID: followed by a name of the form package:id/track_speed_3 when that button is
    // the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
