/*
 * Wraps the inflated fragment_map layout so that map screen code can reach its views through typed
 * fields instead of repeated ID lookups. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up every required child, wraps the included progress layout in its own binding, and only then
 * calls the private constructor. Every field is final and set once, so the object reflects the
 * view tree as it was at bind time.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * This is the same object as mapContainer, because bind uses the root for both fields. It stays
   * private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout anchorBottomLeft;

  @NonNull
  public final FrameLayout anchorBottomRight;

  @NonNull
  public final FrameLayout anchorTopLeft;

  @NonNull
  public final FrameLayout anchorTopRight;

  @NonNull
  public final FloatingActionButton changeLocationPinType;

  @NonNull
  public final FloatingActionButton changeMapType;

  @NonNull
  public final FloatingActionButton changeTrackSpeedFab;

  @NonNull
  public final LinearLayout filterWarning;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionButton ownLocationButton;

  @NonNull
  public final FloatingActionButton playPauseFab;

  /**
   * This field holds a nested binding, not a View: bind wraps the view found at progress_container
   * with ViewProgressBinding.bind before storing it.
   */
  @NonNull
  public final ViewProgressBinding progressContainer;

  @NonNull
  public final CardView sceneCardView;

  @NonNull
  public final FrameLayout sceneContainer;

  @NonNull
  public final FrameLayout sceneHandle;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final FloatingActionButton toggleAnimationFab;

  @NonNull
  public final Barrier warningBarrier;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no argument is null. The constructor does no checks of its own.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout anchorBottomLeft, @NonNull FrameLayout anchorBottomRight,
      @NonNull FrameLayout anchorTopLeft, @NonNull FrameLayout anchorTopRight,
      @NonNull FloatingActionButton changeLocationPinType,
      @NonNull FloatingActionButton changeMapType,
      @NonNull FloatingActionButton changeTrackSpeedFab, @NonNull LinearLayout filterWarning,
      @NonNull ConstraintLayout mapContainer, @NonNull MapView mapView,
      @NonNull FloatingActionButton ownLocationButton,
      @NonNull FloatingActionButton playPauseFab, @NonNull ViewProgressBinding progressContainer,
      @NonNull CardView sceneCardView, @NonNull FrameLayout sceneContainer,
      @NonNull FrameLayout sceneHandle, @NonNull RecyclerView searchResultList,
      @NonNull FloatingActionButton toggleAnimationFab, @NonNull Barrier warningBarrier) {
    this.rootView = rootView;
    this.anchorBottomLeft = anchorBottomLeft;
    this.anchorBottomRight = anchorBottomRight;
    this.anchorTopLeft = anchorTopLeft;
    this.anchorTopRight = anchorTopRight;
    this.changeLocationPinType = changeLocationPinType;
    this.changeMapType = changeMapType;
    this.changeTrackSpeedFab = changeTrackSpeedFab;
    this.filterWarning = filterWarning;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.ownLocationButton = ownLocationButton;
    this.playPauseFab = playPauseFab;
    this.progressContainer = progressContainer;
    this.sceneCardView = sceneCardView;
    this.sceneContainer = sceneContainer;
    this.sceneHandle = sceneHandle;
    this.searchResultList = searchResultList;
    this.toggleAnimationFab = toggleAnimationFab;
    this.warningBarrier = warningBarrier;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout, as the ViewBinding contract
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this overload when there is no parent: the root gets no layout params generated from a
   * parent, and it is not attached anywhere.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its LayoutParams can be generated for the root. Attachment is
    // always false here and is done by addView below, so bind receives the new root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the last ID
    // looked up, which is the one that came back null.
    int id;
    // The lookups run in the order written and stop at the first missing view, so only the first
    // absent ID is reported even when several are missing.
    missingId: {
      id = R.id.anchorBottomLeft;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // cast to the declared type at assignment, so a view of another type at this ID throws
      // ClassCastException instead of breaking out.
      FrameLayout anchorBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomLeft == null) {
        break missingId;
      }

      id = R.id.anchorBottomRight;
      FrameLayout anchorBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomRight == null) {
        break missingId;
      }

      id = R.id.anchorTopLeft;
      FrameLayout anchorTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (anchorTopLeft == null) {
        break missingId;
      }

      id = R.id.anchorTopRight;
      FrameLayout anchorTopRight = ViewBindings.findChildViewById(rootView, id);
      if (anchorTopRight == null) {
        break missingId;
      }

      id = R.id.change_location_pin_type;
      FloatingActionButton changeLocationPinType = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationPinType == null) {
        break missingId;
      }

      id = R.id.change_map_type;
      FloatingActionButton changeMapType = ViewBindings.findChildViewById(rootView, id);
      if (changeMapType == null) {
        break missingId;
      }

      id = R.id.change_track_speed_fab;
      FloatingActionButton changeTrackSpeedFab = ViewBindings.findChildViewById(rootView, id);
      if (changeTrackSpeedFab == null) {
        break missingId;
      }

      id = R.id.filter_warning;
      LinearLayout filterWarning = ViewBindings.findChildViewById(rootView, id);
      if (filterWarning == null) {
        break missingId;
      }

      // The map container is the root view itself.
      ConstraintLayout mapContainer = (ConstraintLayout) rootView;

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.own_location_button;
      FloatingActionButton ownLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (ownLocationButton == null) {
        break missingId;
      }

      id = R.id.play_pause_fab;
      FloatingActionButton playPauseFab = ViewBindings.findChildViewById(rootView, id);
      if (playPauseFab == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // The included layout is fetched as a plain View and converted into its own binding on the
      // next line. A missing include breaks out like any other view.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ViewProgressBinding binding_progressContainer = ViewProgressBinding.bind(progressContainer);

      id = R.id.sceneCardView;
      CardView sceneCardView = ViewBindings.findChildViewById(rootView, id);
      if (sceneCardView == null) {
        break missingId;
      }

      id = R.id.sceneContainer;
      FrameLayout sceneContainer = ViewBindings.findChildViewById(rootView, id);
      if (sceneContainer == null) {
        break missingId;
      }

      id = R.id.sceneHandle;
      FrameLayout sceneHandle = ViewBindings.findChildViewById(rootView, id);
      if (sceneHandle == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.toggle_animation_fab;
      FloatingActionButton toggleAnimationFab = ViewBindings.findChildViewById(rootView, id);
      if (toggleAnimationFab == null) {
        break missingId;
      }

      id = R.id.warning_barrier;
      Barrier warningBarrier = ViewBindings.findChildViewById(rootView, id);
      if (warningBarrier == null) {
        break missingId;
      }

      // rootView is cast again here for the root field. A root that is not a ConstraintLayout
      // would already have failed at the mapContainer cast above.
      return new FragmentMapBinding((ConstraintLayout) rootView, anchorBottomLeft,
          anchorBottomRight, anchorTopLeft, anchorTopRight, changeLocationPinType, changeMapType,
          changeTrackSpeedFab, filterWarning, mapContainer, mapView, ownLocationButton,
          playPauseFab, binding_progressContainer, sceneCardView, sceneContainer, sceneHandle,
          searchResultList, toggleAnimationFab, warningBarrier);
    }
    // Example: if the layout lacks map_view, id still equals R.id.map_view here. getResourceName
    // turns it into a name of the form package:id/map_view, and the exception message is "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
