/*
 * Immutable value implementation of SurveyQuestionAndAnswerDomainModel that holds an optional id
 * plus a required question key and answer. Callers reach it through the nested Builder.
 * setQuestionKey and setAnswer reject null straight away, then build() checks that both were set
 * and passes all three values to the private constructor. equals and hashCode compare by value
 * against any SurveyQuestionAndAnswerDomainModel, and a null id equals only another null id.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

final class AutoValue_SurveyQuestionAndAnswerDomainModel extends SurveyQuestionAndAnswerDomainModel {

  private final String id;

  private final String questionKey;

  private final String answer;

  private AutoValue_SurveyQuestionAndAnswerDomainModel(
      @Nullable String id,
      String questionKey,
      String answer) {
    this.id = id;
    this.questionKey = questionKey;
    this.answer = answer;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getQuestionKey() {
    return questionKey;
  }

  @Override
  public String getAnswer() {
    return answer;
  }

  @Override
  public String toString() {
    return "SurveyQuestionAndAnswerDomainModel{"
        + "id=" + id + ", "
        + "questionKey=" + questionKey + ", "
        + "answer=" + answer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SurveyQuestionAndAnswerDomainModel) {
      SurveyQuestionAndAnswerDomainModel that = (SurveyQuestionAndAnswerDomainModel) o;
      // id may be null, so it gets a null-safe comparison; questionKey and answer are dereferenced
      // directly because build() never lets them be null.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && this.questionKey.equals(that.getQuestionKey())
           && this.answer.equals(that.getAnswer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Chains multiply-then-XOR over the three fields in the same order equals checks them, with a
    // null id adding 0, so equal objects hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= questionKey.hashCode();
    h$ *= 1000003;
    h$ ^= answer.hashCode();
    return h$;
  }

  static final class Builder extends SurveyQuestionAndAnswerDomainModel.Builder {
    private String id;
    private String questionKey;
    private String answer;
    @Override
    public SurveyQuestionAndAnswerDomainModel.Builder setId(String id) {
      // No null check here because id is the one optional property.
      this.id = id;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerDomainModel.Builder setQuestionKey(String questionKey) {
      if (questionKey == null) {
        throw new NullPointerException("Null questionKey");
      }
      this.questionKey = questionKey;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerDomainModel.Builder setAnswer(String answer) {
      if (answer == null) {
        throw new NullPointerException("Null answer");
      }
      this.answer = answer;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerDomainModel build() {
      // Collects the name of every unset required property rather than stopping at the first; with
      // neither setter called the message reads "Missing required properties: questionKey answer".
      String missing = "";
      if (this.questionKey == null) {
        missing += " questionKey";
      }
      if (this.answer == null) {
        missing += " answer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SurveyQuestionAndAnswerDomainModel(
          this.id,
          this.questionKey,
          this.answer);
    }
  }

}
