/*
 * Binds the view_toolbar_transparent layout, whose root view is itself the Toolbar, so no child
 * lookup is needed. inflate creates and optionally attaches the tree, and bind casts the root
 * once.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same Toolbar object as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  private ViewToolbarTransparentBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTransparentBinding bind(@NonNull View rootView) {
    // Guards the cast below, so a null root fails with the message rootView before reaching the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the given view is not a Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    return new ViewToolbarTransparentBinding((Toolbar) rootView, toolbar);
  }
}
