/*
 * Binds the animal track bottom sheet, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The only inflate overload adds the layout to
 * parent and then binds parent itself, so getRoot() returns that parent and every field is found
 * among its descendants. bind checks eight required children in order and throws naming the first
 * one absent. Those children include a needle view, its position label, a lane label container and
 * an AnimalTrackTimelineView.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.AnimalTrackTimelineView;

public final class ViewAnimalTrackBottomSheetBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because it is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activityLaneLabel;

  @NonNull
  public final HorizontalScrollView bottomContainer;

  @NonNull
  public final TextView debugCurrentNeedleTime;

  @NonNull
  public final ConstraintLayout laneLabelContainer;

  @NonNull
  public final View needle;

  @NonNull
  public final TextView needlePositionLabel;

  @NonNull
  public final AnimalTrackTimelineView timelineView;

  @NonNull
  public final View topContainer;

  private ViewAnimalTrackBottomSheetBinding(@NonNull View rootView,
      @NonNull TextView activityLaneLabel, @NonNull HorizontalScrollView bottomContainer,
      @NonNull TextView debugCurrentNeedleTime, @NonNull ConstraintLayout laneLabelContainer,
      @NonNull View needle, @NonNull TextView needlePositionLabel,
      @NonNull AnimalTrackTimelineView timelineView, @NonNull View topContainer) {
    this.rootView = rootView;
    this.activityLaneLabel = activityLaneLabel;
    this.bottomContainer = bottomContainer;
    this.debugCurrentNeedleTime = debugCurrentNeedleTime;
    this.laneLabelContainer = laneLabelContainer;
    this.needle = needle;
    this.needlePositionLabel = needlePositionLabel;
    this.timelineView = timelineView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimalTrackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no
    // attachToParent flag and no detached overload.
    inflater.inflate(R.layout.view_animal_track_bottom_sheet, parent);
    // Binding parent keeps getRoot() pointing at the caller's container. inflate with a root
    // returns that same root, so binding the result would give the same view.
    return bind(parent);
  }

  @NonNull
  public static ViewAnimalTrackBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first missing
    // child; the return is reached only when all eight were found.
    missingId: {
      id = R.id.activity_lane_label;
      TextView activityLaneLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLaneLabel == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      HorizontalScrollView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.debug_currentNeedleTime;
      TextView debugCurrentNeedleTime = ViewBindings.findChildViewById(rootView, id);
      if (debugCurrentNeedleTime == null) {
        break missingId;
      }

      id = R.id.lane_label_container;
      ConstraintLayout laneLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (laneLabelContainer == null) {
        break missingId;
      }

      id = R.id.needle;
      View needle = ViewBindings.findChildViewById(rootView, id);
      if (needle == null) {
        break missingId;
      }

      id = R.id.needle_position_label;
      TextView needlePositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (needlePositionLabel == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      // This view comes from the app's ui.view package; the ID must sit on that class or a
      // subclass, or the assignment throws ClassCastException.
      AnimalTrackTimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, so bind accepts a container
      // of any type.
      return new ViewAnimalTrackBottomSheetBinding(rootView, activityLaneLabel, bottomContainer,
          debugCurrentNeedleTime, laneLabelContainer, needle, needlePositionLabel, timelineView,
          topContainer);
    }
    // For example, if needle is absent, the first four lookups succeed, the break happens with id
    // equal to R.id.needle, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
