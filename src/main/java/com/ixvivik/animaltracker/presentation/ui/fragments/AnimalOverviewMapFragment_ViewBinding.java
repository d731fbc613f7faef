/*
 * Binds the overview map fragment's offline and filter warnings and its buttons, and routes three
 * button clicks to fragment methods. The clustered and base map bindings run first, so their
 * fields are already set when this constructor looks up its views. Each view that gets a listener
 * is kept in its own field so unbind can detach that listener. Unbind clears this level's fields
 * and listeners, then defers to the parent bindings.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AnimalOverviewMapFragment_ViewBinding extends BaseClusteredMapFragment_ViewBinding {
    private AnimalOverviewMapFragment target;

    /**
     * Kept only so unbind can remove the listeners; the fragment itself holds no field for the
     * map-type view at this level.
     */
    private View viewChangeOfflineMode;
    private View viewFilterWarning;
    private View viewChangeMapType;

    public AnimalOverviewMapFragment_ViewBinding(final AnimalOverviewMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mOfflineModeWarning = Utils.findRequiredView(source, R.id.warning_offline_mode, "field 'mOfflineModeWarning'");
        target.mOfflineModeWarningLabel = Utils.findRequiredViewAsType(source, R.id.warning_offline_mode_label, "field 'mOfflineModeWarningLabel'", TextView.class);
        // One lookup serves both a field and a click method, so the error text names both.
        view = Utils.findRequiredView(source, R.id.change_offline_mode, "field 'mChangeOfflineMode' and method 'onChangeOfflineModeClick'");
        // castView checks the found view against FloatingActionButton and throws if it is another
        // type.
        target.mChangeOfflineMode = Utils.castView(view, R.id.change_offline_mode, "field 'mChangeOfflineMode'", FloatingActionButton.class);
        viewChangeOfflineMode = view;
        // The debouncing listener drops a click that arrives right after one it is already
        // handling, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeOfflineModeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_warning, "field 'mFilterWarning' and method 'onFilterWarningClick'");
        target.mFilterWarning = view;
        viewFilterWarning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterWarningClick();
            }
        });
        // The base map binding also binds this change_map_type view, as mChangeMapTypeButton; here
        // it gets its click listener, and the handler receives the clicked view.
        view = Utils.findRequiredView(source, R.id.change_map_type, "method 'onChangeMapTypeButtonClicked'");
        viewChangeMapType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeMapTypeButtonClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {

       AnimalOverviewMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOfflineModeWarning = null;
        target.mOfflineModeWarningLabel = null;
        target.mChangeOfflineMode = null;
        target.mFilterWarning = null;

        // Removing the listeners means the views no longer hold references to the fragment after
        // unbind.
        viewChangeOfflineMode.setOnClickListener(null);
        viewChangeOfflineMode = null;
        viewFilterWarning.setOnClickListener(null);
        viewFilterWarning = null;
        viewChangeMapType.setOnClickListener(null);
        viewChangeMapType = null;

        super.unbind();
    }
}
