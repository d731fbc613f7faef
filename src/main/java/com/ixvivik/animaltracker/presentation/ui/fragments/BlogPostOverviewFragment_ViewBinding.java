/*
 * Binds the post list RecyclerView on top of the empty-state and base fragment bindings. Unbind
 * clears the list, then the empty-state views, then the progress indicator.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class BlogPostOverviewFragment_ViewBinding extends BaseFragmentWithEmptyState_ViewBinding {
    private BlogPostOverviewFragment target;

    public BlogPostOverviewFragment_ViewBinding(BlogPostOverviewFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required: a layout without post_list fails at bind time.
        target.mPostListView = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'mPostListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        BlogPostOverviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPostListView = null;

        super.unbind();
    }
}
