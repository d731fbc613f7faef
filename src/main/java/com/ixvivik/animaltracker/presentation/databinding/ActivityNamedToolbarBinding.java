/*
 * Binds activity_named_toolbar to a FrameLayout fragment container and the included toolbar, which
 * is wrapped in its own ViewToolbarBinding. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, and always binds the inflated root. bind checks
 * fragment_container first and toolbar_holder second, so if both are missing the error names
 * fragment_container.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

/**
 * Binding for activity_named_toolbar: the included view_toolbar above the fragment
 * container, in a LinearLayout root.
 */
public final class ActivityNamedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewToolbarBinding toolbarHolder;

  private ActivityNamedToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNamedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNamedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, so a true attachToParent needs a non-null
    // parent, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_named_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNamedToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id set to the id just searched, and the
    // code after the block turns that id into the exception.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // Only the holder view's presence is checked here; its children are resolved by
      // ViewToolbarBinding.bind.
      ViewToolbarBinding binding_toolbarHolder = ViewToolbarBinding.bind(toolbarHolder);

      // Casts the root to LinearLayout, so bind expects this layout's root view, not an arbitrary
      // view.
      return new ActivityNamedToolbarBinding((LinearLayout) rootView, fragmentContainer,
          binding_toolbarHolder);
    }
    // Resolves the numeric id to its resource name so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
