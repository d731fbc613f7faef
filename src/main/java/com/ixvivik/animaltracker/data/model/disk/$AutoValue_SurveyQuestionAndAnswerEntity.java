/*
 * Immutable value holding one survey question key, its answer and an optional id. The constructor
 * and the nested builder both reject a null key or answer, while id may stay null. equals,
 * hashCode and toString cover all three fields, and equals accepts any
 * SurveyQuestionAndAnswerEntity by comparing through its getters. The builder takes fields in any
 * order, and build() reports every unset required field at once before it creates
 * AutoValue_SurveyQuestionAndAnswerEntity.
 */
package com.ixvivik.animaltracker.data.model.disk;

import javax.annotation.Nullable;

@SuppressWarnings("AutoValue")
abstract class $AutoValue_SurveyQuestionAndAnswerEntity extends SurveyQuestionAndAnswerEntity {
  private final String id;
  private final String questionKey;
  private final String answer;

  $AutoValue_SurveyQuestionAndAnswerEntity(
      @Nullable String id,
      String questionKey,
      String answer) {
    // id is stored without a check because it is the only nullable field; key and answer each
    // throw a NullPointerException that names the field.
    this.id = id;
    if (questionKey == null) {
      throw new NullPointerException("Null questionKey");
    }
    this.questionKey = questionKey;
    if (answer == null) {
      throw new NullPointerException("Null answer");
    }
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
    return "SurveyQuestionAndAnswerEntity{"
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
    if (o instanceof SurveyQuestionAndAnswerEntity) {
      SurveyQuestionAndAnswerEntity that = (SurveyQuestionAndAnswerEntity) o;
      // A null id matches only another null id, and non-null ids compare with equals, so two
      // entities that differ only in id are unequal.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && (this.questionKey.equals(that.getQuestionKey()))
           && (this.answer.equals(that.getAnswer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in declaration order: multiply the running value by 1000003, then XOR in
    // the field's hash, with a null id adding 0; int overflow just wraps. Any field added to
    // equals must also be added here.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= questionKey.hashCode();
    h *= 1000003;
    h ^= answer.hashCode();
    return h;
  }

  static class Builder extends SurveyQuestionAndAnswerEntity.Builder {
    private String id;
    private String questionKey;
    private String answer;
    @Override
    public SurveyQuestionAndAnswerEntity.Builder setId(String id) {
      // Unlike the other setters this one accepts null, so an id can be cleared after it has been
      // set.
      this.id = id;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerEntity.Builder setQuestionKey(String questionKey) {
      if (questionKey == null) {
        throw new NullPointerException("Null questionKey");
      }
      this.questionKey = questionKey;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerEntity.Builder setAnswer(String answer) {
      if (answer == null) {
        throw new NullPointerException("Null answer");
      }
      this.answer = answer;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerEntity build() {
      // Collects the names of unset required fields, so a builder with neither key nor answer set
      // throws "Missing required properties: questionKey answer". id is not checked because it is
      // optional.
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
      return new AutoValue_SurveyQuestionAndAnswerEntity(
          this.id,
          this.questionKey,
          this.answer);
    }
  }

}
