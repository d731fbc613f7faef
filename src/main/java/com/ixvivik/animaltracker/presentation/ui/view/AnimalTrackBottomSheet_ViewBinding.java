/*
 * Connects the bottom sheet's view fields to views in its layout by id. The constructor looks up
 * each required view in source and casts it to the field's type. unbind clears the fields again
 * and can run only once per binding.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class AnimalTrackBottomSheet_ViewBinding implements Unbinder {
  private AnimalTrackBottomSheet target;

  public AnimalTrackBottomSheet_ViewBinding(AnimalTrackBottomSheet target) {
    // With no separate source, the target itself is searched for the views.
    this(target, target);
  }

  public AnimalTrackBottomSheet_ViewBinding(AnimalTrackBottomSheet target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type fails here, and the quoted field name
    // is used for the error.
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", HorizontalScrollView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.timeline_view, "field 'mTimelineView'", AnimalTrackTimelineView.class);
    target.mActivityLaneLabel = Utils.findRequiredViewAsType(source, R.id.activity_lane_label, "field 'mActivityLaneLabel'", TextView.class);
    target.mNeedlePositionLabel = Utils.findRequiredViewAsType(source, R.id.needle_position_label, "field 'mNeedlePositionLabel'", TextView.class);
    target.mDebugCurrentNeedleTime = Utils.findRequiredViewAsType(source, R.id.debug_currentNeedleTime, "field 'mDebugCurrentNeedleTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AnimalTrackBottomSheet target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomContainer = null;
    target.mTimelineView = null;
    target.mActivityLaneLabel = null;
    target.mNeedlePositionLabel = null;
    target.mDebugCurrentNeedleTime = null;
  }
}
