/*
 * Wraps an inflated place-details bottom sheet layout and exposes its required child views as
 * final fields, so callers avoid repeated view lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each child by resource ID in a fixed order and binds
 * the two included sub-layouts through their own binding classes. It builds the instance only if
 * every lookup succeeded, and the first missing view aborts binding with a NullPointerException
 * naming that ID.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewPlaceDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in
   * bottomSheetAnimalDetail as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout actionDetailedInfo;

  @NonNull
  public final LinearLayout actionPlaceReporting;

  @NonNull
  public final View bottomContainer;

  @NonNull
  public final ConstraintLayout bottomSheetAnimalDetail;

  /**
   * A nested binding for the included icon layout rather than a raw view, so its image views are
   * reached through this object's own fields.
   */
  @NonNull
  public final ViewPlaceIconBinding placeIconHolder;

  @NonNull
  public final TextView placeInstructions;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView placeType;

  /**
   * A nested binding for the included progress layout; its progress bar is reached through this
   * object.
   */
  @NonNull
  public final ViewProgressBinding progressContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final View topContainer;

  private ViewPlaceDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull LinearLayout actionDetailedInfo,
      @NonNull LinearLayout actionPlaceReporting, @NonNull View bottomContainer,
      @NonNull ConstraintLayout bottomSheetAnimalDetail,
      @NonNull ViewPlaceIconBinding placeIconHolder, @NonNull TextView placeInstructions,
      @NonNull TextView placeTitle, @NonNull TextView placeType,
      @NonNull ViewProgressBinding progressContainer, @NonNull View shadow,
      @NonNull View topContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionDetailedInfo = actionDetailedInfo;
    this.actionPlaceReporting = actionPlaceReporting;
    this.bottomContainer = bottomContainer;
    this.bottomSheetAnimalDetail = bottomSheetAnimalDetail;
    this.placeIconHolder = placeIconHolder;
    this.placeInstructions = placeInstructions;
    this.placeTitle = placeTitle;
    this.placeType = placeType;
    this.progressContainer = progressContainer;
    this.shadow = shadow;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot as false so the parent still supplies layout params,
    // and attaching is done by hand below; attachToParent set to true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_place_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and id always holds the ID being searched, so after a break the
    // code below the block names exactly the first missing view, for example place_title when all
    // the views checked before it were found.
    missingId: {
      id = R.id.action_container;
      // findChildViewById searches only below rootView, not rootView itself, and yields null when
      // no descendant carries the ID.
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_detailed_info;
      LinearLayout actionDetailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailedInfo == null) {
        break missingId;
      }

      id = R.id.action_place_reporting;
      LinearLayout actionPlaceReporting = ViewBindings.findChildViewById(rootView, id);
      if (actionPlaceReporting == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root itself fills the bottomSheetAnimalDetail field, so no lookup is done; the cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout bottomSheetAnimalDetail = (ConstraintLayout) rootView;

      id = R.id.place_icon_holder;
      View placeIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeIconHolder == null) {
        break missingId;
      }
      // Binding the included layout here means a view missing inside it throws from
      // ViewPlaceIconBinding.bind before any later ID in this method is checked.
      ViewPlaceIconBinding binding_placeIconHolder = ViewPlaceIconBinding.bind(placeIconHolder);

      id = R.id.place_instructions;
      TextView placeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (placeInstructions == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.place_type;
      TextView placeType = ViewBindings.findChildViewById(rootView, id);
      if (placeType == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // As with the icon holder, a missing progress bar inside the included layout throws from the
      // nested bind, naming that inner ID.
      ViewProgressBinding binding_progressContainer = ViewProgressBinding.bind(progressContainer);

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so all @NonNull fields receive real objects.
      return new ViewPlaceDetailsBottomSheetBinding((ConstraintLayout) rootView, actionContainer,
          actionDetailedInfo, actionPlaceReporting, bottomContainer, bottomSheetAnimalDetail,
          binding_placeIconHolder, placeInstructions, placeTitle, placeType,
          binding_progressContainer, shadow, topContainer);
    }
    // getResourceName returns a package:type/entry string, so the message ends in something like
    // id/shadow with the app package in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
