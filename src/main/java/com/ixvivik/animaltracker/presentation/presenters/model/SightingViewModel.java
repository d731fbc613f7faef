/*
 * Holds an immutable sighting value, built through the AutoValue library, with an animal id, an
 * email, a location, an Instant, a text and a SurveyViewModel.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.google.auto.value.AutoValue;

import org.threeten.bp.Instant;

@AutoValue
public abstract class SightingViewModel implements ViewModel {

    public abstract String getAnimalId();

    public abstract String getEmail();

    public abstract LocationViewModel getLocation();

    public abstract Instant getDate();

    public abstract String getText();

    public abstract SurveyViewModel getSurvey();

    public static Builder builder() {
        // Presets text to the empty string so callers that never call setText can still build; a
        // later setText overrides it.
        return new AutoValue_SightingViewModel.Builder()
                .setText("");
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setAnimalId(final String newValue);

        public abstract Builder setEmail(final String newValue);

        public abstract Builder setLocation(final LocationViewModel newValue);

        public abstract Builder setDate(final Instant newValue);

        public abstract Builder setText(final String newValue);

        public abstract Builder setSurvey(final SurveyViewModel newValue);

        public abstract SightingViewModel build();
    }
}
