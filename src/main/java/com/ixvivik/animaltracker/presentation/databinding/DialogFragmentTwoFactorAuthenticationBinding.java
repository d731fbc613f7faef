/*
 * Gives typed access to the eight child views of the two-factor authentication dialog layout.
 * Callers either inflate the layout through one of the inflate methods or pass an already inflated
 * view to bind. Both paths end in bind, which looks up each child by id and builds the object only
 * when all of them are found. The view references are final, so one instance stays tied to the
 * view tree it was bound from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogFragmentTwoFactorAuthenticationBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; callers reach the children through
   * the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText credentialsTwoFactorCodeInput;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ActionProcessButton loginBt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final CardView twoFactorAuthCard;

  /**
   * Private, so bind is the only way to build an instance, and every field holds a view that bind
   * has already checked for null.
   */
  private DialogFragmentTwoFactorAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText credentialsTwoFactorCodeInput, @NonNull ImageView dismissIcon,
      @NonNull TextView errorMsgTv, @NonNull ImageView imageView,
      @NonNull ActionProcessButton loginBt, @NonNull ProgressBar progressBar,
      @NonNull TextView textView2, @NonNull CardView twoFactorAuthCard) {
    this.rootView = rootView;
    this.credentialsTwoFactorCodeInput = credentialsTwoFactorCodeInput;
    this.dismissIcon = dismissIcon;
    this.errorMsgTv = errorMsgTv;
    this.imageView = imageView;
    this.loginBt = loginBt;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.twoFactorAuthCard = twoFactorAuthCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTwoFactorAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to resolve the root's layout parameters
    // against, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTwoFactorAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because with true LayoutInflater would return the
    // parent rather than the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_fragment_two_factor_authentication, parent, false);
    // Attaching is done by hand instead; parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTwoFactorAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; lookups run in
    // the order written, so only the first missing id is reported.
    missingId: {
      id = R.id.credentials_two_factor_code_input;
      TextInputEditText credentialsTwoFactorCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (credentialsTwoFactorCodeInput == null) {
        break missingId;
      }

      id = R.id.dismissIcon;
      ImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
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
      ActionProcessButton loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.two_factor_auth_card;
      CardView twoFactorAuthCard = ViewBindings.findChildViewById(rootView, id);
      if (twoFactorAuthCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogFragmentTwoFactorAuthenticationBinding((ConstraintLayout) rootView,
          credentialsTwoFactorCodeInput, dismissIcon, errorMsgTv, imageView, loginBt, progressBar,
          textView2, twoFactorAuthCard);
    }
    // getResourceName turns the int id into a readable name in the form package:id/entry; for
    // example, if error_msg_tv were absent, the message would name error_msg_tv even if later
    // views were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
