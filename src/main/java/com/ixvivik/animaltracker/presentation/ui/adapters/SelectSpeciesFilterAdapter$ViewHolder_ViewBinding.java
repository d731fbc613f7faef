/*
 * Binds the three views of a species filter row into a SelectSpeciesFilterAdapter.ViewHolder and
 * later releases them. The constructor looks each view up by id in the row's source view, checks
 * its type and assigns it to the holder's public field, and unbind() sets those fields back to
 * null.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;

public class SelectSpeciesFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSpeciesFilterAdapter.ViewHolder target;

  public SelectSpeciesFilterAdapter$ViewHolder_ViewBinding(SelectSpeciesFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all three ids with matching view
    // types.
    target.mSelectedFilterCustomRadioIconLayout = Utils.findRequiredViewAsType(source, R.id.filter_selected_icon, "field 'mSelectedFilterCustomRadioIconLayout'", CustomRadioButtonIconLayout.class);
    target.mFilterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'mFilterName'", TextView.class);
    target.mFilterLatinName = Utils.findRequiredViewAsType(source, R.id.filter_latin_name, "field 'mFilterLatinName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSpeciesFilterAdapter.ViewHolder target = this.target;
    // A second unbind() on the same binding throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedFilterCustomRadioIconLayout = null;
    target.mFilterName = null;
    target.mFilterLatinName = null;
  }
}
