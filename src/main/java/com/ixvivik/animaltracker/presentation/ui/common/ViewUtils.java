package com.ixvivik.animaltracker.presentation.ui.common;

import android.content.res.Resources;

/**
 * View helpers that need no context.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Converts density-independent pixels to pixels with the system display density, rounded to
     * the nearest pixel.
     */
    public static int dpToPx(final int dp) {
        // System resources need no context. For example, 24 dp at density 2.625 gives 63 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
