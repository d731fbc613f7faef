/*
 * Binds the shared JSON serializer base to SightingEntity by passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;

public class SightingEntityJsonMapper extends BaseJsonSerializer<SightingEntity> {

    public SightingEntityJsonMapper() {
        super(SightingEntity.class);
    }
}
