/*
 * Maps one local survey answer to its REST form, sending the question key as the question field;
 * null gives null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.ixvivik.animaltracker.data.mapper.BaseMapper;
import com.ixvivik.animaltracker.data.model.disk.SurveyQuestionAndAnswerEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SurveyQuestionAndAnswerRestEntity;

public class SurveyQuestionAndAnswerRestMapper extends BaseMapper<SurveyQuestionAndAnswerEntity, SurveyQuestionAndAnswerRestEntity> {

    @Override
    public SurveyQuestionAndAnswerRestEntity into(SurveyQuestionAndAnswerEntity local) {
        if (local != null) {
            SurveyQuestionAndAnswerRestEntity output = new SurveyQuestionAndAnswerRestEntity();
            // The REST question field gets the question key, not question text.
            output.question = local.getQuestionKey();
            output.answer = local.getAnswer();
            return output;
        }
        return null;
    }
}
