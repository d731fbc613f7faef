/*
 * Wraps BottomSheetBehavior with a lock that is fixed at construction. While it is locked, the
 * touch and nested-scroll entry points return false without calling the base class, so the sheet
 * never starts following a gesture. While it is unlocked, each entry point delegates unchanged.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior that ignores the user's drags and flings while locked, so the sheet only
 * changes state through setState.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * This field is final, so a sheet needs a new behavior instance to switch between locked and
     * unlocked.
     */
    private final boolean mLocked;

    public LockableBottomSheetBehavior(boolean locked) {
        super();
        mLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // The && short-circuits, so the base class never sees the event while the sheet is locked.
        return !mLocked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !mLocked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return !mLocked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
