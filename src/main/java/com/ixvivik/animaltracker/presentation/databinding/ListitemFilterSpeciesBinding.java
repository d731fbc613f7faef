/*
 * Binds the listitem_filter_species layout, a LinearLayout row with a Latin-name text, a name text
 * and a CustomRadioButtonIconLayout selection icon. Every inflate path ends in bind. bind finds
 * each child by id and returns a binding only when all three exist; otherwise it throws, naming
 * the first missing id.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;

public final class ListitemFilterSpeciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterLatinName;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final CustomRadioButtonIconLayout filterSelectedIcon;

  /**
   * Private; bind is the only path, so every field is non-null.
   */
  private ListitemFilterSpeciesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterLatinName, @NonNull TextView filterName,
      @NonNull CustomRadioButtonIconLayout filterSelectedIcon) {
    this.rootView = rootView;
    this.filterLatinName = filterLatinName;
    this.filterName = filterName;
    this.filterSelectedIcon = filterSelectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFilterSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFilterSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the false flag keeps the returned view the row
    // itself.
    View root = inflater.inflate(R.layout.listitem_filter_species, parent, false);
    // A null parent is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFilterSpeciesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only filter_name is absent, the first lookup succeeds, the second breaks, and
      // the message names filter_name.
      id = R.id.filter_latin_name;
      TextView filterLatinName = ViewBindings.findChildViewById(rootView, id);
      if (filterLatinName == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_selected_icon;
      CustomRadioButtonIconLayout filterSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout fails if the layout root is of another type.
      return new ListitemFilterSpeciesBinding((LinearLayout) rootView, filterLatinName, filterName,
          filterSelectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
