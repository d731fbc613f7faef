/*
 * Wrapper around the queue that is serialized whole as the stored JSON value.
 */
package com.ixvivik.animaltracker.data.jobs

data class QueuedFavorites(val queue: Queue<QueuedFavorite>)
