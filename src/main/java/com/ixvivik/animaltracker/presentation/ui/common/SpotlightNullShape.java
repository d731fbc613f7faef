/*
 * Implements a Spotlight shape that draws nothing and reports zero width and height, so a target
 * built with it shows no visible cutout.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.takusemba.spotlight.shape.Shape;

public class SpotlightNullShape implements Shape {
    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }
}
