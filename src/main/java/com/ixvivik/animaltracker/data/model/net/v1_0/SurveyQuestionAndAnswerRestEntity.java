/*
 * One survey entry pairing a question text with its answer text.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

public class SurveyQuestionAndAnswerRestEntity extends BaseRestEntity {

    public String question, answer;

}
