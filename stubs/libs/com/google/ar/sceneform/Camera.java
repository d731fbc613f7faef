// Stand-in for Sceneform's Camera node: where the scene is seen from.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    private Vector3 lookDirection = new Vector3(0f, 0f, -1f);
    private float verticalFovDegrees = 90f;

    public void setLookDirection(Vector3 lookDirection) {
        this.lookDirection = lookDirection;
    }

    public Vector3 getLookDirection() {
        return lookDirection;
    }

    public float getVerticalFovDegrees() {
        return verticalFovDegrees;
    }

    public void setVerticalFovDegrees(float verticalFovDegrees) {
        this.verticalFovDegrees = verticalFovDegrees;
    }
}
