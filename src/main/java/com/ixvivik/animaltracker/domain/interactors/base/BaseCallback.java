package com.ixvivik.animaltracker.domain.interactors.base;

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle;

/**
 * Error path shared by all interactor callbacks.
 */
public interface BaseCallback {
    /**
     * Every failure path shown here posts this through MainThread rather than calling it directly.
     */
    void onError(ErrorBundle errorBundle);
}
