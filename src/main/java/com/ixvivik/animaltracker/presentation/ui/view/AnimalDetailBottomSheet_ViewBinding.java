/*
 * Connects AnimalDetailBottomSheet's fields and click handlers to the views of its inflated
 * layout, in the form ButterKnife.bind uses. The constructor looks up each required id and casts
 * it to the field's type. It keeps every view that takes a click in a private field and installs a
 * debouncing listener that calls the matching handler. unbind undoes this once: it clears the
 * target's fields, removes every listener and throws if called again.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AnimalDetailBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private AnimalDetailBottomSheet target;

  /**
   * This and the five fields below each keep one view that received a click listener, so unbind
   * can detach it.
   */
  private View view2131362045;

  private View view2131362080;

  private View view2131361908;

  private View view2131361856;

  private View view2131361840;

  private View view2131361868;

  public AnimalDetailBottomSheet_ViewBinding(AnimalDetailBottomSheet target) {
    // Uses the sheet as both the target and the view tree to search, which matches
    // ButterKnife.bind(this) in the sheet.
    this(target, target);
  }

  public AnimalDetailBottomSheet_ViewBinding(final AnimalDetailBottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.mAnimalName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAnimalName'", TextView.class);
    target.mRingId = Utils.findRequiredViewAsType(source, R.id.ring_id, "field 'mRingId'", TextView.class);
    target.mSpeciesName = Utils.findRequiredViewAsType(source, R.id.species_name, "field 'mSpeciesName'", TextView.class);
    target.mSpeciesLatinName = Utils.findRequiredViewAsType(source, R.id.species_latin_name, "field 'mSpeciesLatinName'", TextView.class);
    target.mLastLocationTime = Utils.findRequiredViewAsType(source, R.id.last_location_time, "field 'mLastLocationTime'", TextView.class);
    target.mLastLocationTimeRelative = Utils.findRequiredViewAsType(source, R.id.last_location_time_relative, "field 'mLastLocationTimeRelative'", TextView.class);
    target.mLastLocationLatLngTime = Utils.findRequiredViewAsType(source, R.id.last_location_lat_lng_time, "field 'mLastLocationLatLngTime'", TextView.class);
    // A view that has both a field and a handler is found once, then cast for the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavoriteButton' and method 'onFavoriteClick'");
    target.mFavoriteButton = Utils.castView(view, R.id.favorite, "field 'mFavoriteButton'", FloatingActionButton.class);
    view2131362045 = view;
    // The debouncing listener filters repeated clicks in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into the ImageView that onFavoriteClick expects. A
        // FloatingActionButton is an ImageView subclass, so the cast holds.
        target.onFavoriteClick(Utils.castParam(p0, "doClick", 0, "onFavoriteClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.highlighted, "field 'mHighlightedButton' and method 'onHighlightedClick'");
    target.mHighlightedButton = Utils.castView(view, R.id.highlighted, "field 'mHighlightedButton'", FloatingActionButton.class);
    view2131362080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighlightedClick(Utils.castParam(p0, "doClick", 0, "onHighlightedClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAnimalImage' and method 'onAvatarClick'");
    target.mAnimalImage = Utils.castView(view, R.id.avatar, "field 'mAnimalImage'", ImageView.class);
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_detailed_info, "field 'mDetailedInfoActionContainer' and method 'onDetailedInfoClick'");
    target.mDetailedInfoActionContainer = view;
    view2131361856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailedInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_activity, "field 'mActivityActionContainer' and method 'onActivityClick'");
    target.mActivityActionContainer = view;
    view2131361840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityClick();
      }
    });
    // The progress container has a field but no handler, so it gets no listener and no stored
    // reference.
    target.mProgress = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgress'");
    // The report-sighting view has only a handler, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.action_report_sighting, "method 'onAnimalSightingClick'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnimalSightingClick();
      }
    });
  }

  @Override
  public void unbind() {
    AnimalDetailBottomSheet target = this.target;
    // A second unbind fails loudly instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimalName = null;
    target.mRingId = null;
    target.mSpeciesName = null;
    target.mSpeciesLatinName = null;
    target.mLastLocationTime = null;
    target.mLastLocationTimeRelative = null;
    target.mLastLocationLatLngTime = null;
    target.mFavoriteButton = null;
    target.mHighlightedButton = null;
    target.mAnimalImage = null;
    target.mDetailedInfoActionContainer = null;
    target.mActivityActionContainer = null;
    target.mProgress = null;

    // Detaching the listeners stops these views from calling back into the sheet after unbind.
    view2131362045.setOnClickListener(null);
    view2131362045 = null;
    view2131362080.setOnClickListener(null);
    view2131362080 = null;
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
    view2131361856.setOnClickListener(null);
    view2131361856 = null;
    view2131361840.setOnClickListener(null);
    view2131361840 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
