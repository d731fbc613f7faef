// Stand-in for Sceneform UX BaseGestureRecognizer: turns touches into gestures for the controllers attached to it.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGestureRecognizer<T extends BaseGesture<T>> {
    private final List<BaseTransformationController<T>> controllers = new ArrayList<>();

    void addController(BaseTransformationController<T> controller) {
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    void removeController(BaseTransformationController<T> controller) {
        controllers.remove(controller);
    }

    protected List<BaseTransformationController<T>> getControllers() {
        return new ArrayList<>(controllers);
    }

    public abstract void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
}
