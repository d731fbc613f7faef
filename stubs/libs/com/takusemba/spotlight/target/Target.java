// Stand-in for Spotlight 1.x Target: a spot to light up, its shape and the view explaining it.
package com.takusemba.spotlight.target;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.shape.Shape;

public interface Target {
    PointF getPoint();

    Shape getShape();

    View getOverlay();
}
