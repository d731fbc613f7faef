/*
 * Binds the shared JSON serializer base to TrackOfAnimalEntity, passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.TrackOfAnimalEntity;

public class TrackOfAnimalEntityJsonMapper extends BaseJsonSerializer<TrackOfAnimalEntity> {

    public TrackOfAnimalEntityJsonMapper() {
        super(TrackOfAnimalEntity.class);
    }
}
