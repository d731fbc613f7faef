/*
 * Binds the two views of the icon radio button layout, which inflate adds straight into a
 * caller-supplied parent instead of giving the layout a root of its own. Because of that, the
 * binding's root is the parent itself, and bind looks up both children beneath whatever view it is
 * given.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButton;

public final class ViewCustomRadioButtonIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomRadioButton customRadioButton;

  @NonNull
  public final ImageView customRadioButtonIcon;

  private ViewCustomRadioButtonIconBinding(@NonNull View rootView,
      @NonNull CustomRadioButton customRadioButton, @NonNull ImageView customRadioButtonIcon) {
    this.rootView = rootView;
    this.customRadioButton = customRadioButton;
    this.customRadioButtonIcon = customRadioButtonIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomRadioButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull annotation at run time, failing before inflation with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so there is no detached
    // variant and no attachToParent flag here.
    inflater.inflate(R.layout.view_custom_radio_button_icon, parent);
    // Binding against parent means another view under it with the same id could be matched
    // instead, since the lookup returns the first hit it finds.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomRadioButtonIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_radio_button;
      CustomRadioButton customRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customRadioButton == null) {
        break missingId;
      }

      id = R.id.custom_radio_button_icon;
      ImageView customRadioButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (customRadioButtonIcon == null) {
        break missingId;
      }

      return new ViewCustomRadioButtonIconBinding(rootView, customRadioButton,
          customRadioButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
