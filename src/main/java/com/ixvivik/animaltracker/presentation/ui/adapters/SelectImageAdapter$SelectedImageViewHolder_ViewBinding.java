/*
 * Links a picked-photo holder's image and delete button fields to their views when constructed and
 * clears both on unbind. A second unbind throws.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class SelectImageAdapter$SelectedImageViewHolder_ViewBinding implements Unbinder {
  private SelectImageAdapter.SelectedImageViewHolder target;

  public SelectImageAdapter$SelectedImageViewHolder_ViewBinding(
      SelectImageAdapter.SelectedImageViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.selected_image_item, "field 'mImage'", ImageView.class);
    // Both lookups throw if their id is absent, so the selected-image layout must hold both the
    // image and the delete button.
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.selected_image_item_delete_button, "field 'mDeleteButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectImageAdapter.SelectedImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mDeleteButton = null;
  }
}
