// Stand-in for Spotlight 1.x Shape: the cut-out drawn around a target.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    /** Draws the cut-out centred on point; value is the reveal progress from 0 to 1. */
    void draw(Canvas canvas, PointF point, float value, Paint paint);

    int getHeight();

    int getWidth();
}
