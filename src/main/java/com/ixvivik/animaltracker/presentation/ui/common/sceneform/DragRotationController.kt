/*
 * Rotates a selected node about the vertical axis while the user drags horizontally. The drag
 * recognizer passes each gesture step to this controller, which turns the step's x delta into an
 * angle and composes it onto the node's current rotation.
 */
package com.ixvivik.animaltracker.presentation.ui.common.sceneform

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.BaseTransformationController
import com.google.ar.sceneform.ux.DragGesture
import com.google.ar.sceneform.ux.DragGestureRecognizer

class DragRotationController(
    transformableNode: BaseTransformableNode,
    gestureRecognizer: DragGestureRecognizer
) : BaseTransformationController<DragGesture>(transformableNode, gestureRecognizer) {

    // Degrees of rotation around the up axis per unit of horizontal drag.
    var rotationRateDegrees: Float = 0.5F

    /**
     * A drag that starts while the node is not selected never becomes a rotation.
     */
    override fun canStartTransformation(gesture: DragGesture) = transformableNode.isSelected

    override fun onContinueTransformation(gesture: DragGesture) {
        // For example, a delta.x of 20 at rate 0.5 gives 10 degrees, and a leftward drag gives a
        // negative angle.
        val rotationAmount = gesture.delta.x * rotationRateDegrees
        val rotationDelta = Quaternion(Vector3.up(), rotationAmount)

        val localRotation = transformableNode.localRotation
        // The step goes on the right of the existing rotation, so each step adds to the rotation
        // built up so far instead of replacing it.
        transformableNode.localRotation = Quaternion.multiply(localRotation, rotationDelta)
    }

    override fun onEndTransformation(gesture: DragGesture) {
    }
}
