// Stand-in for Sceneform UX RotationController: a horizontal drag turns the selected node about its up axis.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class RotationController extends BaseTransformationController<DragGesture> {
    private static final float DEGREES_PER_PIXEL = 0.5f;

    public RotationController(BaseTransformableNode transformableNode, DragGestureRecognizer gestureRecognizer) {
        super(transformableNode, gestureRecognizer);
    }

    @Override
    protected boolean canStartTransformation(DragGesture gesture) {
        return getTransformableNode().isSelected();
    }

    @Override
    protected void onContinueTransformation(DragGesture gesture) {
        BaseTransformableNode node = getTransformableNode();
        Quaternion delta = new Quaternion(Vector3.up(), gesture.getDelta().x * DEGREES_PER_PIXEL);
        node.setLocalRotation(Quaternion.multiply(node.getLocalRotation(), delta));
    }

    @Override
    protected void onEndTransformation(DragGesture gesture) {
    }
}
