/*
 * Builds the REST survey body by mapping the local survey's question-and-answer list through the
 * injected per-answer mapper; a null survey gives null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.ixvivik.animaltracker.data.mapper.BaseMapper;
import com.ixvivik.animaltracker.data.model.disk.SurveyEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SurveyRestEntity;

public class SurveyRestMapper extends BaseMapper<SurveyEntity, SurveyRestEntity> {

    private final SurveyQuestionAndAnswerRestMapper surveyQuestionAndAnswerRestMapper;

    public SurveyRestMapper(SurveyQuestionAndAnswerRestMapper surveyQuestionAndAnswerRestMapper) {
        this.surveyQuestionAndAnswerRestMapper = surveyQuestionAndAnswerRestMapper;
    }

    @Override
    public SurveyRestEntity into(SurveyEntity local) {
        if (local != null) {
            SurveyRestEntity output = new SurveyRestEntity();
            // Uses the list overload of into, so each question and answer passes through
            // SurveyQuestionAndAnswerRestMapper.into.
            output.questions = surveyQuestionAndAnswerRestMapper.into(local.getQuestionsAndAnswers());
            return output;
        }
        return null;
    }
}
