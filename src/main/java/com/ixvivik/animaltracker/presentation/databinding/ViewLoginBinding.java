/*
 * Binds the login layout. inflate builds the tree from R.layout.view_login, and bind resolves
 * fifteen required child ids below the root into final fields. Unlike the bottom sheet bindings,
 * the root gets no field beyond rootView, and its type is checked only when the binding is finally
 * constructed. Each text input layout and its edit text are looked up separately from the root, so
 * callers can reach both levels. Any absent id stops bind with a NullPointerException that names
 * that id.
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

public final class ViewLoginBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout only in the final constructor call. A root of another type
   * therefore passes all fifteen lookups before failing with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Outer layout for the password field. The editable text is credentialsPasswordTextInput, found
   * by its own id rather than through this layout.
   */
  @NonNull
  public final TextInputLayout credentialsPassword;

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

  /**
   * The view with id login_bt must be an ActionProcessButton or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ActionProcessButton loginBt;

  @NonNull
  public final CardView loginCard;

  @NonNull
  public final ConstraintLayout loginCardContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as TextView, so any TextView subclass, Button included, satisfies this lookup.
   */
  @NonNull
  public final TextView resetPasswordBtn;

  @NonNull
  public final AppCompatButton signupBt;

  @NonNull
  public final TextView signupTv;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as plain View, so the lookup for id view accepts any view class and can fail only by
   * being absent.
   */
  @NonNull
  public final View view;

  /**
   * Private; only bind calls it, after confirming all fifteen children are non-null.
   */
  private ViewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout credentialsPassword,
      @NonNull TextInputEditText credentialsPasswordTextInput,
      @NonNull TextInputLayout credentialsUsername,
      @NonNull TextInputEditText credentialsUsernameTextInput, @NonNull TextView errorMsgTv,
      @NonNull ImageView imageView, @NonNull ActionProcessButton loginBt,
      @NonNull CardView loginCard, @NonNull ConstraintLayout loginCardContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView resetPasswordBtn,
      @NonNull AppCompatButton signupBt, @NonNull TextView signupTv, @NonNull TextView textView2,
      @NonNull View view) {
    this.rootView = rootView;
    this.credentialsPassword = credentialsPassword;
    this.credentialsPasswordTextInput = credentialsPasswordTextInput;
    this.credentialsUsername = credentialsUsername;
    this.credentialsUsernameTextInput = credentialsUsernameTextInput;
    this.errorMsgTv = errorMsgTv;
    this.imageView = imageView;
    this.loginBt = loginBt;
    this.loginCard = loginCard;
    this.loginCardContainer = loginCardContainer;
    this.progressBar = progressBar;
    this.resetPasswordBtn = resetPasswordBtn;
    this.signupBt = signupBt;
    this.signupTv = signupTv;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the inflated root, which bind expects. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_login, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a lookup failure leaves the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.credentials_password;
      TextInputLayout credentialsPassword = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPassword == null) {
        break missingId;
      }

      id = R.id.credentials_password_text_input;
      // Searched from the root, not from inside credentialsPassword. If the id appears more than
      // once under the root, the first match the search reaches is used.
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
      // The value is checked against ActionProcessButton only by this assignment;
      // findChildViewById itself does no type check.
      ActionProcessButton loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.login_card;
      CardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.login_card_container;
      ConstraintLayout loginCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginCardContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      TextView resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.signup_bt;
      AppCompatButton signupBt = ViewBindings.findChildViewById(rootView, id);
      if (signupBt == null) {
        break missingId;
      }

      id = R.id.signup_tv;
      TextView signupTv = ViewBindings.findChildViewById(rootView, id);
      if (signupTv == null) {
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

      // Only here is the root cast, after all fifteen children are found. A root of another type
      // fails now with ClassCastException.
      return new ViewLoginBinding((ConstraintLayout) rootView, credentialsPassword,
          credentialsPasswordTextInput, credentialsUsername, credentialsUsernameTextInput,
          errorMsgTv, imageView, loginBt, loginCard, loginCardContainer, progressBar,
          resetPasswordBtn, signupBt, signupTv, textView2, view);
    }
    // Resolves the failed id to a package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception: a login layout missing any of the fifteen ids cannot produce a binding
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
