/*
 * Binds the animal details bottom sheet: an action container with action rows, favorite and
 * highlighted floating buttons, top, bottom and shadow views, and two nested bindings for included
 * layouts. bind walks the IDs in order. For each include, it hands the found child to that
 * binding's own bind before going on, so a fault inside an include throws from there with that
 * layout's missing ID. The root ConstraintLayout is exposed twice, as getRoot() and as
 * bottomSheetAnimalDetail.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewAnimalDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionActivity;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout actionDetailedInfo;

  @NonNull
  public final LinearLayout actionReportSighting;

  /**
   * This field holds a nested binding rather than a view; its views are reached as
   * animalDetails.name and so on, and its root as animalDetails.getRoot().
   */
  @NonNull
  public final ViewAnimalDetailsBinding animalDetails;

  @NonNull
  public final View bottomContainer;

  @NonNull
  public final ConstraintLayout bottomSheetAnimalDetail;

  @NonNull
  public final FloatingActionButton favorite;

  @NonNull
  public final FloatingActionButton highlighted;

  /**
   * This is also a nested binding, built by ViewProgressBinding.bind from the included progress
   * view.
   */
  @NonNull
  public final ViewProgressBinding progressContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final View topContainer;

  private ViewAnimalDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionActivity, @NonNull LinearLayout actionContainer,
      @NonNull LinearLayout actionDetailedInfo, @NonNull LinearLayout actionReportSighting,
      @NonNull ViewAnimalDetailsBinding animalDetails, @NonNull View bottomContainer,
      @NonNull ConstraintLayout bottomSheetAnimalDetail, @NonNull FloatingActionButton favorite,
      @NonNull FloatingActionButton highlighted, @NonNull ViewProgressBinding progressContainer,
      @NonNull View shadow, @NonNull View topContainer) {
    this.rootView = rootView;
    this.actionActivity = actionActivity;
    this.actionContainer = actionContainer;
    this.actionDetailedInfo = actionDetailedInfo;
    this.actionReportSighting = actionReportSighting;
    this.animalDetails = animalDetails;
    this.bottomContainer = bottomContainer;
    this.bottomSheetAnimalDetail = bottomSheetAnimalDetail;
    this.favorite = favorite;
    this.highlighted = highlighted;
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
  public static ViewAnimalDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params until the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimalDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_animal_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimalDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve fields are filled but only eleven IDs are looked up; bottomSheetAnimalDetail is taken
    // from rootView instead of being searched for.
    missingId: {
      id = R.id.action_activity;
      LinearLayout actionActivity = ViewBindings.findChildViewById(rootView, id);
      if (actionActivity == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_detailed_info;
      LinearLayout actionDetailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionDetailedInfo == null) {
        break missingId;
      }

      id = R.id.action_report_sighting;
      LinearLayout actionReportSighting = ViewBindings.findChildViewById(rootView, id);
      if (actionReportSighting == null) {
        break missingId;
      }

      id = R.id.animal_details;
      // This include is looked up as a plain View because its contents are checked on the next
      // line. ViewAnimalDetailsBinding.bind throws its own exception naming the include's missing
      // child before any later ID here is examined.
      View animalDetails = ViewBindings.findChildViewById(rootView, id);
      if (animalDetails == null) {
        break missingId;
      }
      ViewAnimalDetailsBinding binding_animalDetails = ViewAnimalDetailsBinding.bind(animalDetails);

      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Reusing the root means bottomSheetAnimalDetail and getRoot() are the same object; a
      // non-ConstraintLayout root throws ClassCastException here, before favorite and the later
      // IDs are checked.
      ConstraintLayout bottomSheetAnimalDetail = (ConstraintLayout) rootView;

      id = R.id.favorite;
      FloatingActionButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.highlighted;
      FloatingActionButton highlighted = ViewBindings.findChildViewById(rootView, id);
      if (highlighted == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Like the details include, the progress include is checked by its own bind, and any failure
      // there ends this bind before shadow and top_container are looked up.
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

      return new ViewAnimalDetailsBottomSheetBinding((ConstraintLayout) rootView, actionActivity,
          actionContainer, actionDetailedInfo, actionReportSighting, binding_animalDetails,
          bottomContainer, bottomSheetAnimalDetail, favorite, highlighted,
          binding_progressContainer, shadow, topContainer);
    }
    // For example, if favorite is missing, id is R.id.favorite even though animal_details was
    // already bound; that nested binding is dropped along with everything else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
