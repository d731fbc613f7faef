/*
 * Binds the map collision bottom sheet layout, exposing its root, a list, an info text and icon,
 * and three plain views. inflate builds the tree from R.layout.view_map_collision_bottom_sheet and
 * passes the root to bind. bind resolves each id in order and throws at the first absent one. bind
 * casts the root to ConstraintLayout after the first lookup rather than before it, so the order of
 * failures differs slightly from the other bottom sheet bindings.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewMapCollisionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with id bottom_container is accepted.
   */
  @NonNull
  public final View bottomContainer;

  /**
   * Same reference as rootView; bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAnimalDetail;

  @NonNull
  public final TextView collisionInfo;

  @NonNull
  public final ImageView collisionInfoIcon;

  @NonNull
  public final RecyclerView collisionList;

  @NonNull
  public final View shadow;

  @NonNull
  public final View topContainer;

  private ViewMapCollisionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomContainer, @NonNull ConstraintLayout bottomSheetAnimalDetail,
      @NonNull TextView collisionInfo, @NonNull ImageView collisionInfoIcon,
      @NonNull RecyclerView collisionList, @NonNull View shadow, @NonNull View topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomSheetAnimalDetail = bottomSheetAnimalDetail;
    this.collisionInfo = collisionInfo;
    this.collisionInfoIcon = collisionInfoIcon;
    this.collisionList = collisionList;
    this.shadow = shadow;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapCollisionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapCollisionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the inflated root; attaching, if asked, follows and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_map_collision_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapCollisionBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id holding the id it tried, for the message after the block.
    missingId: {
      // This lookup runs before the root cast below. A missing bottom_container is reported first,
      // and a root that is not a ConstraintLayout is reported only after bottom_container is
      // found.
      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout bottomSheetAnimalDetail = (ConstraintLayout) rootView;

      id = R.id.collision_info;
      TextView collisionInfo = ViewBindings.findChildViewById(rootView, id);
      if (collisionInfo == null) {
        break missingId;
      }

      id = R.id.collision_info_icon;
      ImageView collisionInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (collisionInfoIcon == null) {
        break missingId;
      }

      id = R.id.collision_list;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment.
      RecyclerView collisionList = ViewBindings.findChildViewById(rootView, id);
      if (collisionList == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all six children are found. The root is passed both as rootView and as
      // bottomSheetAnimalDetail.
      return new ViewMapCollisionBottomSheetBinding((ConstraintLayout) rootView, bottomContainer,
          bottomSheetAnimalDetail, collisionInfo, collisionInfoIcon, collisionList, shadow,
          topContainer);
    }
    // Resolves the failed id to a package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
