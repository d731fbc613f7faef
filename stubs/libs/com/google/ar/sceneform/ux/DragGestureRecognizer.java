// Stand-in for Sceneform UX DragGestureRecognizer: a one-finger move past the touch slop starts a DragGesture.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;

import java.util.ArrayList;
import java.util.List;

public class DragGestureRecognizer extends BaseGestureRecognizer<DragGesture> {
    private static final float SLOP_DP = 8f;

    private final float slopPixels;
    private float downX;
    private float downY;
    private boolean down;
    private DragGesture gesture;
    private final List<BaseTransformationController<DragGesture>> active = new ArrayList<>();

    DragGestureRecognizer(DisplayMetrics displayMetrics) {
        slopPixels = SLOP_DP * displayMetrics.density;
    }

    @Override
    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = true;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!down) {
                    break;
                }
                if (gesture == null) {
                    if (Math.hypot(motionEvent.getX() - downX, motionEvent.getY() - downY) < slopPixels) {
                        break;
                    }
                    gesture = new DragGesture(downX, downY);
                    for (BaseTransformationController<DragGesture> controller : getControllers()) {
                        if (controller.startTransformation(gesture)) {
                            active.add(controller);
                        }
                    }
                }
                gesture.moveTo(motionEvent.getX(), motionEvent.getY());
                for (BaseTransformationController<DragGesture> controller : active) {
                    controller.continueTransformation(gesture);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gesture != null) {
                    for (BaseTransformationController<DragGesture> controller : active) {
                        controller.endTransformation(gesture);
                    }
                }
                active.clear();
                gesture = null;
                down = false;
                break;
            default:
                break;
        }
    }
}
