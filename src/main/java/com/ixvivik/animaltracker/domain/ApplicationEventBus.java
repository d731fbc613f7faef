/*
 * getInstance hands out one shared Guava EventBus, built at class load, so callers of it post and
 * subscribe on the same bus.
 */
package com.ixvivik.animaltracker.domain;

import com.google.common.eventbus.EventBus;

public class ApplicationEventBus {

    private static EventBus guavaEventBus = new EventBus();

    public static EventBus getInstance() {
        if (guavaEventBus == null) {
            guavaEventBus = new EventBus();
        }
        return guavaEventBus;
    }
}
