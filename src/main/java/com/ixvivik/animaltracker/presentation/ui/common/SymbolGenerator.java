package com.ixvivik.animaltracker.presentation.ui.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders a view that is not attached to a window into a bitmap, e.g. to use it as a map symbol.
 */
public final class SymbolGenerator {

    private SymbolGenerator() {
    }

    /**
     * Measures the view at its wanted size, lays it out and draws it; a view that wants no space
     * still gives a 1x1 bitmap.
     */
    public static Bitmap generate(final View view) {
        // UNSPECIFIED lets the view take its wanted size without any parent limit; the 0 size is
        // ignored in this mode.
        final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);

        // Bitmap.createBitmap throws for a zero width or height, so each side is at least 1.
        final int measuredWidth = Math.max(view.getMeasuredWidth(), 1);
        final int measuredHeight = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, measuredWidth, measuredHeight);

        final Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        // Areas the view does not draw stay transparent in the symbol.
        bitmap.eraseColor(android.graphics.Color.TRANSPARENT);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
