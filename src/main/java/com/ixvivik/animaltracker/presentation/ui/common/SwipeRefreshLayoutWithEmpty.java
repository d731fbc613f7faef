package com.ixvivik.animaltracker.presentation.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout whose content holds a list and its empty state side by side: the refresh
 * gesture may start whenever the visible content is scrolled to its top, also while only the
 * empty state shows.
 */
public class SwipeRefreshLayoutWithEmpty extends SwipeRefreshLayout {

    public SwipeRefreshLayoutWithEmpty(final Context context) {
        super(context);
    }

    public SwipeRefreshLayoutWithEmpty(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // Returning true blocks the refresh gesture, so any visible child that can still scroll up
        // wins.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // The refresh indicator itself is an ImageView child of this layout.
            if (child instanceof ImageView) {
                continue;
            }
            if (canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(final View view) {
        // A hidden list behind a visible empty state must not block the gesture, even when it is
        // scrolled down.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // -1 asks whether the content can still move toward its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // Searches nested containers, so a list wrapped in another layout is still found.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (canScrollUp(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
