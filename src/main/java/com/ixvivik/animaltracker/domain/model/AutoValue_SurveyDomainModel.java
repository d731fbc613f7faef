/*
 * Holds one survey as an optional id plus a required list of question-and-answer entries and a
 * required list of image URIs. The nested Builder makes sure both lists are present, though either
 * may be empty, and toBuilder copies an existing survey back into a builder so it can be changed.
 * equals and hashCode delegate to the lists, so two surveys match when their entries are equal and
 * in the same order.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_SurveyDomainModel extends SurveyDomainModel {

  private final String id;

  private final List<SurveyQuestionAndAnswerDomainModel> questionsAndAnswers;

  private final List<String> imageUris;

  /**
   * Private, so instances come from Builder.build; the lists are stored as given, with no copying
   * here.
   */
  private AutoValue_SurveyDomainModel(
      @Nullable String id,
      List<SurveyQuestionAndAnswerDomainModel> questionsAndAnswers,
      List<String> imageUris) {
    this.id = id;
    this.questionsAndAnswers = questionsAndAnswers;
    this.imageUris = imageUris;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Override
  public List<SurveyQuestionAndAnswerDomainModel> getQuestionsAndAnswers() {
    return questionsAndAnswers;
  }

  @Override
  public List<String> getImageUris() {
    return imageUris;
  }

  @Override
  public String toString() {
    return "SurveyDomainModel{"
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
    if (o instanceof SurveyDomainModel) {
      SurveyDomainModel that = (SurveyDomainModel) o;
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
          && (this.questionsAndAnswers.equals(that.getQuestionsAndAnswers()))
          && (this.imageUris.equals(that.getImageUris()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    // A list's hash code depends on each element and its position, so reordering answers or image
    // URIs changes the survey's hash as well as its equality.
    h$ ^= questionsAndAnswers.hashCode();
    h$ *= 1000003;
    h$ ^= imageUris.hashCode();
    return h$;
  }

  @Override
  public SurveyDomainModel.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends SurveyDomainModel.Builder {
    private String id;
    private List<SurveyQuestionAndAnswerDomainModel> questionsAndAnswers;
    private List<String> imageUris;
    Builder() {
    }
    /**
     * Copies the source's id and both list references, so calling build with no further setters
     * yields a survey equal to the source.
     */
    private Builder(SurveyDomainModel source) {
      this.id = source.getId();
      this.questionsAndAnswers = source.getQuestionsAndAnswers();
      this.imageUris = source.getImageUris();
    }
    @Override
    public SurveyDomainModel.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SurveyDomainModel.Builder setQuestionsAndAnswers(List<SurveyQuestionAndAnswerDomainModel> questionsAndAnswers) {
      if (questionsAndAnswers == null) {
        throw new NullPointerException("Null questionsAndAnswers");
      }
      this.questionsAndAnswers = questionsAndAnswers;
      return this;
    }
    @Override
    public SurveyDomainModel.Builder setImageUris(List<String> imageUris) {
      if (imageUris == null) {
        throw new NullPointerException("Null imageUris");
      }
      this.imageUris = imageUris;
      return this;
    }
    @Override
    public SurveyDomainModel build() {
      // id is not checked because it may be null. An unset list is reported by name, while an
      // empty list passes.
      String missing = "";
      if (this.questionsAndAnswers == null) {
        missing += " questionsAndAnswers";
      }
      if (this.imageUris == null) {
        missing += " imageUris";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SurveyDomainModel(
          this.id,
          this.questionsAndAnswers,
          this.imageUris);
    }
  }

}
