/*
 * Fixes the cache contract to sighting entities.
 */
package com.ixvivik.animaltracker.data.cache;

import com.ixvivik.animaltracker.data.model.disk.SightingEntity;

public interface SightingCache extends BaseCache<SightingEntity> {
}
