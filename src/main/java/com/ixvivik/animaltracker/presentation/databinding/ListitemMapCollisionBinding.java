/*
 * Binds the listitem_map_collision layout to typed fields under a ConstraintLayout root: a
 * circular image from the CircleImageView library, two FrameLayouts named as its background and
 * border, a name text and a second-line text. inflate creates the tree from the layout resource
 * and hands it to bind. bind checks every child id in turn and either returns a fully filled
 * holder or throws. The holder keeps no other state, so binding the same view twice yields two
 * holders pointing at the same widgets.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListitemMapCollisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView collisionImage;

  @NonNull
  public final FrameLayout collisionImageBackground;

  @NonNull
  public final FrameLayout collisionImageBorder;

  @NonNull
  public final TextView collisionName;

  @NonNull
  public final TextView collisionScndLine;

  private ListitemMapCollisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView collisionImage, @NonNull FrameLayout collisionImageBackground,
      @NonNull FrameLayout collisionImageBorder, @NonNull TextView collisionName,
      @NonNull TextView collisionScndLine) {
    this.rootView = rootView;
    this.collisionImage = collisionImage;
    this.collisionImageBackground = collisionImageBackground;
    this.collisionImageBorder = collisionImageBorder;
    this.collisionName = collisionName;
    this.collisionScndLine = collisionScndLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMapCollisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMapCollisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout parameters from
    // it, while the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.listitem_map_collision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMapCollisionBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs. Any missing view breaks out with id still set to its
    // identifier, and only a complete set of five reaches the constructor.
    missingId: {
      id = R.id.collision_image;
      CircleImageView collisionImage = ViewBindings.findChildViewById(rootView, id);
      if (collisionImage == null) {
        break missingId;
      }

      id = R.id.collision_image_background;
      FrameLayout collisionImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (collisionImageBackground == null) {
        break missingId;
      }

      id = R.id.collision_image_border;
      FrameLayout collisionImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (collisionImageBorder == null) {
        break missingId;
      }

      id = R.id.collision_name;
      TextView collisionName = ViewBindings.findChildViewById(rootView, id);
      if (collisionName == null) {
        break missingId;
      }

      id = R.id.collision_scnd_line;
      TextView collisionScndLine = ViewBindings.findChildViewById(rootView, id);
      if (collisionScndLine == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; a different root
      // type throws ClassCastException here.
      return new ListitemMapCollisionBinding((ConstraintLayout) rootView, collisionImage,
          collisionImageBackground, collisionImageBorder, collisionName, collisionScndLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
