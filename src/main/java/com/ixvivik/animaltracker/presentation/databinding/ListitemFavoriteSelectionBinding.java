/*
 * Binds the listitem_favorite_selection layout, giving typed access to a name text, a species text
 * and a CustomRadioButtonIconLayout selection icon. The inflate overloads create the row and hand
 * it to bind. bind resolves the three children by id in a fixed order and constructs the binding
 * only when all of them are present; otherwise it throws with the resource name of the first one
 * that is missing.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;

public final class ListitemFavoriteSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteName;

  @NonNull
  public final CustomRadioButtonIconLayout favoriteSelectedIcon;

  @NonNull
  public final TextView favoriteSpeciesName;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ListitemFavoriteSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoriteName,
      @NonNull CustomRadioButtonIconLayout favoriteSelectedIcon,
      @NonNull TextView favoriteSpeciesName) {
    this.rootView = rootView;
    this.favoriteName = favoriteName;
    this.favoriteSelectedIcon = favoriteSelectedIcon;
    this.favoriteSpeciesName = favoriteSpeciesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFavoriteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFavoriteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated row, which bind needs as its root; attaching is
    // done separately below when requested.
    View root = inflater.inflate(R.layout.listitem_favorite_selection, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFavoriteSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.favorite_name;
      TextView favoriteName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteName == null) {
        break missingId;
      }

      id = R.id.favorite_selected_icon;
      // Lookups run name, icon, species; if two views are absent, the exception names whichever
      // comes first in that order.
      CustomRadioButtonIconLayout favoriteSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSelectedIcon == null) {
        break missingId;
      }

      id = R.id.favorite_species_name;
      TextView favoriteSpeciesName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSpeciesName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ListitemFavoriteSelectionBinding((ConstraintLayout) rootView, favoriteName,
          favoriteSelectedIcon, favoriteSpeciesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
