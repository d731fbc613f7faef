/*
 * Binds the card form of the animal details layout: a details column with an inner container, a
 * card container for the last location with its text views, an open-in-maps icon, name, ring and
 * species texts, plus views with the IDs imageView2 and linearLayout2. The inflate overloads build
 * the tree and defer to bind. bind checks thirteen required IDs in alphabetical order and throws
 * on the first one absent. Several ID names repeat those in the plain details binding, but some
 * view types differ, so the two bindings are not interchangeable.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewAnimalDetailsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LinearLayout here, while the details binding types details_layout as a
   * FlexboxLayout; a view of the wrong class fails with ClassCastException at its assignment in
   * bind.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout detailsLayoutDetailsContainer;

  /**
   * imageView2 and linearLayout2 are required just like the other views, so removing or renaming
   * either in the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * This ConstraintLayout is a separate child inside the root and is found by ID; it is not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout lastLocationCardContainer;

  @NonNull
  public final TextView lastLocationLatLngTime;

  @NonNull
  public final TextView lastLocationTime;

  @NonNull
  public final TextView lastLocationTimeRelative;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView openInMaps;

  @NonNull
  public final TextView ringId;

  @NonNull
  public final TextView speciesLatinName;

  @NonNull
  public final TextView speciesName;

  private ViewAnimalDetailsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout detailsLayoutDetailsContainer,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout lastLocationCardContainer,
      @NonNull TextView lastLocationLatLngTime, @NonNull TextView lastLocationTime,
      @NonNull TextView lastLocationTimeRelative, @NonNull LinearLayout linearLayout2,
      @NonNull TextView name, @NonNull ImageView openInMaps, @NonNull TextView ringId,
      @NonNull TextView speciesLatinName, @NonNull TextView speciesName) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.detailsLayoutDetailsContainer = detailsLayoutDetailsContainer;
    this.imageView2 = imageView2;
    this.lastLocationCardContainer = lastLocationCardContainer;
    this.lastLocationLatLngTime = lastLocationLatLngTime;
    this.lastLocationTime = lastLocationTime;
    this.lastLocationTimeRelative = lastLocationTimeRelative;
    this.linearLayout2 = linearLayout2;
    this.name = name;
    this.openInMaps = openInMaps;
    this.ringId = ringId;
    this.speciesLatinName = speciesLatinName;
    this.speciesName = speciesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimalDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, with no parent layout params, until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimalDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_animal_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimalDetailsCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so a break leaves id naming the first absent
    // view; reaching the return means all thirteen were found.
    missingId: {
      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_layout_details_container;
      LinearLayout detailsLayoutDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutDetailsContainer == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.last_location_card_container;
      // The lookup's result type is taken from this variable, so a view of another class under
      // this ID surfaces as ClassCastException on this line, not as the missing-ID exception.
      ConstraintLayout lastLocationCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastLocationCardContainer == null) {
        break missingId;
      }

      id = R.id.last_location_lat_lng_time;
      TextView lastLocationLatLngTime = ViewBindings.findChildViewById(rootView, id);
      if (lastLocationLatLngTime == null) {
        break missingId;
      }

      id = R.id.last_location_time;
      TextView lastLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (lastLocationTime == null) {
        break missingId;
      }

      id = R.id.last_location_time_relative;
      TextView lastLocationTimeRelative = ViewBindings.findChildViewById(rootView, id);
      if (lastLocationTimeRelative == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_in_maps;
      ImageView openInMaps = ViewBindings.findChildViewById(rootView, id);
      if (openInMaps == null) {
        break missingId;
      }

      id = R.id.ring_id;
      TextView ringId = ViewBindings.findChildViewById(rootView, id);
      if (ringId == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws after every lookup has
      // already succeeded.
      return new ViewAnimalDetailsCardBinding((ConstraintLayout) rootView, detailsLayout,
          detailsLayoutDetailsContainer, imageView2, lastLocationCardContainer,
          lastLocationLatLngTime, lastLocationTime, lastLocationTimeRelative, linearLayout2, name,
          openInMaps, ringId, speciesLatinName, speciesName);
    }
    // For example, if only ring_id is absent, the first ten lookups succeed. The eleventh breaks
    // with id equal to R.id.ring_id, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
