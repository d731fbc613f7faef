/*
 * Lifecycle hooks and loadData that every BasePresenter implementation must provide.
 */
package com.ixvivik.animaltracker.presentation.presenters.base

interface BasePresenter {

    fun resume()

    fun pause()

    fun stop()

    fun destroy()

    fun loadData()
}
