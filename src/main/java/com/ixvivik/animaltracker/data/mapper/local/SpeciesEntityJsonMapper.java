/*
 * Binds the shared JSON serializer base to SpecieEntity by passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;

public class SpeciesEntityJsonMapper extends BaseJsonSerializer<SpecieEntity> {

    public SpeciesEntityJsonMapper() {
        super(SpecieEntity.class);
    }

}
