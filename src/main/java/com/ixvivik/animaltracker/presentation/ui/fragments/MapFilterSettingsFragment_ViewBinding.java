/*
 * Connects MapFilterSettingsFragment's annotated fields and click handlers to the views under a
 * given root, and undoes that on unbind. The constructor looks up each required view, casting
 * where the field has a type. It installs a debouncing click listener on the six level labels and
 * pins, each forwarding to the fragment's first-, second- or third-level handler. The clickable
 * views are kept in fields so unbind can detach their listeners. unbind also clears the fragment's
 * bound fields and may be called only once.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.AnimalCommunicationStatusFilterView;

public class MapFilterSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private MapFilterSettingsFragment target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener.
     */
    private View view2131362003;
    private View view2131362004;
    private View view2131362005;
    private View view2131362006;
    private View view2131362007;
    private View view2131362008;

    @UiThread
    public MapFilterSettingsFragment_ViewBinding(final MapFilterSettingsFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail with the quoted description when the view is missing or
        // has the wrong type, so a layout without one of these ids breaks at bind time.
        target.mFilterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterList'", RecyclerView.class);
        target.mMoreFilterOptionsHeading = Utils.findRequiredView(source, R.id.more_options_filter_heading, "field 'mMoreFilterOptionsHeading'");
        target.mAnimalCommunicationStatusFilterView = Utils.findRequiredViewAsType(source, R.id.animal_communication_filter_view, "field 'mAnimalCommunicationStatusFilterView'", AnimalCommunicationStatusFilterView.class);
        // The second-level label is both a bound field and a click target, so one lookup serves
        // both. The third-level label below works the same way.
        view = Utils.findRequiredView(source, R.id.communication_filter_second_level_label, "field 'mCommunicationFilterSecondLevelLabel' and method 'onCommunicationFilterSecondLevelClick'");
        target.mCommunicationFilterSecondLevelLabel = Utils.castView(view, R.id.communication_filter_second_level_label, "field 'mCommunicationFilterSecondLevelLabel'", TextView.class);
        view2131362005 = view;
        // The debouncing listener ignores rapid repeat taps before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunicationFilterSecondLevelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.communication_filter_third_level_label, "field 'mCommunicationFilterThirdLevelLabel' and method 'onCommunicationFilterThirdLevelClick'");
        target.mCommunicationFilterThirdLevelLabel = Utils.castView(view, R.id.communication_filter_third_level_label, "field 'mCommunicationFilterThirdLevelLabel'", TextView.class);
        view2131362007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunicationFilterThirdLevelClick();
            }
        });
        target.mInfoBoxContent = Utils.findRequiredViewAsType(source, R.id.info_box_content, "field 'mInfoBoxContent'", TextView.class);
        // The first-level label and all three pins have no field in the fragment; they are looked
        // up only for their click handlers.
        view = Utils.findRequiredView(source, R.id.communication_filter_first_level_label, "method 'onCommunicationFilterFirstLevelClick'");
        view2131362003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunicationFilterFirstLevelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.communication_filter_first_level_pin, "method 'onCommunicationFilterFirstLevelClick'");
        view2131362004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunicationFilterFirstLevelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.communication_filter_second_level_pin, "method 'onCommunicationFilterSecondLevelClick'");
        view2131362006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunicationFilterSecondLevelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.communication_filter_third_level_pin, "method 'onCommunicationFilterThirdLevelClick'");
        view2131362008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunicationFilterThirdLevelClick();
            }
        });
    }

    @Override
    public void unbind() {
        MapFilterSettingsFragment target = this.target;
        // A second call throws instead of touching the fragment's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view references so they no longer point into the old view
        // hierarchy.
        target.mFilterList = null;
        target.mMoreFilterOptionsHeading = null;
        target.mAnimalCommunicationStatusFilterView = null;
        target.mCommunicationFilterSecondLevelLabel = null;
        target.mCommunicationFilterThirdLevelLabel = null;
        target.mInfoBoxContent = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the fragment.
        view2131362005.setOnClickListener(null);
        view2131362005 = null;
        view2131362007.setOnClickListener(null);
        view2131362007 = null;
        view2131362003.setOnClickListener(null);
        view2131362003 = null;
        view2131362004.setOnClickListener(null);
        view2131362004 = null;
        view2131362006.setOnClickListener(null);
        view2131362006 = null;
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
    }
}
