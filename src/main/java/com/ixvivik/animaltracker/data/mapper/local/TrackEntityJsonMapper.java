/*
 * Binds the shared JSON serializer base to TrackEntity by passing its class token to the
 * superclass.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;

public class TrackEntityJsonMapper extends BaseJsonSerializer<TrackEntity> {

    public TrackEntityJsonMapper() {
        super(TrackEntity.class);
    }
}
