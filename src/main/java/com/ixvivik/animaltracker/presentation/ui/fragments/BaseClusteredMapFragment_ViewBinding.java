/*
 * Adds the map container field on top of the base map binding. The base map and base fragment
 * bindings run first; on unbind the container is cleared and then the call passes up the chain.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class BaseClusteredMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {
    private BaseClusteredMapFragment target;

    public BaseClusteredMapFragment_ViewBinding(BaseClusteredMapFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required as a plain View, so any view type matches, but the id must be present in the
        // layout.
        target.mMapContainer = Utils.findRequiredView(source, R.id.map_container, "field 'mMapContainer'");
    }

    @Override
    public void unbind() {

        BaseClusteredMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMapContainer = null;

        super.unbind();
    }
}
