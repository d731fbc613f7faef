/*
 * Minimal first-in, first-out list. Items are added at the end and read or removed from index
 * zero, and peek and dequeue return null when the queue is empty.
 */
package com.ixvivik.animaltracker.data.jobs

class Queue<T> {

    /**
     * The stored JSON holds this list, and Gson rebuilds the queue from it.
     */
    val elements: MutableList<T> = ArrayList()

    fun isEmpty(): Boolean = elements.isEmpty()

    fun count(): Int = elements.size

    fun enqueue(item: T): Boolean {
        return elements.add(item)
    }

    fun dequeue(): T? {
        if (!isEmpty()) {
            return elements.removeAt(0)
        } else {
            return null
        }
    }

    fun peek(): T? {
        if (!isEmpty()) {
            return elements[0]
        } else {
            return null
        }
    }

    override fun toString(): String {
        return elements.toString()
    }

}
