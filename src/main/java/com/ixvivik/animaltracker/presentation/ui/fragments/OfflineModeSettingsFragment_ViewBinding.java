/*
 * Binds the offline-area settings map screen: the progress animator and main button, the
 * own-location button, the lock icon and the satellite warning label. It also wires clicks for the
 * main button and the map-type button. It extends the clustered map binding, so the map container,
 * the base map buttons and the progress indicator are bound first. Unbind clears these fields and
 * both listeners, then calls the parent unbinds.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OfflineModeSettingsFragment_ViewBinding extends BaseClusteredMapFragment_ViewBinding {
    private OfflineModeSettingsFragment target;

    private View viewSetOfflineAreaButton;
    private View viewChangeMapType;

    public OfflineModeSettingsFragment_ViewBinding(final OfflineModeSettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Required and checked against FABProgressCircle.
        target.mSetOfflineAreaButtonAnimator = Utils.findRequiredViewAsType(source, R.id.set_offline_area_button_animator, "field 'mSetOfflineAreaButtonAnimator'", FABProgressCircle.class);
        // One lookup serves both the field and the click method, so the error text names both.
        view = Utils.findRequiredView(source, R.id.set_offline_area_button, "field 'mSetOfflineAreaButton' and method 'onMainFloatingActionButtonClick'");
        target.mSetOfflineAreaButton = Utils.castView(view, R.id.set_offline_area_button, "field 'mSetOfflineAreaButton'", FloatingActionButton.class);
        viewSetOfflineAreaButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.onMainFloatingActionButtonClick();
            }
        });
        // The base map binding already binds own_location_button as mRequestOwnLocation with a
        // click listener; here it is stored again in a second field, with no new listener.
        target.mOwnLocationButton = Utils.findRequiredViewAsType(source, R.id.own_location_button, "field 'mOwnLocationButton'", FloatingActionButton.class);
        target.mScreenLockIcon = Utils.findRequiredViewAsType(source, R.id.screen_lock_icon, "field 'mScreenLockIcon'", ImageView.class);
        target.mOfflineSatelliteWarning = Utils.findRequiredViewAsType(source, R.id.warning_satellite_type, "field 'mOfflineSatelliteWarning'", TextView.class);
        // The base map binding stores this view as mChangeMapTypeButton without a listener; this
        // is where its click is wired for this screen.
        view = Utils.findRequiredView(source, R.id.change_map_type, "method 'onMapChangeButtonClick'");
        viewChangeMapType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapChangeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {

       OfflineModeSettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSetOfflineAreaButtonAnimator = null;
        target.mSetOfflineAreaButton = null;
        target.mOwnLocationButton = null;
        target.mScreenLockIcon = null;
        target.mOfflineSatelliteWarning = null;

        // Both listeners are detached here, before super.unbind removes the base own-location
        // listener.
        viewSetOfflineAreaButton.setOnClickListener(null);
        viewSetOfflineAreaButton = null;
        viewChangeMapType.setOnClickListener(null);
        viewChangeMapType = null;

        super.unbind();
    }
}
