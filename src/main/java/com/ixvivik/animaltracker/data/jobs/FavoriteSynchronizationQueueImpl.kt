/*
 * Stores the favorite synchronization queue as a single JSON string in private shared preferences,
 * using Gson. Every operation reads and parses the whole queue first. Mutating calls then change
 * it in memory and write the whole queue back. No queue state is held between calls beyond the
 * stored string. apply() updates the in-memory preferences at once and writes to disk in the
 * background.
 */
package com.ixvivik.animaltracker.data.jobs

import android.content.Context
import com.google.gson.Gson

class FavoriteSynchronizationQueueImpl(
    private val context: Context,
    private val gson: Gson,
) : FavoriteSynchronizationQueue {

    override fun peek(): QueuedFavorite? = getPersistedQueued().queue.peek()

    override fun isEmpty(): Boolean = getPersistedQueued().queue.isEmpty()

    override fun dequeue() {
        val persistedQueued = getPersistedQueued()
        persistedQueued.queue.dequeue()
        persistQueued(persistedQueued)
    }

    override fun clearQueue() {
        persistQueued(QueuedFavorites(queue = Queue()))
    }

    override fun enqueue(tag: String, favoriteId: String) {
        val persistedQueued = getPersistedQueued()
        // A single id is wrapped in a one-element set, so the worker always reads ids from a set.
        persistedQueued.queue.enqueue(QueuedFavorite(tag, setOf(favoriteId)))
        persistQueued(persistedQueued)
    }

    override fun enqueue(tag: String, favoriteIds: Set<String>) {
        // An empty set is dropped rather than queued as an entry with no ids.
        if (favoriteIds.isEmpty()) {
            return
        }
        val persistedQueued = getPersistedQueued()
        persistedQueued.queue.enqueue(QueuedFavorite(tag, favoriteIds))
        persistQueued(persistedQueued)
    }

    private fun persistQueued(queue: QueuedFavorites) {
        val queuedJobsSerialized = gson.toJson(queue)
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            .putString(QUEUED_JOBS_PREFERENCES_KEY, queuedJobsSerialized).apply()
    }

    private fun getPersistedQueued(): QueuedFavorites {
        val queuedJobsSerialized = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getString(QUEUED_JOBS_PREFERENCES_KEY, gson.toJson(QueuedFavorites(queue = Queue())))
        return gson.fromJson<QueuedFavorites>(
            queuedJobsSerialized, QueuedFavorites::class.java
        )
    }
}
