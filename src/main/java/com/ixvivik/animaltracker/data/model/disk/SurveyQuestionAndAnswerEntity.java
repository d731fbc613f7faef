/*
 * Immutable AutoValue pair of a question key and its answer, an entry type held in SurveyEntity's
 * list, with an optional id. It is built through Builder and converted with the Gson adapter from
 * typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

@AutoValue
public abstract class SurveyQuestionAndAnswerEntity implements LocalEntity {

    /**
     * build() accepts an entry without an id, while questionKey and answer must both be set to
     * non-null values.
     */
    @Nullable
    @Override
    public abstract String getId();

    public abstract String getQuestionKey();

    public abstract String getAnswer();

    public static TypeAdapter<SurveyQuestionAndAnswerEntity> typeAdapter(Gson gson) {
        return new AutoValue_SurveyQuestionAndAnswerEntity.GsonTypeAdapter(gson);
    }

    public static SurveyQuestionAndAnswerEntity.Builder builder() {
        return new AutoValue_SurveyQuestionAndAnswerEntity.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract SurveyQuestionAndAnswerEntity.Builder setId(String id);

        public abstract SurveyQuestionAndAnswerEntity.Builder setQuestionKey(String questionKey);

        public abstract SurveyQuestionAndAnswerEntity.Builder setAnswer(String answer);

        public abstract SurveyQuestionAndAnswerEntity build();
    }

}
