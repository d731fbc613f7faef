/*
 * Binds the view_toolbar_track_switcher layout: an AppBarLayout root with a Toolbar, a title
 * TextView and a TabLayout. inflate builds the tree and optionally attaches it. bind then looks up
 * the three children in order and returns a binding only when all are present.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ViewToolbarTrackSwitcherBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabLayout trackSwitchTabLayout;

  private ViewToolbarTrackSwitcherBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TabLayout trackSwitchTabLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trackSwitchTabLayout = trackSwitchTabLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTrackSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTrackSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_track_switcher, parent, false);
    // Attaching needs a non-null parent; the inflate call above only borrowed the parent for
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTrackSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view. For
    // example, a missing title stops at toolbar_title, and the tab layout is never searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.track_switch_tab_layout;
      TabLayout trackSwitchTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackSwitchTabLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top view must be an AppBarLayout.
      return new ViewToolbarTrackSwitcherBinding((AppBarLayout) rootView, toolbar, toolbarTitle,
          trackSwitchTabLayout);
    }
    // The message carries the full resource name of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
