/*
 * Wraps the listitem_favorite layout so code can reach its eight child views through typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which end in bind, or pass an already inflated row to bind directly. bind looks up
 * each child by id and builds the instance only when every one is found; otherwise it throws,
 * naming the first id that was absent. All fields are final, so an instance keeps referring to the
 * views it was built with.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListitemFavoriteBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView favoriteDistance24h;

  @NonNull
  public final CircleImageView favoriteImage;

  @NonNull
  public final FrameLayout favoriteImageBackground;

  @NonNull
  public final FrameLayout favoriteImageBorder;

  @NonNull
  public final ImageView favoriteMoveIndicator;

  @NonNull
  public final TextView favoriteName;

  @NonNull
  public final TextView favoriteSpeciesName;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ListitemFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsContainer, @NonNull TextView favoriteDistance24h,
      @NonNull CircleImageView favoriteImage, @NonNull FrameLayout favoriteImageBackground,
      @NonNull FrameLayout favoriteImageBorder, @NonNull ImageView favoriteMoveIndicator,
      @NonNull TextView favoriteName, @NonNull TextView favoriteSpeciesName) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.favoriteDistance24h = favoriteDistance24h;
    this.favoriteImage = favoriteImage;
    this.favoriteImageBackground = favoriteImageBackground;
    this.favoriteImageBorder = favoriteImageBorder;
    this.favoriteMoveIndicator = favoriteMoveIndicator;
    this.favoriteName = favoriteName;
    this.favoriteSpeciesName = favoriteSpeciesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so those attributes are not applied to the returned row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against it, while false keeps
    // inflate returning the row itself rather than parent, which is the view bind must receive;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.listitem_favorite, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.details_container;
      // Each id is assigned before its lookup, so a break leaves id pointing at the view that was
      // not found; for example, if details_container exists but favorite_distance_24h does not, id
      // holds R.id.favorite_distance_24h when the block exits.
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.favorite_distance_24h;
      TextView favoriteDistance24h = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDistance24h == null) {
        break missingId;
      }

      id = R.id.favorite_image;
      CircleImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favorite_image_background;
      FrameLayout favoriteImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageBackground == null) {
        break missingId;
      }

      id = R.id.favorite_image_border;
      FrameLayout favoriteImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageBorder == null) {
        break missingId;
      }

      id = R.id.favorite_move_indicator;
      ImageView favoriteMoveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMoveIndicator == null) {
        break missingId;
      }

      id = R.id.favorite_name;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      id = R.id.favorite_species_name;
      TextView favoriteSpeciesName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSpeciesName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ListitemFavoriteBinding((ConstraintLayout) rootView, detailsContainer,
          favoriteDistance24h, favoriteImage, favoriteImageBackground, favoriteImageBorder,
          favoriteMoveIndicator, favoriteName, favoriteSpeciesName);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
