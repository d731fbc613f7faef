/*
 * Inflates or wraps the fragment_sign_up_user layout, exposing its root twice, once through
 * getRoot and once as tabletDetailBackgroundCard, plus an optional w720dp_marker child. bind never
 * throws for a missing view, because the marker is looked up and a null result is stored as is.
 * Callers must therefore check the marker field before they use it.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class FragmentSignUpUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tabletDetailBackgroundCard;

  /**
   * Null whenever the inflated tree holds no view with the w720dp_marker id, so every read of this
   * field needs a null check.
   */
  @Nullable
  public final View w720dpMarker;

  private FragmentSignUpUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tabletDetailBackgroundCard, @Nullable View w720dpMarker) {
    this.rootView = rootView;
    this.tabletDetailBackgroundCard = tabletDetailBackgroundCard;
    this.w720dpMarker = w720dpMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpUserBinding bind(@NonNull View rootView) {
    // The marker view exists only in some layout variants, so it may be null.
    ConstraintLayout tabletDetailBackgroundCard = (ConstraintLayout) rootView;

    View w720dpMarker = ViewBindings.findChildViewById(rootView, R.id.w720dp_marker);
    // The same root object fills both the root slot and the card slot.
    return new FragmentSignUpUserBinding((ConstraintLayout) rootView, tabletDetailBackgroundCard,
        w720dpMarker);
  }
}
