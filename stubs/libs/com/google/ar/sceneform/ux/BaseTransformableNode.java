// Stand-in for Sceneform UX BaseTransformableNode: a node that can be selected and changed by its controllers.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransformableNode extends Node {
    private final TransformationSystem transformationSystem;
    private final List<BaseTransformationController<?>> controllers = new ArrayList<>();

    public BaseTransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public boolean select() {
        return transformationSystem.selectNode(this);
    }

    public boolean isSelected() {
        return transformationSystem.getSelectedNode() == this;
    }

    public void addTransformationController(BaseTransformationController<?> controller) {
        controllers.add(controller);
        controller.setAttached(true);
    }

    public void removeTransformationController(BaseTransformationController<?> controller) {
        controllers.remove(controller);
        controller.setAttached(false);
    }
}
