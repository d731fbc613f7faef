/*
 * Binds the four views of a species row into a SpeciesAdapter.ViewHolder and later releases them.
 * The constructor finds each view by id in the source view and assigns it after a type check;
 * unbind() nulls those fields and the stored target.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class SpeciesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeciesAdapter.ViewHolder target;

  public SpeciesAdapter$ViewHolder_ViewBinding(SpeciesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup needs the row layout to hold the id with a matching view type.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.species_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.species_name, "field 'mName'", TextView.class);
    target.mLatinName = Utils.findRequiredViewAsType(source, R.id.species_latin_name, "field 'mLatinName'", TextView.class);
    target.mProtectedSpeciesIcon = Utils.findRequiredViewAsType(source, R.id.protected_species_icon, "field 'mProtectedSpeciesIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeciesAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mLatinName = null;
    target.mProtectedSpeciesIcon = null;
  }
}
