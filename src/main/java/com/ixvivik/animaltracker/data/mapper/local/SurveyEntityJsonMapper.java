/*
 * Binds the shared JSON serializer base to SurveyEntity by passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.SurveyEntity;

public class SurveyEntityJsonMapper extends BaseJsonSerializer<SurveyEntity> {

    public SurveyEntityJsonMapper() {
        super(SurveyEntity.class);
    }
}
