/*
 * Survey attached to a sighting, holding its list of question-and-answer pairs.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import java.util.List;

public class SurveyRestEntity extends BaseRestEntity {

    public List<SurveyQuestionAndAnswerRestEntity> questions;

}
