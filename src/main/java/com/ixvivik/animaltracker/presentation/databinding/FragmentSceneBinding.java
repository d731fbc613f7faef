/*
 * Binds the scene layout to a button, an embedded 3D scene view and a nested progress binding.
 * inflate creates the layout and forwards its root to bind. bind looks up the three children in
 * order, wraps the progress container in its own binding, and builds the object only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing resource.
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
import com.google.ar.sceneform.SceneView;

public final class FragmentSceneBinding implements ViewBinding {
  /**
   * Reachable through getRoot only. Its type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton nextModelButton;

  /**
   * This is the nested binding created from the view under progress_container, not the container
   * view itself.
   */
  @NonNull
  public final ViewProgressBinding progressContainer;

  /**
   * Typed as the scene library's SceneView. If the view under this ID is of another class, bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SceneView sceneView;

  private FragmentSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton nextModelButton, @NonNull ViewProgressBinding progressContainer,
      @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.nextModelButton = nextModelButton;
    this.progressContainer = progressContainer;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nextModelButton, then progress_container, then sceneView. If the button and the scene
   * view are both missing, the message names nextModelButton.
   */
  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      AppCompatButton nextModelButton = ViewBindings.findChildViewById(rootView, R.id.nextModelButton);
      if (nextModelButton == null) {
        id = R.id.nextModelButton;
        break missingId;
      }

      View progressContainer = ViewBindings.findChildViewById(rootView, R.id.progress_container);
      if (progressContainer == null) {
        id = R.id.progress_container;
        break missingId;
      }
      // Runs only once the container is known to be non-null. A failure inside the nested bind
      // propagates directly, and sceneView is never looked up.
      ViewProgressBinding binding_progressContainer = ViewProgressBinding.bind(progressContainer);

      SceneView sceneView = ViewBindings.findChildViewById(rootView, R.id.sceneView);
      if (sceneView == null) {
        id = R.id.sceneView;
        break missingId;
      }

      // Reached only when all three children exist and the nested binding was built.
      return new FragmentSceneBinding((ConstraintLayout) rootView, nextModelButton,
          binding_progressContainer, sceneView);
    }
    // Maps the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
