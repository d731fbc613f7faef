/*
 * Binds the map fragment's floating buttons on top of the base fragment binding and routes the
 * own-location button's click. The map-type and own-location buttons are required. The pin-type
 * and play/pause buttons are optional and stay null when the layout lacks them. The own-location
 * view is kept so unbind can remove its listener before the base binding clears the progress
 * indicator.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BaseMapFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BaseMapFragment target;

    private View viewOwnLocationButton;

    public BaseMapFragment_ViewBinding(final BaseMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Required here; the overview map and offline settings bindings attach their own click
        // listeners to this same view.
        target.mChangeMapTypeButton = Utils.findRequiredViewAsType(source, R.id.change_map_type, "field 'mChangeMapTypeButton'", FloatingActionButton.class);
        // Optional lookups return null when absent, so mChangePinTypeButton and mPlayPauseFab need
        // null checks in the fragment.
        target.mChangePinTypeButton = Utils.findOptionalViewAsType(source, R.id.change_location_pin_type, "field 'mChangePinTypeButton'", FloatingActionButton.class);
        target.mPlayPauseFab = Utils.findOptionalViewAsType(source, R.id.play_pause_fab, "field 'mPlayPauseFab'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.own_location_button, "field 'mRequestOwnLocation' and method 'onOwnLocationButtonClick'");
        target.mRequestOwnLocation = Utils.castView(view, R.id.own_location_button, "field 'mRequestOwnLocation'", FloatingActionButton.class);
        viewOwnLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler receives the clicked view.
                target.onOwnLocationButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        BaseMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mChangeMapTypeButton = null;
        target.mChangePinTypeButton = null;
        target.mPlayPauseFab = null;
        target.mRequestOwnLocation = null;

        // Detaches the listener so the button stops referring to the fragment.
        viewOwnLocationButton.setOnClickListener(null);
        viewOwnLocationButton = null;

        super.unbind();
    }
}
