/*
 * Links the add-image tile holder's single image field to its view when constructed and clears it
 * on unbind. A second unbind throws.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class SelectImageAdapter$AddImageViewHolder_ViewBinding implements Unbinder {
  private SelectImageAdapter.AddImageViewHolder target;

  public SelectImageAdapter$AddImageViewHolder_ViewBinding(
      SelectImageAdapter.AddImageViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.selected_image_item, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectImageAdapter.AddImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first lets the null check above catch a repeat call.
    this.target = null;

    target.mImage = null;
  }
}
