/*
 * Inflates or wraps the fragment_species_details layout and holds typed references to its
 * ConstraintLayout root and 26 named descendants. These include text views, image views, several
 * containers, a WebView and a CircleImageView. inflate builds the tree and passes it to bind,
 * which looks each id up in a fixed order and builds the binding only if every one is found.
 * Several controls come in pairs, one plain and one whose name adds Private, and each member of a
 * pair is bound to its own view. A missing view aborts the whole bind with a NullPointerException
 * that names that id.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and set once in the private constructor, so a binding always points
 * at the single tree it was built from, and each new inflation needs a new binding.
 */
public final class FragmentSpeciesDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainerLinearlayout;

  /**
   * The typed lookup in bind assigns this view to a CircleImageView variable, so the view at the
   * avatar id must be that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Bound as a plain WebView; what it loads and how it is configured are left to the caller.
   */
  @NonNull
  public final WebView htmlContent;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView latinName;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView openInMaps;

  @NonNull
  public final ImageView openInMapsPrivate;

  @NonNull
  public final TextView setMapFilterButtonTitle;

  @NonNull
  public final TextView setMapFilterButtonTitlePrivate;

  @NonNull
  public final ConstraintLayout setMapFilterContainer;

  @NonNull
  public final ConstraintLayout setPrivateMapFilterContainer;

  @NonNull
  public final ImageView showActivities;

  @NonNull
  public final ImageView showActivitiesPrivate;

  @NonNull
  public final TextView showActivityButtonTitle;

  @NonNull
  public final TextView showActivityButtonTitlePrivate;

  @NonNull
  public final ConstraintLayout showActivityContainer;

  @NonNull
  public final ConstraintLayout showPrivateActivityContainer;

  @NonNull
  public final CardView speciesDetailsActionContainer;

  @NonNull
  public final LinearLayout speciesDetailsContainer;

  /**
   * Parameters follow the same order as the lookups in bind and the argument list of its return.
   * With eight ImageView and six TextView parameters, swapping two of the same type still compiles
   * but binds the wrong views.
   */
  private FragmentSpeciesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainerLinearlayout, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull WebView htmlContent, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView latinName,
      @NonNull TextView name, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView openInMaps, @NonNull ImageView openInMapsPrivate,
      @NonNull TextView setMapFilterButtonTitle,
      @NonNull TextView setMapFilterButtonTitlePrivate,
      @NonNull ConstraintLayout setMapFilterContainer,
      @NonNull ConstraintLayout setPrivateMapFilterContainer, @NonNull ImageView showActivities,
      @NonNull ImageView showActivitiesPrivate, @NonNull TextView showActivityButtonTitle,
      @NonNull TextView showActivityButtonTitlePrivate,
      @NonNull ConstraintLayout showActivityContainer,
      @NonNull ConstraintLayout showPrivateActivityContainer,
      @NonNull CardView speciesDetailsActionContainer,
      @NonNull LinearLayout speciesDetailsContainer) {
    this.rootView = rootView;
    this.actionsContainerLinearlayout = actionsContainerLinearlayout;
    this.avatar = avatar;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.htmlContent = htmlContent;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.latinName = latinName;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.openInMaps = openInMaps;
    this.openInMapsPrivate = openInMapsPrivate;
    this.setMapFilterButtonTitle = setMapFilterButtonTitle;
    this.setMapFilterButtonTitlePrivate = setMapFilterButtonTitlePrivate;
    this.setMapFilterContainer = setMapFilterContainer;
    this.setPrivateMapFilterContainer = setPrivateMapFilterContainer;
    this.showActivities = showActivities;
    this.showActivitiesPrivate = showActivitiesPrivate;
    this.showActivityButtonTitle = showActivityButtonTitle;
    this.showActivityButtonTitlePrivate = showActivityButtonTitlePrivate;
    this.showActivityContainer = showActivityContainer;
    this.showPrivateActivityContainer = showPrivateActivityContainer;
    this.speciesDetailsActionContainer = speciesDetailsActionContainer;
    this.speciesDetailsContainer = speciesDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeciesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeciesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below just when
    // attachToParent is true, so a null parent needs that flag to be false.
    View root = inflater.inflate(R.layout.fragment_species_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeciesDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found; setting it after the lookup would report the previous view instead.
      id = R.id.actions_container_linearlayout;
      // findChildViewById searches the root's descendants. Its result is cast to the declared
      // variable type, so a view of the wrong class at this id throws ClassCastException instead
      // of taking the break.
      LinearLayout actionsContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This child is a ConstraintLayout nested under the root ConstraintLayout and is a separate
      // view from rootView, found by its own id.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.html_content;
      WebView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Worked case: if both latin_name and name are missing, the latin_name check breaks first,
      // so only latin_name appears in the message and name is never looked up.
      id = R.id.latin_name;
      TextView latinName = ViewBindings.findChildViewById(rootView, id);
      if (latinName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The typed assignment needs the view at nestedScrollView to be an androidx
      // NestedScrollView; a platform ScrollView at that id would fail the cast.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.open_in_maps;
      ImageView openInMaps = ViewBindings.findChildViewById(rootView, id);
      if (openInMaps == null) {
        break missingId;
      }

      // Each plain control is checked before its Private counterpart, which decides which one is
      // reported when both are missing.
      id = R.id.open_in_maps_private;
      ImageView openInMapsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (openInMapsPrivate == null) {
        break missingId;
      }

      id = R.id.set_map_filter_button_title;
      TextView setMapFilterButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (setMapFilterButtonTitle == null) {
        break missingId;
      }

      id = R.id.set_map_filter_button_title_private;
      TextView setMapFilterButtonTitlePrivate = ViewBindings.findChildViewById(rootView, id);
      if (setMapFilterButtonTitlePrivate == null) {
        break missingId;
      }

      id = R.id.set_map_filter_container;
      ConstraintLayout setMapFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (setMapFilterContainer == null) {
        break missingId;
      }

      id = R.id.set_private_map_filter_container;
      ConstraintLayout setPrivateMapFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (setPrivateMapFilterContainer == null) {
        break missingId;
      }

      id = R.id.show_activities;
      ImageView showActivities = ViewBindings.findChildViewById(rootView, id);
      if (showActivities == null) {
        break missingId;
      }

      id = R.id.show_activities_private;
      ImageView showActivitiesPrivate = ViewBindings.findChildViewById(rootView, id);
      if (showActivitiesPrivate == null) {
        break missingId;
      }

      id = R.id.show_activity_button_title;
      TextView showActivityButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (showActivityButtonTitle == null) {
        break missingId;
      }

      id = R.id.show_activity_button_title_private;
      TextView showActivityButtonTitlePrivate = ViewBindings.findChildViewById(rootView, id);
      if (showActivityButtonTitlePrivate == null) {
        break missingId;
      }

      id = R.id.show_activity_container;
      ConstraintLayout showActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (showActivityContainer == null) {
        break missingId;
      }

      id = R.id.show_private_activity_container;
      ConstraintLayout showPrivateActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (showPrivateActivityContainer == null) {
        break missingId;
      }

      id = R.id.species_details_action_container;
      CardView speciesDetailsActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (speciesDetailsActionContainer == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 26 views were found.
      id = R.id.species_details_container;
      LinearLayout speciesDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (speciesDetailsContainer == null) {
        break missingId;
      }

      // Arguments must line up by position with the constructor parameters, and the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSpeciesDetailsBinding((ConstraintLayout) rootView,
          actionsContainerLinearlayout, avatar, constraintLayout, frameLayout, htmlContent,
          imageView2, imageView3, imageView4, imageView5, latinName, name, nestedScrollView,
          openInMaps, openInMapsPrivate, setMapFilterButtonTitle, setMapFilterButtonTitlePrivate,
          setMapFilterContainer, setPrivateMapFilterContainer, showActivities, showActivitiesPrivate,
          showActivityButtonTitle, showActivityButtonTitlePrivate, showActivityContainer,
          showPrivateActivityContainer, speciesDetailsActionContainer, speciesDetailsContainer);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked NullPointerException, callers of inflate and bind get no
    // compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
