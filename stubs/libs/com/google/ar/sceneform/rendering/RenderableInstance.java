// Stand-in for Sceneform's RenderableInstance: one node's copy of a renderable, with its material and animation state.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.animation.AnimatableModel;

public class RenderableInstance implements AnimatableModel {
    private final Renderable renderable;
    private final Material material = new Material();
    private int currentAnimation = -1;
    private float currentAnimationTime;

    public RenderableInstance(Renderable renderable) {
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public Material getMaterial() {
        return material;
    }

    /** The index of the named animation, or -1. */
    public int getAnimationIndex(String name) {
        return renderable.getAnimationNames().indexOf(name);
    }

    @Override
    public int getAnimationCount() {
        return renderable.getAnimationNames().size();
    }

    @Override
    public float getAnimationDuration(int index) {
        return renderable.getAnimationDurations().get(index);
    }

    @Override
    public void setAnimationTime(int index, float timeSeconds) {
        currentAnimation = index;
        currentAnimationTime = timeSeconds;
    }

    /** The animation shown last, or -1 before any. */
    public int getCurrentAnimation() {
        return currentAnimation;
    }

    public float getCurrentAnimationTime() {
        return currentAnimationTime;
    }
}
