/*
 * Holds typed references to the views of the change-password layout, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id and passes them all, along with the root cast to
 * ConstraintLayout, to the private constructor. The fields are final and set once, and the binding
 * keeps no other state. If the layout lacks any of the sixteen listed ids, bind throws instead of
 * returning a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewChangePasswordBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionProcessButton changePasswordBt;

  @NonNull
  public final CardView changePasswordCard;

  @NonNull
  public final ConstraintLayout changePasswordContainer;

  @NonNull
  public final TextInputLayout credentialsNewPasswordA;

  @NonNull
  public final TextInputEditText credentialsNewPasswordATextInput;

  @NonNull
  public final TextInputLayout credentialsNewPasswordB;

  @NonNull
  public final TextInputEditText credentialsNewPasswordBTextInput;

  @NonNull
  public final TextInputLayout credentialsOldPassword;

  @NonNull
  public final TextInputEditText credentialsOldPasswordTextInput;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton resetPasswordBt;

  @NonNull
  public final TextView resetPasswordTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor itself stores the references without checking them.
   */
  private ViewChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionProcessButton changePasswordBt, @NonNull CardView changePasswordCard,
      @NonNull ConstraintLayout changePasswordContainer,
      @NonNull TextInputLayout credentialsNewPasswordA,
      @NonNull TextInputEditText credentialsNewPasswordATextInput,
      @NonNull TextInputLayout credentialsNewPasswordB,
      @NonNull TextInputEditText credentialsNewPasswordBTextInput,
      @NonNull TextInputLayout credentialsOldPassword,
      @NonNull TextInputEditText credentialsOldPasswordTextInput, @NonNull TextView errorMsgTv,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton resetPasswordBt, @NonNull TextView resetPasswordTv,
      @NonNull TextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.changePasswordBt = changePasswordBt;
    this.changePasswordCard = changePasswordCard;
    this.changePasswordContainer = changePasswordContainer;
    this.credentialsNewPasswordA = credentialsNewPasswordA;
    this.credentialsNewPasswordATextInput = credentialsNewPasswordATextInput;
    this.credentialsNewPasswordB = credentialsNewPasswordB;
    this.credentialsNewPasswordBTextInput = credentialsNewPasswordBTextInput;
    this.credentialsOldPassword = credentialsOldPassword;
    this.credentialsOldPasswordTextInput = credentialsOldPasswordTextInput;
    this.errorMsgTv = errorMsgTv;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.resetPasswordBt = resetPasswordBt;
    this.resetPasswordTv = resetPasswordTv;
    this.textView2 = textView2;
    this.view = view;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from a container and is left
   * detached; the caller must add getRoot to a view hierarchy.
   */
  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies layout params for the root but the root stays
    // unattached and is what inflate returns; passing true would make inflate return parent
    // instead of the new root.
    View root = inflater.inflate(R.layout.view_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so when attachToParent is true a layout
    // lacking a required view fails here after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view; rootView must be a ConstraintLayout, or the cast on
   * success throws ClassCastException.
   */
  @NonNull
  public static ViewChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so when a lookup fails and control breaks out of the
    // labeled block, id still names the missing view for the error message.
    int id;
    // Each lookup sets id first and breaks out on null; only a pass where all sixteen views are
    // found reaches the return, so the constructor never receives a null.
    missingId: {
      id = R.id.change_password_bt;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      ActionProcessButton changePasswordBt = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBt == null) {
        break missingId;
      }

      id = R.id.change_password_card;
      CardView changePasswordCard = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCard == null) {
        break missingId;
      }

      id = R.id.change_password_container;
      ConstraintLayout changePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContainer == null) {
        break missingId;
      }

      id = R.id.credentials_new_password_a;
      TextInputLayout credentialsNewPasswordA = ViewBindings.findChildViewById(rootView, id);
      if (credentialsNewPasswordA == null) {
        break missingId;
      }

      id = R.id.credentials_new_password_a_text_input;
      TextInputEditText credentialsNewPasswordATextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsNewPasswordATextInput == null) {
        break missingId;
      }

      id = R.id.credentials_new_password_b;
      TextInputLayout credentialsNewPasswordB = ViewBindings.findChildViewById(rootView, id);
      if (credentialsNewPasswordB == null) {
        break missingId;
      }

      id = R.id.credentials_new_password_b_text_input;
      TextInputEditText credentialsNewPasswordBTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsNewPasswordBTextInput == null) {
        break missingId;
      }

      id = R.id.credentials_old_password;
      TextInputLayout credentialsOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (credentialsOldPassword == null) {
        break missingId;
      }

      id = R.id.credentials_old_password_text_input;
      TextInputEditText credentialsOldPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsOldPasswordTextInput == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_password_bt;
      AppCompatButton resetPasswordBt = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBt == null) {
        break missingId;
      }

      id = R.id.reset_password_tv;
      TextView resetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTv == null) {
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

      // The root is cast only after every child has been found, so a missing id is reported before
      // a wrong root type would be.
      return new ViewChangePasswordBinding((ConstraintLayout) rootView, changePasswordBt,
          changePasswordCard, changePasswordContainer, credentialsNewPasswordA,
          credentialsNewPasswordATextInput, credentialsNewPasswordB, credentialsNewPasswordBTextInput,
          credentialsOldPassword, credentialsOldPasswordTextInput, errorMsgTv, imageView,
          progressBar, resetPasswordBt, resetPasswordTv, textView2, view);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, so a missing progress bar is reported by its progress_bar entry rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout that does not match this class fails at bind
    // time rather than later, at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
