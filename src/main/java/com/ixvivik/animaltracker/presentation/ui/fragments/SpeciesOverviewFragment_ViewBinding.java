/*
 * Binds the species list RecyclerView on top of the empty-state and base fragment bindings. Unbind
 * clears the list first and then lets the parent bindings clear their views.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class SpeciesOverviewFragment_ViewBinding extends BaseFragmentWithEmptyState_ViewBinding {
    private SpeciesOverviewFragment target;

    public SpeciesOverviewFragment_ViewBinding(SpeciesOverviewFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required: a layout without species_list fails at bind time.
        target.mSpeciesListView = Utils.findRequiredViewAsType(source, R.id.species_list, "field 'mSpeciesListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        SpeciesOverviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSpeciesListView = null;

        super.unbind();
    }
}
