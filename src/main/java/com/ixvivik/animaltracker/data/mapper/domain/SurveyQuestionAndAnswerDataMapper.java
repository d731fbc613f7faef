/*
 * Copies one survey entry, a question key and its answer, between entity and domain model in both
 * directions, returning null for null input.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.SurveyQuestionAndAnswerEntity;
import com.ixvivik.animaltracker.domain.model.SurveyQuestionAndAnswerDomainModel;

public class SurveyQuestionAndAnswerDataMapper extends BaseTwoWayDataMapper<SurveyQuestionAndAnswerEntity, SurveyQuestionAndAnswerDomainModel> {

    /**
     * Key and answer are copied unchecked, so an entry with a null key or null answer passes
     * through unchanged.
     */
    @Override
    public SurveyQuestionAndAnswerDomainModel into(SurveyQuestionAndAnswerEntity from) {
        return from != null
                ? SurveyQuestionAndAnswerDomainModel.builder()
                .setQuestionKey(from.getQuestionKey())
                .setAnswer(from.getAnswer())
                .build()
                : null;
    }

    @Override
    public SurveyQuestionAndAnswerEntity from(SurveyQuestionAndAnswerDomainModel from) {
        return from != null
                ? SurveyQuestionAndAnswerEntity.builder()
                .setQuestionKey(from.getQuestionKey())
                .setAnswer(from.getAnswer())
                .build()
                : null;
    }
}
