package com.ixvivik.animaltracker.data.cache;

import com.ixvivik.animaltracker.data.model.disk.TrackOfAnimalEntity;

/**
 * A Cache used to store tracks offline
 *
 * Special design contract type - a cache, which is NOT used as cache, but as local DB :-)
 */
public interface OfflineTrackCache extends BaseCache<TrackOfAnimalEntity> {
    /**
     * Stores the raw track string for one animal, keyed by its id; a null track is ignored by the
     * implementation.
     */
    void putTrack(String animalId, String track);
}
