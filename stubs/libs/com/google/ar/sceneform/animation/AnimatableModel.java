// Stand-in for Sceneform's AnimatableModel: a model whose animations can be played.
package com.google.ar.sceneform.animation;

public interface AnimatableModel {
    int getAnimationCount();

    /** Length of the animation in seconds. */
    float getAnimationDuration(int index);

    /** Shows the animation at the given time in seconds. */
    void setAnimationTime(int index, float timeSeconds);
}
