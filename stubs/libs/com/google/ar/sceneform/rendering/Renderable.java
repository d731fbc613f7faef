// Stand-in for Sceneform's Renderable: a loaded model's named animations and their lengths.
package com.google.ar.sceneform.rendering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Renderable {
    private final List<String> animationNames;
    private final List<Float> animationDurations;

    Renderable(List<String> animationNames, List<Float> animationDurations) {
        this.animationNames = Collections.unmodifiableList(new ArrayList<>(animationNames));
        this.animationDurations = Collections.unmodifiableList(new ArrayList<>(animationDurations));
    }

    /** Animation names in model order. */
    public List<String> getAnimationNames() {
        return animationNames;
    }

    /** Animation lengths in seconds, in model order. */
    public List<Float> getAnimationDurations() {
        return animationDurations;
    }
}
