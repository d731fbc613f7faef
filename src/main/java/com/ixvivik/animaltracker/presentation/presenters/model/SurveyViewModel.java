/*
 * Immutable survey snapshot for display: the answered questions as
 * SurveyQuestionAndAnswerViewModel items plus image URI strings, either list possibly null. Both
 * fields are plain mutable lists, so a list should not be changed after it is handed to the
 * builder.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
@SuppressWarnings("AutoValueImmutableFields")
public abstract class SurveyViewModel implements ViewModel {

    public static SurveyViewModel.Builder builder() {
        return new AutoValue_SurveyViewModel.Builder();
    }

    @Nullable
    public abstract List<SurveyQuestionAndAnswerViewModel> getQuestionsAndAnswers();

    @Nullable
    public abstract List<String> getImageUris();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract SurveyViewModel.Builder setQuestionsAndAnswers(List<SurveyQuestionAndAnswerViewModel> value);

        public abstract SurveyViewModel.Builder setImageUris(List<String> value);

        public abstract SurveyViewModel build();
    }

}
