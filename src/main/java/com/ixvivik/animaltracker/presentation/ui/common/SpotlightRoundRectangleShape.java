/*
 * Implements a Spotlight shape that draws a rounded rectangle, with 10-pixel corner radii, centred
 * on the target point. The size comes either from a view plus a 24-pixel margin or from explicit
 * dimensions. The size is fixed when the shape is constructed, so a view must already be laid out
 * when it is passed in.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.takusemba.spotlight.shape.Shape;

public class SpotlightRoundRectangleShape implements Shape {
    private final int mHeight;
    private final int mWidth;

    public SpotlightRoundRectangleShape(final View view) {
        // Adds 24 pixels to each dimension, 12 on each side, so the highlight frames the view. A
        // 100x40 view gives a 124x64 shape.
        mHeight = view.getHeight() + 24;
        mWidth = view.getWidth() + 24;
    }

    public SpotlightRoundRectangleShape(final int height, final int width) {
        mHeight = height;
        mWidth = width;
    }

    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
        // The half sizes use integer division, so an odd size loses a pixel. A width of 125 gives
        // a half of 62 and a rectangle 124 wide.
        canvas.drawRoundRect(
                new RectF(point.x - mWidth / 2, point.y - mHeight / 2, point.x + mWidth / 2, point.y + mHeight / 2),
                10f,
                10f,
                paint);
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }
}
