/*
 * Binds the animal details layout, exposing an avatar and its container, a flex container, several
 * text views and an open-in-maps icon. bind checks eleven required children in alphabetical order
 * of their IDs and throws on the first one absent. The inflate overloads only create the view tree
 * and delegate to bind. The bottom sheet binding in this package also calls bind directly on an
 * included child view, so these checks run during that outer bind too, and a failure here aborts
 * it.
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
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAnimalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the circleimageview library; the view carrying this ID must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout avatarContainer;

  /**
   * This ID is a FlexboxLayout here but a LinearLayout in the details card binding, so code shared
   * between the two bindings must not assume either container type.
   */
  @NonNull
  public final FlexboxLayout detailsLayout;

  @NonNull
  public final TextView lastLocationLatLngTime;

  @NonNull
  public final TextView lastLocationTime;

  @NonNull
  public final TextView lastLocationTimeRelative;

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

  private ViewAnimalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout avatarContainer,
      @NonNull FlexboxLayout detailsLayout, @NonNull TextView lastLocationLatLngTime,
      @NonNull TextView lastLocationTime, @NonNull TextView lastLocationTimeRelative,
      @NonNull TextView name, @NonNull ImageView openInMaps, @NonNull TextView ringId,
      @NonNull TextView speciesLatinName, @NonNull TextView speciesName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.detailsLayout = detailsLayout;
    this.lastLocationLatLngTime = lastLocationLatLngTime;
    this.lastLocationTime = lastLocationTime;
    this.lastLocationTimeRelative = lastLocationTimeRelative;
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
  public static ViewAnimalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a container; use the three-argument
    // overload when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_animal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimalDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out with id still naming it; reaching the return means all eleven
    // lookups found a view.
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches only below rootView and skips rootView itself, so
      // an ID on the root does not satisfy any of these checks.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.details_layout;
      FlexboxLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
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

      // The cast requires the layout root to be a ConstraintLayout, including when this binding is
      // used for an include inside the bottom sheet.
      return new ViewAnimalDetailsBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          detailsLayout, lastLocationLatLngTime, lastLocationTime, lastLocationTimeRelative, name,
          openInMaps, ringId, speciesLatinName, speciesName);
    }
    // For example, if both name and ring_id are absent, the break happens at name, so only name is
    // reported; ring_id shows up only after name is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
