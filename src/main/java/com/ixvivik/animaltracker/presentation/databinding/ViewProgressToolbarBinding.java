/*
 * Binds an inflated toolbar-progress layout made of a FrameLayout root and one ProgressBar,
 * exposed as topProgressBar. inflate creates the view tree and passes it to bind, which looks up
 * the bar by ID. bind throws a NullPointerException naming the ID when the bar is absent, and
 * otherwise wraps the root and bar in a new binding.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar topProgressBar;

  private ViewProgressToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar topProgressBar) {
    this.rootView = rootView;
    this.topProgressBar = topProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same tree as attaching
    // directly, but lets bind always receive the layout's own root.
    View root = inflater.inflate(R.layout.view_progress_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.top_progress_bar;
      ProgressBar topProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topProgressBar == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the progress bar must be a descendant of the
      // FrameLayout, not the root itself.
      return new ViewProgressToolbarBinding((FrameLayout) rootView, topProgressBar);
    }
    // Only top_progress_bar can be missing here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
