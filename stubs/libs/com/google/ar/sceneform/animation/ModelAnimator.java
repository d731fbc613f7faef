// Stand-in for Sceneform's ModelAnimator: an Android ObjectAnimator that plays one animation of a model.
package com.google.ar.sceneform.animation;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.animation.LinearInterpolator;

public final class ModelAnimator {

    private ModelAnimator() {
    }

    /** Plays animation index once from start to end; an index the model lacks is refused. */
    public static ObjectAnimator ofAnimation(AnimatableModel model, int index) {
        if (index < 0 || index >= model.getAnimationCount()) {
            throw new IllegalArgumentException("No animation " + index + " in model with "
                    + model.getAnimationCount() + " animations");
        }
        float duration = model.getAnimationDuration(index);
        Property<AnimatableModel, Float> time = new Property<AnimatableModel, Float>(Float.class, "animationTime") {
            private float current;

            @Override
            public Float get(AnimatableModel object) {
                return current;
            }

            @Override
            public void set(AnimatableModel object, Float value) {
                current = value;
                object.setAnimationTime(index, value);
            }
        };
        ObjectAnimator animator = ObjectAnimator.ofFloat(model, time, 0f, duration);
        animator.setDuration((long) (duration * 1000));
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
