/*
 * Binds the report-sighting layout to typed fields for twenty required children. These are four
 * answer inputs, four question labels, species and name texts, email widgets, notes, an image
 * list, a survey container and a send button. inflate creates the layout and hands its root to
 * bind. bind finds each child by ID in a fixed order and only then calls the private constructor.
 * The first missing child ends binding with a NullPointerException naming its resource. Unlike the
 * other bindings here, this layout has no nested bindings, so every field is a plain view.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentReportSightingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four answer inputs are separate fields bound from answer_0 to answer_3. There is no
   * indexed collection, so code that treats them as a group must name each one.
   */
  @NonNull
  public final EditText answer0;

  @NonNull
  public final EditText answer1;

  @NonNull
  public final EditText answer2;

  @NonNull
  public final EditText answer3;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final ImageView emailInfo;

  @NonNull
  public final EditText emailReporter;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView imageOverview;

  @NonNull
  public final TextView name;

  /**
   * question0 to question3 are bound from question_0 to question_3 in the same way as the answer
   * fields, each as its own field.
   */
  @NonNull
  public final TextView question0;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView question3;

  @NonNull
  public final AppCompatButton sendReport;

  @NonNull
  public final EditText sightingNotes;

  @NonNull
  public final TextView speciesLatinName;

  @NonNull
  public final TextView speciesName;

  @NonNull
  public final LinearLayout surveyContainer;

  private FragmentReportSightingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText answer0,
      @NonNull EditText answer1, @NonNull EditText answer2, @NonNull EditText answer3,
      @NonNull CircleImageView avatar, @NonNull LinearLayout emailContainer,
      @NonNull ImageView emailInfo, @NonNull EditText emailReporter,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView imageOverview, @NonNull TextView name,
      @NonNull TextView question0, @NonNull TextView question1, @NonNull TextView question2,
      @NonNull TextView question3, @NonNull AppCompatButton sendReport,
      @NonNull EditText sightingNotes, @NonNull TextView speciesLatinName,
      @NonNull TextView speciesName, @NonNull LinearLayout surveyContainer) {
    this.rootView = rootView;
    this.answer0 = answer0;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.avatar = avatar;
    this.emailContainer = emailContainer;
    this.emailInfo = emailInfo;
    this.emailReporter = emailReporter;
    this.frameLayout = frameLayout;
    this.imageOverview = imageOverview;
    this.name = name;
    this.question0 = question0;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.sendReport = sendReport;
    this.sightingNotes = sightingNotes;
    this.speciesLatinName = speciesLatinName;
    this.speciesName = speciesName;
    this.surveyContainer = surveyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. Attaching is handled
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_report_sighting, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty IDs in the order written and stops at the first absent one. For example, if both
   * avatar and send_report are missing, the message names avatar, because it comes fifth and
   * send_report comes sixteenth.
   */
  @NonNull
  public static FragmentReportSightingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      EditText answer0 = ViewBindings.findChildViewById(rootView, R.id.answer_0);
      if (answer0 == null) {
        id = R.id.answer_0;
        break missingId;
      }

      EditText answer1 = ViewBindings.findChildViewById(rootView, R.id.answer_1);
      if (answer1 == null) {
        id = R.id.answer_1;
        break missingId;
      }

      EditText answer2 = ViewBindings.findChildViewById(rootView, R.id.answer_2);
      if (answer2 == null) {
        id = R.id.answer_2;
        break missingId;
      }

      EditText answer3 = ViewBindings.findChildViewById(rootView, R.id.answer_3);
      if (answer3 == null) {
        id = R.id.answer_3;
        break missingId;
      }

      // The target type comes from the variable. A view with this ID that is not a CircleImageView
      // throws ClassCastException on assignment instead of being reported as missing.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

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

      // This looks up the ID frameLayout, whose resource name differs in style from the snake_case
      // IDs around it. Renaming it in the layout requires changing it here.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        id = R.id.frameLayout;
        break missingId;
      }

      RecyclerView imageOverview = ViewBindings.findChildViewById(rootView, R.id.image_overview);
      if (imageOverview == null) {
        id = R.id.image_overview;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView question0 = ViewBindings.findChildViewById(rootView, R.id.question_0);
      if (question0 == null) {
        id = R.id.question_0;
        break missingId;
      }

      TextView question1 = ViewBindings.findChildViewById(rootView, R.id.question_1);
      if (question1 == null) {
        id = R.id.question_1;
        break missingId;
      }

      TextView question2 = ViewBindings.findChildViewById(rootView, R.id.question_2);
      if (question2 == null) {
        id = R.id.question_2;
        break missingId;
      }

      TextView question3 = ViewBindings.findChildViewById(rootView, R.id.question_3);
      if (question3 == null) {
        id = R.id.question_3;
        break missingId;
      }

      AppCompatButton sendReport = ViewBindings.findChildViewById(rootView, R.id.send_report);
      if (sendReport == null) {
        id = R.id.send_report;
        break missingId;
      }

      EditText sightingNotes = ViewBindings.findChildViewById(rootView, R.id.sighting_notes);
      if (sightingNotes == null) {
        id = R.id.sighting_notes;
        break missingId;
      }

      TextView speciesLatinName = ViewBindings.findChildViewById(rootView, R.id.species_latin_name);
      if (speciesLatinName == null) {
        id = R.id.species_latin_name;
        break missingId;
      }

      TextView speciesName = ViewBindings.findChildViewById(rootView, R.id.species_name);
      if (speciesName == null) {
        id = R.id.species_name;
        break missingId;
      }

      LinearLayout surveyContainer = ViewBindings.findChildViewById(rootView, R.id.survey_container);
      if (surveyContainer == null) {
        id = R.id.survey_container;
        break missingId;
      }

      // Reached only after every lookup succeeded. The argument order must match the constructor's
      // parameter order, because several neighbouring parameters share a type and a swap would
      // still compile.
      return new FragmentReportSightingBinding((ConstraintLayout) rootView, answer0, answer1,
          answer2, answer3, avatar, emailContainer, emailInfo, emailReporter, frameLayout,
          imageOverview, name, question0, question1, question2, question3, sendReport, sightingNotes,
          speciesLatinName, speciesName, surveyContainer);
    }
    // Converts the saved numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
