/*
 * Holds the compile-time constant key used to tag log identifiers.
 */
package com.ixvivik.animaltracker.domain.logging

class LogConfiguration {
    companion object {
        const val logIdKey = "log-id"
    }
}
