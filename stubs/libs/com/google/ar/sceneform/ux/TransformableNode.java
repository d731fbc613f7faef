// Stand-in for Sceneform UX TransformableNode: a node moved and turned by drags once selected.
package com.google.ar.sceneform.ux;

public class TransformableNode extends BaseTransformableNode {
    private final TranslationController translationController;
    private final RotationController rotationController;

    public TransformableNode(TransformationSystem transformationSystem) {
        super(transformationSystem);
        translationController = new TranslationController(this, transformationSystem.getDragRecognizer());
        rotationController = new RotationController(this, transformationSystem.getDragRecognizer());
        addTransformationController(translationController);
        addTransformationController(rotationController);
    }

    public TranslationController getTranslationController() {
        return translationController;
    }

    public RotationController getRotationController() {
        return rotationController;
    }
}
