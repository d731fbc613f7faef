/*
 * Abstract value type for one survey entry: a question key, its answer and an optional id.
 * builder() returns an AutoValue_SurveyQuestionAndAnswerDomainModel.Builder, whose build() throws
 * IllegalStateException when the key or the answer is unset.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

public abstract class SurveyQuestionAndAnswerDomainModel implements DomainModel {

  @Nullable
  @Override
  public abstract String getId();

  public abstract String getQuestionKey();

  public abstract String getAnswer();

  public static Builder builder() {
    return new AutoValue_SurveyQuestionAndAnswerDomainModel.Builder();
  }

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setQuestionKey(String questionKey);

    public abstract Builder setAnswer(String answer);

    public abstract SurveyQuestionAndAnswerDomainModel build();

  }
}
