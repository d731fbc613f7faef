/*
 * Populates the six views of a favorite row holder from the row's root view, and nulls them on
 * unbind. All six lookups are required, so a row layout missing any of these ids, or holding a
 * view of another type, fails when the holder is created. The described field names in each lookup
 * appear in the error message on failure.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.ViewHolder target;

  /**
   * Called through ButterKnife.bind in the holder constructor, with the inflated row as source.
   */
  public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.favorite_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.favorite_name, "field 'mName'", TextView.class);
    target.mLatinName = Utils.findRequiredViewAsType(source, R.id.favorite_species_name, "field 'mLatinName'", TextView.class);
    target.mDistance24h = Utils.findRequiredViewAsType(source, R.id.favorite_distance_24h, "field 'mDistance24h'", TextView.class);
    target.mMoveIndicator = Utils.findRequiredViewAsType(source, R.id.favorite_move_indicator, "field 'mMoveIndicator'", ImageView.class);
    // Container whose visibility the adapter toggles depending on whether a 24-hour distance
    // exists.
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'mDetailsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mLatinName = null;
    target.mDistance24h = null;
    target.mMoveIndicator = null;
    target.mDetailsContainer = null;
  }
}
