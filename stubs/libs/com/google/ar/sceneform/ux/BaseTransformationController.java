// Stand-in for Sceneform UX BaseTransformationController: changes a node while a gesture of its recognizer lasts.
package com.google.ar.sceneform.ux;

public abstract class BaseTransformationController<T extends BaseGesture<T>> {
    private final BaseTransformableNode transformableNode;
    private final BaseGestureRecognizer<T> gestureRecognizer;
    private boolean enabled = true;

    public BaseTransformationController(BaseTransformableNode transformableNode, BaseGestureRecognizer<T> gestureRecognizer) {
        this.transformableNode = transformableNode;
        this.gestureRecognizer = gestureRecognizer;
    }

    public BaseTransformableNode getTransformableNode() {
        return transformableNode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void setAttached(boolean attached) {
        if (attached) {
            gestureRecognizer.addController(this);
        } else {
            gestureRecognizer.removeController(this);
        }
    }

    boolean startTransformation(T gesture) {
        return enabled && canStartTransformation(gesture);
    }

    void continueTransformation(T gesture) {
        if (enabled) {
            onContinueTransformation(gesture);
        }
    }

    void endTransformation(T gesture) {
        onEndTransformation(gesture);
    }

    protected abstract boolean canStartTransformation(T gesture);

    protected abstract void onContinueTransformation(T gesture);

    protected abstract void onEndTransformation(T gesture);
}
