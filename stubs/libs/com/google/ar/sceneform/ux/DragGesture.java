// Stand-in for Sceneform UX DragGesture: a one-finger drag with its position and last movement in pixels.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.math.Vector3;

public class DragGesture extends BaseGesture<DragGesture> {
    private Vector3 position;
    private Vector3 delta = new Vector3();

    DragGesture(float x, float y) {
        position = new Vector3(x, y, 0f);
    }

    public Vector3 getPosition() {
        return position;
    }

    /** Movement since the previous update. */
    public Vector3 getDelta() {
        return delta;
    }

    void moveTo(float x, float y) {
        delta = new Vector3(x - position.x, y - position.y, 0f);
        position = new Vector3(x, y, 0f);
    }
}
