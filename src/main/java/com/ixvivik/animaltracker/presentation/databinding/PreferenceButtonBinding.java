/*
 * Binds the preference_button layout, a ConstraintLayout holding one AppCompatButton, to a typed
 * holder. The inflate overloads create the tree, and bind finds the button by id or throws if it
 * is absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class PreferenceButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the app id preference_button; the holder exists only if this lookup succeeded.
   */
  @NonNull
  public final AppCompatButton preferenceButton;

  private PreferenceButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton preferenceButton) {
    this.rootView = rootView;
    this.preferenceButton = preferenceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.preference_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preference_button;
      AppCompatButton preferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (preferenceButton == null) {
        break missingId;
      }

      return new PreferenceButtonBinding((ConstraintLayout) rootView, preferenceButton);
    }
    // Only the button lookup can fail, so this message always names preference_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
