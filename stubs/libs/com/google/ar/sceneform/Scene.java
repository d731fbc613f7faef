// Stand-in for Sceneform's Scene: the node tree of a SceneView, its camera and touch listeners.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {

    public interface OnPeekTouchListener {
        void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private final Camera camera = new Camera();
    private final List<OnPeekTouchListener> peekTouchListeners = new ArrayList<>();

    public Camera getCamera() {
        return camera;
    }

    public void addOnPeekTouchListener(OnPeekTouchListener listener) {
        peekTouchListeners.add(listener);
    }

    /** Touches are not hit-tested against models: the result names no node. */
    void onTouchEvent(MotionEvent event) {
        HitTestResult result = new HitTestResult(null);
        for (OnPeekTouchListener listener : new ArrayList<>(peekTouchListeners)) {
            listener.onPeekTouch(result, event);
        }
    }
}
