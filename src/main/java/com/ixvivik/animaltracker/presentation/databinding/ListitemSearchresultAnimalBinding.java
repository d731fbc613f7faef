/*
 * Binds the listitem_searchresult_animal layout to typed fields beneath a ConstraintLayout root:
 * an inner LinearLayout, a circular animal icon, and texts for the animal name and species name.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves the four
 * children by id and throws on the first one absent. Only a holder with every view present is ever
 * constructed, and its references stay fixed to that one tree.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListitemSearchresultAnimalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout nested inside the root, distinct from the view returned by getRoot.
   */
  @NonNull
  public final LinearLayout searchItemLayout;

  @NonNull
  public final CircleImageView searchResultAnimalIcon;

  @NonNull
  public final TextView searchResultAnimalName;

  @NonNull
  public final TextView searchResultAnimalSpeciesName;

  private ListitemSearchresultAnimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout searchItemLayout, @NonNull CircleImageView searchResultAnimalIcon,
      @NonNull TextView searchResultAnimalName,
      @NonNull TextView searchResultAnimalSpeciesName) {
    this.rootView = rootView;
    this.searchItemLayout = searchItemLayout;
    this.searchResultAnimalIcon = searchResultAnimalIcon;
    this.searchResultAnimalName = searchResultAnimalName;
    this.searchResultAnimalSpeciesName = searchResultAnimalSpeciesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSearchresultAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSearchresultAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the root layout parameters suited to parent; the
    // flag then decides whether it is added.
    View root = inflater.inflate(R.layout.listitem_searchresult_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSearchresultAnimalBinding bind(@NonNull View rootView) {
    int id;
    // The checks run item layout, icon, name, species name, and id tracks the current one so the
    // thrown message reports whichever fails first. For example, a missing icon yields the name of
    // R.id.search_result_animal_icon even if the name texts are also missing.
    missingId: {
      id = R.id.search_item_layout;
      LinearLayout searchItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchItemLayout == null) {
        break missingId;
      }

      id = R.id.search_result_animal_icon;
      CircleImageView searchResultAnimalIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAnimalIcon == null) {
        break missingId;
      }

      id = R.id.search_result_animal_name;
      TextView searchResultAnimalName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAnimalName == null) {
        break missingId;
      }

      id = R.id.search_result_animal_species_name;
      TextView searchResultAnimalSpeciesName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAnimalSpeciesName == null) {
        break missingId;
      }

      return new ListitemSearchresultAnimalBinding((ConstraintLayout) rootView, searchItemLayout,
          searchResultAnimalIcon, searchResultAnimalName, searchResultAnimalSpeciesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
