// Stand-in for Sceneform's SceneView: a plain Android view holding a Scene; touches go to the scene's listeners, nothing is rendered.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SceneView extends View {
    private final Scene scene = new Scene();
    private boolean transparent;
    private boolean running;

    public SceneView(Context context) {
        super(context);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public boolean isTransparent() {
        return transparent;
    }

    /**
     * This only flips a flag; Sceneform's view starts and stops rendering and its frame loop here.
     */
    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scene.onTouchEvent(event);
        return true;
    }
}
