/*
 * Binds the listitem_species layout to seven typed views under a ConstraintLayout root: a chevron
 * image, a protected-species icon, a circular species image with background and border
 * FrameLayouts, and texts for the Latin and common names. inflate creates the tree and delegates
 * to bind. bind looks up the seven children in a fixed order and throws as soon as one is missing.
 * The constructor is private, so holders come only from bind and every field refers to a view that
 * was found.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListitemSpeciesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView protectedSpeciesIcon;

  @NonNull
  public final CircleImageView speciesImage;

  @NonNull
  public final FrameLayout speciesImageBackground;

  @NonNull
  public final FrameLayout speciesImageBorder;

  @NonNull
  public final TextView speciesLatinName;

  @NonNull
  public final TextView speciesName;

  private ListitemSpeciesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ImageView protectedSpeciesIcon, @NonNull CircleImageView speciesImage,
      @NonNull FrameLayout speciesImageBackground, @NonNull FrameLayout speciesImageBorder,
      @NonNull TextView speciesLatinName, @NonNull TextView speciesName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.protectedSpeciesIcon = protectedSpeciesIcon;
    this.speciesImage = speciesImage;
    this.speciesImageBackground = speciesImageBackground;
    this.speciesImageBorder = speciesImageBorder;
    this.speciesLatinName = speciesLatinName;
    this.speciesName = speciesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater. When
    // attachToParent is true, addView on the following line does it, which needs parent non-null.
    View root = inflater.inflate(R.layout.listitem_species, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSpeciesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing id. A
    // layout lacking both species_name and chevron reports chevron, since chevron is checked
    // first.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.protected_species_icon;
      ImageView protectedSpeciesIcon = ViewBindings.findChildViewById(rootView, id);
      if (protectedSpeciesIcon == null) {
        break missingId;
      }

      id = R.id.species_image;
      CircleImageView speciesImage = ViewBindings.findChildViewById(rootView, id);
      if (speciesImage == null) {
        break missingId;
      }

      id = R.id.species_image_background;
      FrameLayout speciesImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (speciesImageBackground == null) {
        break missingId;
      }

      id = R.id.species_image_border;
      FrameLayout speciesImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (speciesImageBorder == null) {
        break missingId;
      }

      id = R.id.species_latin_name;
      TextView speciesLatinName = ViewBindings.findChildViewById(rootView, id);
      if (speciesLatinName == null) {
        break missingId;
      }

      id = R.id.species_name;
      TextView speciesName = ViewBindings.findChildViewById(rootView, id);
      if (speciesName == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout, matching the type
      // getRoot declares.
      return new ListitemSpeciesBinding((ConstraintLayout) rootView, chevron, protectedSpeciesIcon,
          speciesImage, speciesImageBackground, speciesImageBorder, speciesLatinName, speciesName);
    }
    // getResourceName gives the package-qualified name of the id for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
