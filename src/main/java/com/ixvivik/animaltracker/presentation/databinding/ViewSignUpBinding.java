/*
 * Binds an inflated sign-up layout and exposes its required children as final fields: the
 * credential inputs, buttons, text views, an image view, a progress bar and a plain view. inflate
 * builds the tree and hands it to bind. bind checks the IDs in alphabetical order of their names,
 * stops at the first one with no matching descendant, and throws a NullPointerException carrying
 * that ID's resource name. Only when every view is found does bind call the private constructor,
 * so a returned binding never holds a null field.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptTerms;

  /**
   * Found by ID like the other children, so it is a nested ConstraintLayout below the root and not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Each credential field is exposed twice: the TextInputLayout container and the
   * TextInputEditText inside it, each found by its own ID.
   */
  @NonNull
  public final TextInputLayout credentialsFirstName;

  @NonNull
  public final TextInputEditText credentialsFirstNameTextInput;

  @NonNull
  public final TextInputLayout credentialsLastName;

  @NonNull
  public final TextInputEditText credentialsLastNameTextInput;

  @NonNull
  public final TextInputLayout credentialsPassword;

  @NonNull
  public final TextInputLayout credentialsPasswordConfirmation;

  @NonNull
  public final TextInputEditText credentialsPasswordConfirmationTextInput;

  @NonNull
  public final TextInputEditText credentialsPasswordTextInput;

  @NonNull
  public final TextInputLayout credentialsUsername;

  @NonNull
  public final TextInputEditText credentialsUsernameTextInput;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatButton loginBt;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as ActionProcessButton from the processbutton library, unlike loginBt, which is a plain
   * AppCompatButton.
   */
  @NonNull
  public final ActionProcessButton signUpBt;

  @NonNull
  public final TextView textView2;

  /**
   * Held only as View, so callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ViewSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptTerms,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextInputLayout credentialsFirstName,
      @NonNull TextInputEditText credentialsFirstNameTextInput,
      @NonNull TextInputLayout credentialsLastName,
      @NonNull TextInputEditText credentialsLastNameTextInput,
      @NonNull TextInputLayout credentialsPassword,
      @NonNull TextInputLayout credentialsPasswordConfirmation,
      @NonNull TextInputEditText credentialsPasswordConfirmationTextInput,
      @NonNull TextInputEditText credentialsPasswordTextInput,
      @NonNull TextInputLayout credentialsUsername,
      @NonNull TextInputEditText credentialsUsernameTextInput, @NonNull TextView errorMsgTv,
      @NonNull ImageView imageView, @NonNull AppCompatButton loginBt, @NonNull TextView loginTv,
      @NonNull ProgressBar progressBar, @NonNull ActionProcessButton signUpBt,
      @NonNull TextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.acceptTerms = acceptTerms;
    this.constraintLayout2 = constraintLayout2;
    this.credentialsFirstName = credentialsFirstName;
    this.credentialsFirstNameTextInput = credentialsFirstNameTextInput;
    this.credentialsLastName = credentialsLastName;
    this.credentialsLastNameTextInput = credentialsLastNameTextInput;
    this.credentialsPassword = credentialsPassword;
    this.credentialsPasswordConfirmation = credentialsPasswordConfirmation;
    this.credentialsPasswordConfirmationTextInput = credentialsPasswordConfirmationTextInput;
    this.credentialsPasswordTextInput = credentialsPasswordTextInput;
    this.credentialsUsername = credentialsUsername;
    this.credentialsUsernameTextInput = credentialsUsernameTextInput;
    this.errorMsgTv = errorMsgTv;
    this.imageView = imageView;
    this.loginBt = loginBt;
    this.loginTv = loginTv;
    this.progressBar = progressBar;
    this.signUpBt = signUpBt;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must add getRoot() to a container before the views
    // appear on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout's own root; attaching, when
    // asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignUpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // id tracks the current lookup, so any break below leaves the ID of the first missing view for
    // the message after the block.
    missingId: {
      id = R.id.accept_terms;
      TextView acceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (acceptTerms == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.credentials_first_name;
      TextInputLayout credentialsFirstName = ViewBindings.findChildViewById(rootView, id);
      if (credentialsFirstName == null) {
        break missingId;
      }

      id = R.id.credentials_first_name_text_input;
      // findChildViewById is generic, so each result is cast at its assignment; a view of the
      // wrong class under an ID throws ClassCastException here instead of the missing-view
      // exception.
      TextInputEditText credentialsFirstNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsFirstNameTextInput == null) {
        break missingId;
      }

      id = R.id.credentials_last_name;
      TextInputLayout credentialsLastName = ViewBindings.findChildViewById(rootView, id);
      if (credentialsLastName == null) {
        break missingId;
      }

      id = R.id.credentials_last_name_text_input;
      TextInputEditText credentialsLastNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsLastNameTextInput == null) {
        break missingId;
      }

      id = R.id.credentials_password;
      TextInputLayout credentialsPassword = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPassword == null) {
        break missingId;
      }

      id = R.id.credentials_password_confirmation;
      TextInputLayout credentialsPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.credentials_password_confirmation_text_input;
      // Checked before the plain password input because IDs are sorted by name and confirmation
      // sorts before text; if both are absent, the confirmation input is the one reported.
      TextInputEditText credentialsPasswordConfirmationTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPasswordConfirmationTextInput == null) {
        break missingId;
      }

      id = R.id.credentials_password_text_input;
      TextInputEditText credentialsPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.credentials_username;
      TextInputLayout credentialsUsername = ViewBindings.findChildViewById(rootView, id);
      if (credentialsUsername == null) {
        break missingId;
      }

      id = R.id.credentials_username_text_input;
      TextInputEditText credentialsUsernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsUsernameTextInput == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_bt;
      AppCompatButton loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_bt;
      // A view under sign_up_bt that is not an ActionProcessButton fails at this assignment, not
      // through the missing-view path.
      ActionProcessButton signUpBt = ViewBindings.findChildViewById(rootView, id);
      if (signUpBt == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ViewSignUpBinding((ConstraintLayout) rootView, acceptTerms, constraintLayout2,
          credentialsFirstName, credentialsFirstNameTextInput, credentialsLastName,
          credentialsLastNameTextInput, credentialsPassword, credentialsPasswordConfirmation,
          credentialsPasswordConfirmationTextInput, credentialsPasswordTextInput,
          credentialsUsername, credentialsUsernameTextInput, errorMsgTv, imageView, loginBt,
          loginTv, progressBar, signUpBt, textView2, view);
    }
    // For example, if every view up to login_bt exists but login_tv does not, the break leaves id
    // equal to R.id.login_tv and the message ends with id/login_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
