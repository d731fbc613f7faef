package com.ixvivik.animaltracker.domain.filter

/**
 * A rule that decides which items are shown on the map; apply returns the items that pass.
 */
abstract class MapFilter<T> {

    /**
     * The filters here return an empty collection, never null, for null input.
     */
    abstract fun apply(unfiltered: Collection<T>?): Collection<T>
}
