/*
 * Binds the favorites empty-state layout, whose RelativeLayout root is exposed both as rootView
 * and as emptyFavState, with an icon, a text and a LinearLayout image container beneath it.
 * inflate creates the root, and bind finds the three children, throwing with the missing id's name
 * if one is absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewEmptyStateFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout emptyFavState;

  @NonNull
  public final ImageView emptyFavStateIcon;

  @NonNull
  public final TextView emptyFavStateText;

  @NonNull
  public final LinearLayout imageContainer;

  private ViewEmptyStateFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyFavState, @NonNull ImageView emptyFavStateIcon,
      @NonNull TextView emptyFavStateText, @NonNull LinearLayout imageContainer) {
    this.rootView = rootView;
    this.emptyFavState = emptyFavState;
    this.emptyFavStateIcon = emptyFavStateIcon;
    this.emptyFavStateText = emptyFavStateText;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root rather than parent; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_empty_state_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // id is checked.
      RelativeLayout emptyFavState = (RelativeLayout) rootView;

      // Lookups run icon, text, then container; the first one missing stops the rest and is the
      // one named in the error.
      id = R.id.empty_fav_state_icon;
      ImageView emptyFavStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavStateIcon == null) {
        break missingId;
      }

      id = R.id.empty_fav_state_text;
      TextView emptyFavStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavStateText == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      return new ViewEmptyStateFavoritesBinding((RelativeLayout) rootView, emptyFavState,
          emptyFavStateIcon, emptyFavStateText, imageContainer);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
