/*
 * Routes the send-report view's click to onSendReportClick, on top of the base fragment binding,
 * without binding the view to a field. The class is final, so no other binding extends it.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public final class PlaceReportFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PlaceReportFragment target;

    private View viewSendReport;

    public PlaceReportFragment_ViewBinding(final PlaceReportFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.send_report, "method 'onSendReportClick'");
        viewSendReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendReportClick();
            }
        });
    }

    @Override
    public void unbind() {

        // Checks and clears this class's own target field directly, with no local copy; a second
        // call still throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener leaves the view with no reference to the fragment.
        viewSendReport.setOnClickListener(null);
        viewSendReport = null;

        super.unbind();
    }
}
