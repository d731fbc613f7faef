/*
 * Holds an immutable value with two lists: question-and-answer entries and image URI strings. The
 * Builder setters throw NullPointerException on null, and build throws IllegalStateException
 * naming any list never set. Otherwise build hands the lists to the private constructor as given.
 * Equality and hashing delegate to List.equals and List.hashCode, so element order matters.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import java.util.List;

final class AutoValue_SurveyViewModel extends SurveyViewModel {

  /**
   * Kept by reference with no copy in this class, so later changes to the passed list show through
   * the getters, equals and hashCode.
   */
  private final List<SurveyQuestionAndAnswerViewModel> questionsAndAnswers;

  private final List<String> imageUris;

  private AutoValue_SurveyViewModel(
      List<SurveyQuestionAndAnswerViewModel> questionsAndAnswers,
      List<String> imageUris) {
    this.questionsAndAnswers = questionsAndAnswers;
    this.imageUris = imageUris;
  }

  @Override
  public List<SurveyQuestionAndAnswerViewModel> getQuestionsAndAnswers() {
    return questionsAndAnswers;
  }

  @Override
  public List<String> getImageUris() {
    return imageUris;
  }

  @Override
  public String toString() {
    return "SurveyViewModel{"
        + "questionsAndAnswers=" + questionsAndAnswers + ", "
        + "imageUris=" + imageUris
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SurveyViewModel) {
      SurveyViewModel that = (SurveyViewModel) o;
      // Two models with the same entries in a different order are not equal, and an empty list
      // equals any other empty list.
      return (this.questionsAndAnswers.equals(that.getQuestionsAndAnswers()))
           && (this.imageUris.equals(that.getImageUris()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= questionsAndAnswers.hashCode();
    h$ *= 1000003;
    h$ ^= imageUris.hashCode();
    return h$;
  }

  static final class Builder extends SurveyViewModel.Builder {
    private List<SurveyQuestionAndAnswerViewModel> questionsAndAnswers;
    private List<String> imageUris;
    Builder() {
    }
    @Override
    public SurveyViewModel.Builder setQuestionsAndAnswers(List<SurveyQuestionAndAnswerViewModel> questionsAndAnswers) {
      if (questionsAndAnswers == null) {
        throw new NullPointerException("Null questionsAndAnswers");
      }
      this.questionsAndAnswers = questionsAndAnswers;
      return this;
    }
    @Override
    public SurveyViewModel.Builder setImageUris(List<String> imageUris) {
      if (imageUris == null) {
        throw new NullPointerException("Null imageUris");
      }
      this.imageUris = imageUris;
      return this;
    }
    @Override
    public SurveyViewModel build() {
      // An empty list counts as set; only a list never passed to its setter is reported missing.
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
      return new AutoValue_SurveyViewModel(
          questionsAndAnswers,
          imageUris);
    }
  }

}
