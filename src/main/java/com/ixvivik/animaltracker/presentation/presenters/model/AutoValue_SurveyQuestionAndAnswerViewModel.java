/*
 * Holds an immutable pair of a question key and an answer string, both required and non-null. The
 * Builder rejects null at each setter with NullPointerException, and build rejects fields never
 * set with IllegalStateException. As a result, equals, hashCode and toString dereference both
 * fields without null checks.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

final class AutoValue_SurveyQuestionAndAnswerViewModel extends SurveyQuestionAndAnswerViewModel {

  private final String questionKey;

  private final String answer;

  private AutoValue_SurveyQuestionAndAnswerViewModel(
      String questionKey,
      String answer) {
    this.questionKey = questionKey;
    this.answer = answer;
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
    return "SurveyQuestionAndAnswerViewModel{"
        + "questionKey=" + questionKey + ", "
        + "answer=" + answer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SurveyQuestionAndAnswerViewModel) {
      SurveyQuestionAndAnswerViewModel that = (SurveyQuestionAndAnswerViewModel) o;
      // Matches any SurveyQuestionAndAnswerViewModel through its getters; both strings must be
      // equal under String.equals, which is case-sensitive.
      return (this.questionKey.equals(that.getQuestionKey()))
           && (this.answer.equals(that.getAnswer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in questionKey's hash, then repeats with answer,
    // so swapping the two strings usually changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= questionKey.hashCode();
    h$ *= 1000003;
    h$ ^= answer.hashCode();
    return h$;
  }

  static final class Builder extends SurveyQuestionAndAnswerViewModel.Builder {
    private String questionKey;
    private String answer;
    Builder() {
    }
    @Override
    public SurveyQuestionAndAnswerViewModel.Builder setQuestionKey(String questionKey) {
      if (questionKey == null) {
        throw new NullPointerException("Null questionKey");
      }
      this.questionKey = questionKey;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerViewModel.Builder setAnswer(String answer) {
      if (answer == null) {
        throw new NullPointerException("Null answer");
      }
      this.answer = answer;
      return this;
    }
    @Override
    public SurveyQuestionAndAnswerViewModel build() {
      // Builds a space-separated list of unset names, e.g. " answer" when only setQuestionKey was
      // called.
      String missing = "";
      if (questionKey == null) {
        missing += " questionKey";
      }
      if (answer == null) {
        missing += " answer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SurveyQuestionAndAnswerViewModel(
          questionKey,
          answer);
    }
  }

}
