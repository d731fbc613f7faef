/*
 * Binds the shared JSON serializer base to SurveyQuestionAndAnswerEntity, handing that class token
 * to the superclass constructor so it knows the target type.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.SurveyQuestionAndAnswerEntity;

public class SurveyQuestionAndAnswerEntityJsonMapper extends BaseJsonSerializer<SurveyQuestionAndAnswerEntity> {

    public SurveyQuestionAndAnswerEntityJsonMapper() {
        super(SurveyQuestionAndAnswerEntity.class);
    }
}
