/*
 * Immutable AutoValue record of an animal sighting with a local id, an optional backend id, an
 * animal id, text, date, an optional location, an optional email and an attached survey. It is
 * built through Builder or toBuilder and converted to JSON through the Gson adapter from
 * typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

@AutoValue
public abstract class SightingEntity implements LocalEntity {

    @Override
    public abstract String getId();

    @Nullable
    public abstract String getBackendId();

    public abstract String getAnimalId();

    public abstract String getText();

    public abstract Instant getDate();

    @Nullable
    public abstract LocationEntity getLocation();

    @Nullable
    public abstract String getEmail();

    /**
     * Required: build() fails when no survey is set, while location, email and backendId may stay
     * null.
     */
    public abstract SurveyEntity getSurvey();

    public static TypeAdapter<SightingEntity> typeAdapter(Gson gson) {
        return new AutoValue_SightingEntity.GsonTypeAdapter(gson);
    }

    /**
     * Copies all current values into a new builder for making edited copies.
     */
    public abstract SightingEntity.Builder toBuilder();
    public static SightingEntity.Builder builder() {
        return new AutoValue_SightingEntity.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract SightingEntity.Builder setId(String id);

        public abstract SightingEntity.Builder setBackendId(String id);

        public abstract SightingEntity.Builder setAnimalId(String id);

        public abstract SightingEntity.Builder setText(String text);

        public abstract SightingEntity.Builder setDate(Instant date);

        public abstract SightingEntity.Builder setLocation(LocationEntity location);

        public abstract SightingEntity.Builder setEmail(String email);

        public abstract SightingEntity.Builder setSurvey(SurveyEntity surveyEntity);

        public abstract SightingEntity build();
    }

}
