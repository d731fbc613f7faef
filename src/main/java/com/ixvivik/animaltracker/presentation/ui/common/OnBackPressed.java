package com.ixvivik.animaltracker.presentation.ui.common;

import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity;

/**
 * Lets a screen intercept the back press before the activity handles it; return true to stop
 * further handling.
 */
public interface OnBackPressed {
    /**
     * @param baseActivity the base activity that received the back button press.
     * @return <code>true</code> if the event should be consumed
     */
    boolean onBackPressed(BaseActivity baseActivity);
}
