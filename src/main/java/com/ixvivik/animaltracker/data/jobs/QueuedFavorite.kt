/*
 * One queued operation: a tag naming the action and the favorite ids it covers.
 */
package com.ixvivik.animaltracker.data.jobs

data class QueuedFavorite(val tag: String, val favoriteIds: Set<String>)
