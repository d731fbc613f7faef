// Stand-in for Sceneform UX TranslationController: dragging the selected node moves it in its plane.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.math.Vector3;

public class TranslationController extends BaseTransformationController<DragGesture> {

    public TranslationController(BaseTransformableNode transformableNode, DragGestureRecognizer gestureRecognizer) {
        super(transformableNode, gestureRecognizer);
    }

    @Override
    protected boolean canStartTransformation(DragGesture gesture) {
        return getTransformableNode().isSelected();
    }

    /** One screen width of drag moves the node by one unit. */
    @Override
    protected void onContinueTransformation(DragGesture gesture) {
        BaseTransformableNode node = getTransformableNode();
        float width = Math.max(1, node.getTransformationSystem().getDisplayMetrics().widthPixels);
        Vector3 position = node.getLocalPosition();
        node.setLocalPosition(new Vector3(position.x + gesture.getDelta().x / width,
                position.y - gesture.getDelta().y / width, position.z));
    }

    @Override
    protected void onEndTransformation(DragGesture gesture) {
    }
}
