/*
 * Contract for a first-in, first-out queue of favorite changes awaiting synchronization, each
 * tagged with an operation.
 */
package com.ixvivik.animaltracker.data.jobs

interface FavoriteSynchronizationQueue {

    fun peek(): QueuedFavorite?

    fun isEmpty(): Boolean

    fun dequeue()

    fun clearQueue()

    fun enqueue(tag: String, favoriteId: String)

    fun enqueue(tag: String, favoriteIds: Set<String>)
}
