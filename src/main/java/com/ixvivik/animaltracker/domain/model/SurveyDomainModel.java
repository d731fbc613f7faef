/*
 * Abstract value type for a filled-in survey: an ordered list of question-and-answer entries, a
 * list of image URIs and an optional id. It is built with builder() or copied and changed with
 * toBuilder().
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

public abstract class SurveyDomainModel implements DomainModel {

  @Nullable
  @Override
  public abstract String getId();

  /**
   * Each entry is a SurveyQuestionAndAnswerDomainModel, whose builder requires a question key and
   * an answer.
   */
  public abstract List<SurveyQuestionAndAnswerDomainModel> getQuestionsAndAnswers();

  public abstract List<String> getImageUris();

  public static Builder builder() {
    return new AutoValue_SurveyDomainModel.Builder();
  }

  public abstract Builder toBuilder();

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setQuestionsAndAnswers(List<SurveyQuestionAndAnswerDomainModel> questionsAndAnswers);

    public abstract Builder setImageUris(List<String> imageUris);

    public abstract SurveyDomainModel build();

  }
}
