/*
 * Asks for the current map style without BasePresenter lifecycle hooks.
 */
package com.ixvivik.animaltracker.presentation.presenters

interface MapPresenter {
    fun getCurrentMapStyle()
}
