/*
 * Immutable AutoValue survey holding image URIs and a list of question-and-answer entries, built
 * through Builder and converted with the Gson adapter from typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class SurveyEntity implements LocalEntity {

    /**
     * The id may be null, unlike most LocalEntity implementations here, so code reading it must
     * handle null.
     */
    @Override
    @Nullable
    public abstract String getId();

    /**
     * Both lists are required; build() fails if either is unset.
     */
    public abstract List<String> getImageUris();

    public abstract List<SurveyQuestionAndAnswerEntity> getQuestionsAndAnswers();

    public static TypeAdapter<SurveyEntity> typeAdapter(Gson gson) {
        return new AutoValue_SurveyEntity.GsonTypeAdapter(gson);
    }

    public static SurveyEntity.Builder builder() {
        return new AutoValue_SurveyEntity.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract SurveyEntity.Builder setId(String id);

        public abstract SurveyEntity.Builder setImageUris(List<String> imageUris);

        public abstract SurveyEntity.Builder setQuestionsAndAnswers(List<SurveyQuestionAndAnswerEntity> questionsAndAnswers);

        public abstract SurveyEntity build();
    }

}
