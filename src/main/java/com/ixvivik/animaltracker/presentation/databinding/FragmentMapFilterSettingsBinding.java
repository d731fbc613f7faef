/*
 * Binds the fragment_map_filter_settings layout, giving filter settings code typed access to its
 * headings, the three-level communication filter labels and pins, the info box, the filter list
 * and two included top-level filter rows. The inflate overloads delegate to bind, which checks
 * each required ID in a fixed order. It then wraps both included rows in their own
 * ListitemFilterTopLevelBinding objects and builds the instance through the private constructor.
 * The root is not exposed as a separate public field, so code reaches it only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.AnimalCommunicationStatusFilterView;

public final class FragmentMapFilterSettingsBinding implements ViewBinding {
  /**
   * This field is set from the view passed to bind after a cast, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView animalCommunicationFilterHeading;

  @NonNull
  public final LinearLayout animalCommunicationFilterLabelContainer;

  @NonNull
  public final LinearLayout animalCommunicationFilterPinContainer;

  /**
   * This is a custom view type. The layout element at this ID must be this class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AnimalCommunicationStatusFilterView animalCommunicationFilterView;

  @NonNull
  public final TextView animalSpeciesIndividualFilterHeading;

  @NonNull
  public final TextView communicationFilterFirstLevelLabel;

  /**
   * The first-level pin is an ImageView, while the second- and third-level pins are LinearLayouts.
   * Changing the kind of element in the layout means changing the matching field, constructor
   * parameter and local in bind together.
   */
  @NonNull
  public final ImageView communicationFilterFirstLevelPin;

  @NonNull
  public final TextView communicationFilterSecondLevelLabel;

  @NonNull
  public final LinearLayout communicationFilterSecondLevelPin;

  @NonNull
  public final TextView communicationFilterThirdLevelLabel;

  @NonNull
  public final LinearLayout communicationFilterThirdLevelPin;

  @NonNull
  public final ConstraintLayout currentFilterInfoBoxContainer;

  /**
   * divider and divider2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView infoBoxContent;

  @NonNull
  public final TextView infoBoxHeadline;

  @NonNull
  public final ImageView infoBoxIcon;

  @NonNull
  public final TextView moreOptionsFilterHeading;

  /**
   * Both container fields use the same nested binding class, but each wraps the view found at a
   * different include ID, so they refer to different views.
   */
  @NonNull
  public final ListitemFilterTopLevelBinding placesFilterContainer;

  @NonNull
  public final ListitemFilterTopLevelBinding privateAnimalsFilterContainer;

  /**
   * Only bind calls this, after it has found every argument non-null. The argument order must
   * match the call in bind exactly, because many adjacent parameters share a type and swapping two
   * TextViews would still compile.
   */
  private FragmentMapFilterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView animalCommunicationFilterHeading,
      @NonNull LinearLayout animalCommunicationFilterLabelContainer,
      @NonNull LinearLayout animalCommunicationFilterPinContainer,
      @NonNull AnimalCommunicationStatusFilterView animalCommunicationFilterView,
      @NonNull TextView animalSpeciesIndividualFilterHeading,
      @NonNull TextView communicationFilterFirstLevelLabel,
      @NonNull ImageView communicationFilterFirstLevelPin,
      @NonNull TextView communicationFilterSecondLevelLabel,
      @NonNull LinearLayout communicationFilterSecondLevelPin,
      @NonNull TextView communicationFilterThirdLevelLabel,
      @NonNull LinearLayout communicationFilterThirdLevelPin,
      @NonNull ConstraintLayout currentFilterInfoBoxContainer, @NonNull View divider,
      @NonNull View divider2, @NonNull RecyclerView filterList, @NonNull TextView infoBoxContent,
      @NonNull TextView infoBoxHeadline, @NonNull ImageView infoBoxIcon,
      @NonNull TextView moreOptionsFilterHeading,
      @NonNull ListitemFilterTopLevelBinding placesFilterContainer,
      @NonNull ListitemFilterTopLevelBinding privateAnimalsFilterContainer) {
    this.rootView = rootView;
    this.animalCommunicationFilterHeading = animalCommunicationFilterHeading;
    this.animalCommunicationFilterLabelContainer = animalCommunicationFilterLabelContainer;
    this.animalCommunicationFilterPinContainer = animalCommunicationFilterPinContainer;
    this.animalCommunicationFilterView = animalCommunicationFilterView;
    this.animalSpeciesIndividualFilterHeading = animalSpeciesIndividualFilterHeading;
    this.communicationFilterFirstLevelLabel = communicationFilterFirstLevelLabel;
    this.communicationFilterFirstLevelPin = communicationFilterFirstLevelPin;
    this.communicationFilterSecondLevelLabel = communicationFilterSecondLevelLabel;
    this.communicationFilterSecondLevelPin = communicationFilterSecondLevelPin;
    this.communicationFilterThirdLevelLabel = communicationFilterThirdLevelLabel;
    this.communicationFilterThirdLevelPin = communicationFilterThirdLevelPin;
    this.currentFilterInfoBoxContainer = currentFilterInfoBoxContainer;
    this.divider = divider;
    this.divider2 = divider2;
    this.filterList = filterList;
    this.infoBoxContent = infoBoxContent;
    this.infoBoxHeadline = infoBoxHeadline;
    this.infoBoxIcon = infoBoxIcon;
    this.moreOptionsFilterHeading = moreOptionsFilterHeading;
    this.placesFilterContainer = placesFilterContainer;
    this.privateAnimalsFilterContainer = privateAnimalsFilterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapFilterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFilterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent.
    // Attaching is done separately, only when asked.
    View root = inflater.inflate(R.layout.fragment_map_filter_settings, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapFilterSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.animal_communication_filter_heading;
      // Lookups run top to bottom, and the first null breaks out of missingId, skipping all later
      // lookups and the constructor call.
      TextView animalCommunicationFilterHeading = ViewBindings.findChildViewById(rootView, id);
      if (animalCommunicationFilterHeading == null) {
        break missingId;
      }

      id = R.id.animal_communication_filter_label_container;
      LinearLayout animalCommunicationFilterLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (animalCommunicationFilterLabelContainer == null) {
        break missingId;
      }

      id = R.id.animal_communication_filter_pin_container;
      LinearLayout animalCommunicationFilterPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (animalCommunicationFilterPinContainer == null) {
        break missingId;
      }

      id = R.id.animal_communication_filter_view;
      AnimalCommunicationStatusFilterView animalCommunicationFilterView = ViewBindings.findChildViewById(rootView, id);
      if (animalCommunicationFilterView == null) {
        break missingId;
      }

      id = R.id.animal_species_individual_filter_heading;
      TextView animalSpeciesIndividualFilterHeading = ViewBindings.findChildViewById(rootView, id);
      if (animalSpeciesIndividualFilterHeading == null) {
        break missingId;
      }

      id = R.id.communication_filter_first_level_label;
      TextView communicationFilterFirstLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (communicationFilterFirstLevelLabel == null) {
        break missingId;
      }

      id = R.id.communication_filter_first_level_pin;
      ImageView communicationFilterFirstLevelPin = ViewBindings.findChildViewById(rootView, id);
      if (communicationFilterFirstLevelPin == null) {
        break missingId;
      }

      id = R.id.communication_filter_second_level_label;
      TextView communicationFilterSecondLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (communicationFilterSecondLevelLabel == null) {
        break missingId;
      }

      id = R.id.communication_filter_second_level_pin;
      LinearLayout communicationFilterSecondLevelPin = ViewBindings.findChildViewById(rootView, id);
      if (communicationFilterSecondLevelPin == null) {
        break missingId;
      }

      id = R.id.communication_filter_third_level_label;
      TextView communicationFilterThirdLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (communicationFilterThirdLevelLabel == null) {
        break missingId;
      }

      id = R.id.communication_filter_third_level_pin;
      LinearLayout communicationFilterThirdLevelPin = ViewBindings.findChildViewById(rootView, id);
      if (communicationFilterThirdLevelPin == null) {
        break missingId;
      }

      id = R.id.current_filter_info_box_container;
      // This is a nested ConstraintLayout found by ID, distinct from the root ConstraintLayout.
      ConstraintLayout currentFilterInfoBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentFilterInfoBoxContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.info_box_content;
      TextView infoBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxContent == null) {
        break missingId;
      }

      id = R.id.info_box_headline;
      TextView infoBoxHeadline = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxHeadline == null) {
        break missingId;
      }

      id = R.id.info_box_icon;
      ImageView infoBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxIcon == null) {
        break missingId;
      }

      id = R.id.more_options_filter_heading;
      TextView moreOptionsFilterHeading = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsFilterHeading == null) {
        break missingId;
      }

      id = R.id.places_filter_container;
      // Fetched as a plain View because it is the root of an included layout. The next line hands
      // it to ListitemFilterTopLevelBinding.bind to get typed access to the row's children.
      View placesFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (placesFilterContainer == null) {
        break missingId;
      }
      ListitemFilterTopLevelBinding binding_placesFilterContainer = ListitemFilterTopLevelBinding.bind(placesFilterContainer);

      id = R.id.private_animals_filter_container;
      // Follows the same pattern as the places row with the second include ID, so the two rows get
      // separate binding instances.
      View privateAnimalsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateAnimalsFilterContainer == null) {
        break missingId;
      }
      ListitemFilterTopLevelBinding binding_privateAnimalsFilterContainer = ListitemFilterTopLevelBinding.bind(privateAnimalsFilterContainer);

      // Reached only when every lookup succeeded. The cast to ConstraintLayout throws
      // ClassCastException if the layout root is another type.
      return new FragmentMapFilterSettingsBinding((ConstraintLayout) rootView,
          animalCommunicationFilterHeading, animalCommunicationFilterLabelContainer,
          animalCommunicationFilterPinContainer, animalCommunicationFilterView,
          animalSpeciesIndividualFilterHeading, communicationFilterFirstLevelLabel,
          communicationFilterFirstLevelPin, communicationFilterSecondLevelLabel,
          communicationFilterSecondLevelPin, communicationFilterThirdLevelLabel,
          communicationFilterThirdLevelPin, currentFilterInfoBoxContainer, divider, divider2,
          filterList, infoBoxContent, infoBoxHeadline, infoBoxIcon, moreOptionsFilterHeading,
          binding_placesFilterContainer, binding_privateAnimalsFilterContainer);
    }
    // Example: if info_box_icon is absent, id equals R.id.info_box_icon here, and the message
    // becomes "Missing required view with ID: " followed by that ID's full resource name.
    // getResourceName itself throws if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
