/*
 * Binds the empty-state container, text and icon for fragments that show an empty state. It builds
 * on the base fragment binding, which binds the progress indicator first. Unbind clears these
 * three fields and then calls the base unbind.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class BaseFragmentWithEmptyState_ViewBinding extends BaseFragment_ViewBinding {
    private BaseFragmentWithEmptyState target;

    public BaseFragmentWithEmptyState_ViewBinding(BaseFragmentWithEmptyState target, View source) {
        super(target, source);

        this.target = target;

        // All three lookups are required, so every subclass layout must contain empty_state,
        // empty_state_text and empty_state_icon. The text and icon are checked against TextView
        // and ImageView.
        target.mEmptyStateContainer = Utils.findRequiredView(source, R.id.empty_state, "field 'mEmptyStateContainer'");
        target.mEmptyStateText = Utils.findRequiredViewAsType(source, R.id.empty_state_text, "field 'mEmptyStateText'", TextView.class);
        target.mEmptyStateIcon = Utils.findRequiredViewAsType(source, R.id.empty_state_icon, "field 'mEmptyStateIcon'", ImageView.class);
    }

    @Override
    public void unbind() {

        BaseFragmentWithEmptyState target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEmptyStateContainer = null;
        target.mEmptyStateText = null;
        target.mEmptyStateIcon = null;

        super.unbind();
    }
}
