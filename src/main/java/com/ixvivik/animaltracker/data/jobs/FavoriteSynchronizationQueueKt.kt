/*
 * Holds the preference file name and key for the stored queue, a bulk enqueue helper, and the
 * operation tags the worker matches on.
 */
package com.ixvivik.animaltracker.data.jobs

internal const val FILE_NAME = "favorite-queue"
internal const val QUEUED_JOBS_PREFERENCES_KEY = "queued-jobs"

/**
 * Adds the items at the tail in the collection's iteration order.
 */
fun <T> Queue<T>.push(items: Collection<T>) {
    items.forEach(this::enqueue)
}

const val POST_TAG = "POST"
const val DELETE_TAG = "DELETE"
