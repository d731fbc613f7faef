/*
 * Binds activity_main_host to typed fields for the bottom navigation, the drawer, the drawer
 * navigation view, the toolbar and the top progress bar. inflate builds the tree unattached,
 * optionally adds it to the given parent, and passes the root to bind. bind looks each child up by
 * id in a fixed order and stops at the first one missing. The included toolbar is not kept as a
 * raw View; it is wrapped by ViewToolbarBinding.bind so callers reach its children through that
 * binding.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for activity_main_host, whose root DrawerLayout is itself the drawer_layout; the
 * included view_toolbar is bound as a nested binding.
 */
public final class ActivityMainHostBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavView;

  @NonNull
  public final ViewToolbarBinding toolbarHolder;

  @NonNull
  public final ProgressBar topProgressBar;

  private ActivityMainHostBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView drawerNavView, @NonNull ViewToolbarBinding toolbarHolder,
      @NonNull ProgressBar topProgressBar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.drawerLayout = drawerLayout;
    this.drawerNavView = drawerNavView;
    this.toolbarHolder = toolbarHolder;
    this.topProgressBar = topProgressBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent takes effect through addView after inflation, so parent must be non-null when
    // it is true, and bind always receives the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_main_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The lookup order (bottom_nav, drawer_nav_view, toolbar_holder, top_progress_bar) decides
      // which id the error names when several are missing. For example, with both bottom_nav and
      // top_progress_bar absent, the message names bottom_nav.
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // The drawer is the root itself, so both fields refer to the same DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_nav_view;
      NavigationView drawerNavView = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavView == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The nested bind runs before top_progress_bar is looked up, so any failure it raises
      // surfaces first.
      ViewToolbarBinding binding_toolbarHolder = ViewToolbarBinding.bind(toolbarHolder);

      id = R.id.top_progress_bar;
      ProgressBar topProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (topProgressBar == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout; a root of another type gives a ClassCastException rather
      // than the missing-id error.
      return new ActivityMainHostBinding((DrawerLayout) rootView, bottomNav, drawerLayout,
          drawerNavView, binding_toolbarHolder, topProgressBar);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
