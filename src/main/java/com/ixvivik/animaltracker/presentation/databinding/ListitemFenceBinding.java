/*
 * Binds the listitem_fence layout, whose root is a LinearLayout, to typed fields for an actions
 * image, an area text, a FenceMiniMapView and a title. Instances are created only by bind, which
 * callers reach directly or through the inflate overloads, and only after all four children have
 * been found by id. A missing child ends bind with a NullPointerException naming its resource.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.FenceMiniMapView;

public final class ListitemFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fenceActions;

  @NonNull
  public final TextView fenceAreaM2;

  @NonNull
  public final FenceMiniMapView fenceMap;

  @NonNull
  public final TextView fenceTitle;

  /**
   * Private constructor; bind supplies only non-null views.
   */
  private ListitemFenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView fenceActions,
      @NonNull TextView fenceAreaM2, @NonNull FenceMiniMapView fenceMap,
      @NonNull TextView fenceTitle) {
    this.rootView = rootView;
    this.fenceActions = fenceActions;
    this.fenceAreaM2 = fenceAreaM2;
    this.fenceMap = fenceMap;
    this.fenceTitle = fenceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters, but attaching is deferred so that this call returns
    // the row's own root.
    View root = inflater.inflate(R.layout.listitem_fence, parent, false);
    // parent must not be null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search order decides which id is reported: actions, then area, then map, then title.
      id = R.id.fence_actions;
      ImageView fenceActions = ViewBindings.findChildViewById(rootView, id);
      if (fenceActions == null) {
        break missingId;
      }

      id = R.id.fence_area_m2;
      TextView fenceAreaM2 = ViewBindings.findChildViewById(rootView, id);
      if (fenceAreaM2 == null) {
        break missingId;
      }

      id = R.id.fence_map;
      FenceMiniMapView fenceMap = ViewBindings.findChildViewById(rootView, id);
      if (fenceMap == null) {
        break missingId;
      }

      id = R.id.fence_title;
      TextView fenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fenceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, which matches getRoot's return type.
      return new ListitemFenceBinding((LinearLayout) rootView, fenceActions, fenceAreaM2, fenceMap,
          fenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
