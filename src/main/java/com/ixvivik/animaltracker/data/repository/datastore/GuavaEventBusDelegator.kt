/*
 * Forwards every posted event to the shared Guava EventBus from ApplicationEventBus, so callers
 * depend only on the AnimaltrackerEventBus interface.
 */
package com.ixvivik.animaltracker.data.repository.datastore

import com.ixvivik.animaltracker.data.repository.AnimaltrackerEventBus
import com.ixvivik.animaltracker.domain.ApplicationEventBus
import com.google.common.eventbus.EventBus

class GuavaEventBusDelegator: AnimaltrackerEventBus {

    private val eventBus: EventBus = ApplicationEventBus.getInstance()

    override fun post(event: Any) = eventBus.post(event)
}
