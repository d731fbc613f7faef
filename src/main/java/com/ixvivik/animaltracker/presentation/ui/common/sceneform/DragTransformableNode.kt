/*
 * Builds a transformable node whose drag behaviour comes from the drag rotation controller. The
 * init block creates that controller from the system's shared drag recognizer and swaps it in for
 * the default translation and rotation controllers.
 */
package com.ixvivik.animaltracker.presentation.ui.common.sceneform

import com.google.ar.sceneform.ux.TransformableNode
import com.google.ar.sceneform.ux.TransformationSystem

class DragTransformableNode(transformationSystem: TransformationSystem) :
    TransformableNode(transformationSystem) {

    private val dragRotationController: DragRotationController

    init {
        val dragRecognizer = transformationSystem.dragRecognizer
        dragRotationController = DragRotationController(this, dragRecognizer)

        translationController.isEnabled = false

        // Replace the TranslationController and RotationController with the DragRotationController.
        removeTransformationController(translationController)
        removeTransformationController(rotationController)
        // This is added only after the defaults are removed, so drags reach this controller
        // instead of theirs.
        addTransformationController(dragRotationController)
    }
}
