package com.ixvivik.animaltracker.presentation.ui;

import android.content.Context;

/**
 * Defines the base interface for every view.
 */

public interface BaseView {

    /**
     * @return whether this view was already added to its parent view
     */
    boolean fragmentAddedOnActivity();

    /**
     * Shows a progress of operations.
     */
    void showProgress();

    /**
     * Shows a progress of operations and its message.
     */
    void showProgress(int message, int max);

    /**
     * Hides previously visible progress indicator.
     */
    void hideProgress();

    /**
     * Shows an error to the user.
     */
    void showError(String errorMessage);

    /**
     * @param runnable to execute on main thread without any delay.
     */
    void runOnMainThread(Runnable runnable);

    /**
     * @return context related to this view.
     */
    Context context();

}
