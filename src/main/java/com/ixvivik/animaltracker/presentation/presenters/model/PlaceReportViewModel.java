/*
 * Holds an immutable place report value, built through the AutoValue library, with a place id, a
 * location, an Instant, a text and a list of image URIs.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.google.auto.value.AutoValue;

import java.util.List;

import org.threeten.bp.Instant;

@AutoValue
public abstract class PlaceReportViewModel implements ViewModel {

    public abstract String getPlaceId();

    public abstract LocationViewModel getLocation();

    public abstract Instant getDate();

    public abstract String getText();

    public abstract List<String> getImageUris();

    public static Builder builder() {
        // Presets text to the empty string so callers that never call setText can still build; a
        // later setText overrides it.
        return new AutoValue_PlaceReportViewModel.Builder()
                .setText("");
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPlaceId(final String newValue);

        public abstract Builder setLocation(final LocationViewModel newValue);

        public abstract Builder setDate(final Instant newValue);

        public abstract Builder setText(final String newValue);

        public abstract Builder setImageUris(final List<String> newValue);

        public abstract PlaceReportViewModel build();
    }
}
