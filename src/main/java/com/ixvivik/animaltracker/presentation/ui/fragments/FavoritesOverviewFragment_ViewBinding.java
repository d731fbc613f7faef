/*
 * Binds the favorites list, its refresh container and the filter warning, whose click goes to
 * onClickFilterWarning with the clicked view. It builds on the empty-state binding, so the
 * empty-state and progress views are bound first. Unbind clears the fields and removes the
 * warning's listener before the parent bindings run their own unbind.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.common.SwipeRefreshLayoutWithEmpty;

public class FavoritesOverviewFragment_ViewBinding extends BaseFragmentWithEmptyState_ViewBinding {
    private FavoritesOverviewFragment target;

    private View viewFilterWarning;

    public FavoritesOverviewFragment_ViewBinding(final FavoritesOverviewFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mFavoriteListView = Utils.findRequiredViewAsType(source, R.id.favorite_list, "field 'mFavoriteListView'", RecyclerView.class);
        // Checked against the project's SwipeRefreshLayoutWithEmpty class; a different view type
        // under this id fails binding.
        target.mRefreshContainer = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'mRefreshContainer'", SwipeRefreshLayoutWithEmpty.class);
        view = Utils.findRequiredView(source, R.id.filter_warning, "field 'mFilterWarning' and method 'onClickFilterWarning'");
        // One view backs both the field and the click handler; viewFilterWarning keeps its own
        // reference so unbind can still detach the listener.
        target.mFilterWarning = view;
        viewFilterWarning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilterWarning(p0);
            }
        });
    }

    @Override
    public void unbind() {

        FavoritesOverviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFavoriteListView = null;
        target.mRefreshContainer = null;
        target.mFilterWarning = null;

        // Runs after the fragment field is nulled, which is why the separate reference is needed.
        viewFilterWarning.setOnClickListener(null);
        viewFilterWarning = null;

        super.unbind();
    }
}
