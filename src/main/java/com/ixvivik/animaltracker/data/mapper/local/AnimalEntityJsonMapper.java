/*
 * Binds the shared JSON serializer base to AnimalEntity by passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;

public class AnimalEntityJsonMapper extends BaseJsonSerializer<AnimalEntity> {

    public AnimalEntityJsonMapper() {
        super(AnimalEntity.class);
    }

}
