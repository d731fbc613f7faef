/*
 * Binds the change password layout, which has one required view, the root itself, and one optional
 * marker view. bind makes no required-id checks, so it never throws for a missing view; only the
 * casts to ConstraintLayout can fail.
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

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tabletDetailBackgroundCard;

  /**
   * Null when the inflated layout contains no w720dp_marker; callers must check it before use.
   */
  @Nullable
  public final View w720dpMarker;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Not a lookup: the root is reused, so tabletDetailBackgroundCard and getRoot return the same
    // object.
    ConstraintLayout tabletDetailBackgroundCard = (ConstraintLayout) rootView;

    // The marker only exists in some layout variants, so it may be null.
    View w720dpMarker = ViewBindings.findChildViewById(rootView, R.id.w720dp_marker);

    // There is no missing-id branch because the only child lookup is optional.
    return new FragmentChangePasswordBinding((ConstraintLayout) rootView, tabletDetailBackgroundCard,
        w720dpMarker);
  }
}
