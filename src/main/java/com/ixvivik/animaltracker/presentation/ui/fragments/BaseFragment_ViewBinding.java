/*
 * Forms the root of the fragment binding chain: it binds only the optional progress container, and
 * its unbind makes no further super call.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {

        this.target = target;

        // Optional lookup: a layout without progress_container leaves the field null instead of
        // failing, so fragment code must allow for null.
        target.mainProgressIndicator = Utils.findOptionalViewAsType(source, R.id.progress_container, "field 'mainProgressIndicator'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

        BaseFragment target = this.target;
        // Subclass unbinds reach this level last; a repeated unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mainProgressIndicator = null;
    }
}
