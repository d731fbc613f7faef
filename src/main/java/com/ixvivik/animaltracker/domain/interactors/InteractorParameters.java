package com.ixvivik.animaltracker.domain.interactors;

/**
 * Marker for the parameters an interactor is executed with.
 */
public interface InteractorParameters {
}
