/*
 * Binds the navigation header layout, which exposes no child views: the binding holds only its
 * ConstraintLayout root. inflate builds the tree from R.layout.view_nav_header_main and bind wraps
 * the given root after checking it for null.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewNavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewNavHeaderMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root; an attach request then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavHeaderMainBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only null guard. Without it, a null root would
    // survive the cast, since casting null succeeds in Java, and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ViewNavHeaderMainBinding((ConstraintLayout) rootView);
  }
}
