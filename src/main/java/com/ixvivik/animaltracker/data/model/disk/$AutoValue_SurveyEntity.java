/*
 * Holds a survey as an immutable value: an optional id, a list of SurveyQuestionAndAnswerEntity
 * items and a list of image URI strings. Both lists are required and the id may stay null, so an
 * instance can be created without an id. equals and hashCode cover all three fields. The nested
 * Builder starts empty and validates the two lists in build.
 */
package com.ixvivik.animaltracker.data.model.disk;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SurveyEntity extends SurveyEntity {

  private final String id;

  private final List<SurveyQuestionAndAnswerEntity> questionsAndAnswers;

  private final List<String> imageUris;

  /**
   * Only the two lists are null-checked. Empty lists pass, so a survey with no questions and no
   * images is valid.
   */
  $AutoValue_SurveyEntity(
      @Nullable String id,
      List<SurveyQuestionAndAnswerEntity> questionsAndAnswers,
      List<String> imageUris) {
    this.id = id;
    if (questionsAndAnswers == null) {
      throw new NullPointerException("Null questionsAndAnswers");
    }
    this.questionsAndAnswers = questionsAndAnswers;
    if (imageUris == null) {
      throw new NullPointerException("Null imageUris");
    }
    this.imageUris = imageUris;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Override
  public List<SurveyQuestionAndAnswerEntity> getQuestionsAndAnswers() {
    return questionsAndAnswers;
  }

  @Override
  public List<String> getImageUris() {
    return imageUris;
  }

  @Override
  public String toString() {
    return "SurveyEntity{"
        + "id=" + id + ", "
        + "questionsAndAnswers=" + questionsAndAnswers + ", "
        + "imageUris=" + imageUris
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Lists are compared with List.equals, so element order and each element's equals decide the
    // outcome. A null id equals only another null id.
    if (o instanceof SurveyEntity) {
      SurveyEntity that = (SurveyEntity) o;
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && (this.questionsAndAnswers.equals(that.getQuestionsAndAnswers()))
           && (this.imageUris.equals(that.getImageUris()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme over id, questionsAndAnswers and
    // imageUris. A null id contributes 0, and an empty list contributes 1, the List.hashCode of an
    // empty list.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= questionsAndAnswers.hashCode();
    h$ *= 1000003;
    h$ ^= imageUris.hashCode();
    return h$;
  }

  static class Builder extends SurveyEntity.Builder {
    private String id;
    private List<SurveyQuestionAndAnswerEntity> questionsAndAnswers;
    private List<String> imageUris;
    Builder() {
    }
    @Override
    public SurveyEntity.Builder setId(@Nullable String id) {
      this.id = id;
      return this;
    }
    @Override
    public SurveyEntity.Builder setQuestionsAndAnswers(List<SurveyQuestionAndAnswerEntity> questionsAndAnswers) {
      if (questionsAndAnswers == null) {
        throw new NullPointerException("Null questionsAndAnswers");
      }
      this.questionsAndAnswers = questionsAndAnswers;
      return this;
    }
    @Override
    public SurveyEntity.Builder setImageUris(List<String> imageUris) {
      if (imageUris == null) {
        throw new NullPointerException("Null imageUris");
      }
      this.imageUris = imageUris;
      return this;
    }
    @Override
    public SurveyEntity build() {
      // With neither list set the message is "Missing required properties: questionsAndAnswers
      // imageUris". An unset id is allowed.
      String missing = "";
      if (questionsAndAnswers == null) {
        missing += " questionsAndAnswers";
      }
      if (imageUris == null) {
        missing += " imageUris";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SurveyEntity(
          this.id,
          this.questionsAndAnswers,
          this.imageUris);
    }
  }

}
