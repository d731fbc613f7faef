/*
 * Links a search result row holder's icon, name and description fields to their child views when
 * constructed, and clears them on unbind. A second unbind throws because the target reference is
 * already null.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultAdapter$ResultItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ResultItemViewHolder target;

  public SearchResultAdapter$ResultItemViewHolder_ViewBinding(
      SearchResultAdapter.ResultItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the inflated layout
    // must contain all three ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.search_result_animal_icon, "field 'mImageView'", CircleImageView.class);
    target.mSearchResultName = Utils.findRequiredViewAsType(source, R.id.search_result_animal_name, "field 'mSearchResultName'", TextView.class);
    target.mSearchResultDescription = Utils.findRequiredViewAsType(source, R.id.search_result_animal_species_name, "field 'mSearchResultDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.ResultItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes the check above reject a repeat unbind.
    this.target = null;

    target.mImageView = null;
    target.mSearchResultName = null;
    target.mSearchResultDescription = null;
  }
}
