/*
 * Converts a survey between entity and domain model. Its question-and-answer list goes through the
 * injected per-entry mapper, and the image URI list is copied as is. The sighting mapper calls it,
 * and it calls the question-and-answer mapper in the same direction it was called.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.SurveyEntity;
import com.ixvivik.animaltracker.domain.model.SurveyDomainModel;

public class SurveyDataMapper extends BaseTwoWayDataMapper<SurveyEntity, SurveyDomainModel> {

    private final SurveyQuestionAndAnswerDataMapper surveyQuestionAndAnswerDataMapper;

    /**
     * Both directions use the injected mapper without a null check.
     */
    public SurveyDataMapper(SurveyQuestionAndAnswerDataMapper surveyQuestionAndAnswerDataMapper) {
        this.surveyQuestionAndAnswerDataMapper = surveyQuestionAndAnswerDataMapper;
    }

    @Override
    public SurveyDomainModel into(SurveyEntity from) {
        return from != null
                ? SurveyDomainModel.builder()
                .setQuestionsAndAnswers(surveyQuestionAndAnswerDataMapper.into(from.getQuestionsAndAnswers()))
                .setImageUris(from.getImageUris())
                .build()
                : null;
    }

    @Override
    public SurveyEntity from(SurveyDomainModel from) {
        return from != null
                ? SurveyEntity.builder()
                .setQuestionsAndAnswers(surveyQuestionAndAnswerDataMapper.from(from.getQuestionsAndAnswers()))
                .setImageUris(from.getImageUris())
                .build()
                : null;
    }
}
