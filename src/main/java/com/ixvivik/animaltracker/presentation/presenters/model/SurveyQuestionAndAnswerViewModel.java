/*
 * Immutable value pairing one survey question key with its answer text, built through the builder
 * below. AutoValue supplies the implementation, and both fields may be left null.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
@SuppressWarnings("AutoValueImmutableFields")
public abstract class SurveyQuestionAndAnswerViewModel implements ViewModel {

    /**
     * Returns an empty builder; build still succeeds with nothing set, since every property is
     * nullable.
     */
    public static SurveyQuestionAndAnswerViewModel.Builder builder() {
        return new AutoValue_SurveyQuestionAndAnswerViewModel.Builder();
    }

    @Nullable
    public abstract String getQuestionKey();

    @Nullable
    public abstract String getAnswer();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract SurveyQuestionAndAnswerViewModel.Builder setQuestionKey(String value);

        public abstract SurveyQuestionAndAnswerViewModel.Builder setAnswer(String value);

        public abstract SurveyQuestionAndAnswerViewModel build();
    }

}
