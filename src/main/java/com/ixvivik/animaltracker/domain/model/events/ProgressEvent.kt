package com.ixvivik.animaltracker.domain.model.events

/**
 * Event carrying the progress of a longer running load: currentItem of overallItems are done.
 */
data class ProgressEvent(val currentItem: Int, val overallItems: Int)
