/*
 * Binds the report-place layout, with its eleven required children, to typed fields. A caller
 * either calls inflate, which creates the layout and forwards the root to bind, or calls bind on
 * an existing root. bind resolves each child by ID in a fixed order and stops at the first missing
 * one with a NullPointerException naming it. Two included layouts, the place icon holder and the
 * progress container, are each wrapped in their own nested binding as they are found.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class FragmentReportPlaceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final ImageView emailInfo;

  @NonNull
  public final EditText emailReporter;

  @NonNull
  public final RecyclerView imageOverview;

  @NonNull
  public final TextView instructionHeadline;

  /**
   * This is a nested binding built from the view found under place_icon_holder. Its inner views
   * are reached through this object, not through this class.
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
   * Also a nested binding, built from the view found under progress_container.
   */
  @NonNull
  public final ViewProgressBinding progressContainer;

  @NonNull
  public final EditText reportNotes;

  /**
   * Called only from bind once every child has been found, so all fields are non-null.
   */
  private FragmentReportPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emailContainer, @NonNull ImageView emailInfo,
      @NonNull EditText emailReporter, @NonNull RecyclerView imageOverview,
      @NonNull TextView instructionHeadline, @NonNull ViewPlaceIconBinding placeIconHolder,
      @NonNull TextView placeInstructions, @NonNull TextView placeTitle, @NonNull TextView placeType,
      @NonNull ViewProgressBinding progressContainer, @NonNull EditText reportNotes) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.emailInfo = emailInfo;
    this.emailReporter = emailReporter;
    this.imageOverview = imageOverview;
    this.instructionHeadline = instructionHeadline;
    this.placeIconHolder = placeIconHolder;
    this.placeInstructions = placeInstructions;
    this.placeTitle = placeTitle;
    this.placeType = placeType;
    this.progressContainer = progressContainer;
    this.reportNotes = reportNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root and not the parent.
    // Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_report_place, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eleven IDs in the order written. For example, if email_info and report_notes are both
   * missing, only email_info is reported, because the method stops at the first failure.
   */
  @NonNull
  public static FragmentReportPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // findChildViewById infers its result type from the variable. If a view with this ID exists
      // but is of another class, the assignment throws ClassCastException rather than reporting it
      // as missing.
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, R.id.email_container);
      if (emailContainer == null) {
        id = R.id.email_container;
        break missingId;
      }

      ImageView emailInfo = ViewBindings.findChildViewById(rootView, R.id.email_info);
      if (emailInfo == null) {
        id = R.id.email_info;
        break missingId;
      }

      EditText emailReporter = ViewBindings.findChildViewById(rootView, R.id.email_reporter);
      if (emailReporter == null) {
        id = R.id.email_reporter;
        break missingId;
      }

      RecyclerView imageOverview = ViewBindings.findChildViewById(rootView, R.id.image_overview);
      if (imageOverview == null) {
        id = R.id.image_overview;
        break missingId;
      }

      TextView instructionHeadline = ViewBindings.findChildViewById(rootView, R.id.instruction_headline);
      if (instructionHeadline == null) {
        id = R.id.instruction_headline;
        break missingId;
      }

      View placeIconHolder = ViewBindings.findChildViewById(rootView, R.id.place_icon_holder);
      if (placeIconHolder == null) {
        id = R.id.place_icon_holder;
        break missingId;
      }
      // Built only after the null check, so the nested bind gets a real view. An exception from
      // inside it leaves this method directly, without the missing-ID message.
      ViewPlaceIconBinding binding_placeIconHolder = ViewPlaceIconBinding.bind(placeIconHolder);

      TextView placeInstructions = ViewBindings.findChildViewById(rootView, R.id.place_instructions);
      if (placeInstructions == null) {
        id = R.id.place_instructions;
        break missingId;
      }

      TextView placeTitle = ViewBindings.findChildViewById(rootView, R.id.place_title);
      if (placeTitle == null) {
        id = R.id.place_title;
        break missingId;
      }

      TextView placeType = ViewBindings.findChildViewById(rootView, R.id.place_type);
      if (placeType == null) {
        id = R.id.place_type;
        break missingId;
      }

      View progressContainer = ViewBindings.findChildViewById(rootView, R.id.progress_container);
      if (progressContainer == null) {
        id = R.id.progress_container;
        break missingId;
      }
      // Same pattern for the second included layout. It is wrapped right after its container is
      // found and before report_notes is checked.
      ViewProgressBinding binding_progressContainer = ViewProgressBinding.bind(progressContainer);

      EditText reportNotes = ViewBindings.findChildViewById(rootView, R.id.report_notes);
      if (reportNotes == null) {
        id = R.id.report_notes;
        break missingId;
      }

      // Reached only when all eleven lookups and both nested binds succeeded.
      return new FragmentReportPlaceBinding((ConstraintLayout) rootView, emailContainer, emailInfo,
          emailReporter, imageOverview, instructionHeadline, binding_placeIconHolder,
          placeInstructions, placeTitle, placeType, binding_progressContainer, reportNotes);
    }
    // The numeric ID is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
