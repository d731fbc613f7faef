/*
 * Binds the account onboarding layout to typed references: continue and register buttons, an
 * image, and headline and description text views. Both inflate overloads create the view tree and
 * pass it to bind. bind looks up each child by ID in a fixed order. It either builds the binding
 * or throws an exception that names the first view it could not find. Every field is final, so a
 * binding never changes after it is built.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewAccountOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueBt;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final AppCompatButton registerBt;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeadline;

  private ViewAccountOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueBt, @NonNull ImageView onboardingImage,
      @NonNull AppCompatButton registerBt, @NonNull TextView textDescription,
      @NonNull TextView textHeadline) {
    this.rootView = rootView;
    this.continueBt = continueBt;
    this.onboardingImage = onboardingImage;
    this.registerBt = registerBt;
    this.textDescription = textDescription;
    this.textHeadline = textHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes are resolved against it, but
    // attaching waits for the explicit addView below; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_account_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id holding the first missing view. Later IDs are never checked, so only that one view is
    // reported.
    missingId: {
      id = R.id.continue_bt;
      AppCompatButton continueBt = ViewBindings.findChildViewById(rootView, id);
      if (continueBt == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.register_bt;
      AppCompatButton registerBt = ViewBindings.findChildViewById(rootView, id);
      if (registerBt == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_headline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root raises
      // ClassCastException here instead of the missing-ID error.
      return new ViewAccountOnboardingBinding((ConstraintLayout) rootView, continueBt,
          onboardingImage, registerBt, textDescription, textHeadline);
    }
    // For example, if register_bt is absent, id still holds R.id.register_bt, and the message ends
    // with its full resource name, which ends in id/register_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
