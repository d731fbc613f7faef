// Stand-in for Sceneform's Node: position, rotation and renderable of one scene object.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.RenderableInstance;

public class Node extends NodeParent {
    private NodeParent parent;
    private Vector3 localPosition = new Vector3();
    private Quaternion localRotation = new Quaternion();
    private RenderableInstance renderableInstance;

    public void setParent(NodeParent parent) {
        if (this.parent != null) {
            this.parent.removeChildInternal(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.addChildInternal(this);
        }
    }

    public NodeParent getParent() {
        return parent;
    }

    /**
     * Unlike Sceneform, which hands out and stores copies, this stub shares the Vector3 or
     * Quaternion object itself, so changing it later moves the node.
     */
    public Vector3 getLocalPosition() {
        return localPosition;
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = position;
    }

    public Quaternion getLocalRotation() {
        return localRotation;
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation;
    }

    /** Each node draws its own instance of the renderable. */
    public void setRenderable(Renderable renderable) {
        renderableInstance = renderable == null ? null : new RenderableInstance(renderable);
    }

    public RenderableInstance getRenderableInstance() {
        return renderableInstance;
    }
}
