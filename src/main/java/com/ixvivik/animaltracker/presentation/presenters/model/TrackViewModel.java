/*
 * Immutable display model of one track: its identifiers, title, the tracked animal, domain type
 * and step resolution, an annotation, a seconds-per-step value and the ordered location list.
 * Every reference property is nullable, so callers must check before use. toBuilder lets a
 * presenter copy a track and change single fields, for example only the locations.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import androidx.annotation.Nullable;

import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.domain.model.TrackType;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
@SuppressWarnings("AutoValueImmutableFields")
public abstract class TrackViewModel implements ViewModel {

    public static Builder builder() {
        return new AutoValue_TrackViewModel.Builder();
    }

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getTabId();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract AnimalViewModel getAnimalOfTrack();

    @Nullable
    public abstract TrackType getType();

    @Nullable
    public abstract TrackStepResolution getStepResolution();

    @Nullable
    public abstract TrackAnnotationViewModel getAnnotation();

    /**
     * Primitive float, so unlike the other properties it cannot be null, and build throws
     * IllegalStateException if setSecondsPerStep was never called.
     */
    public abstract float getSecondsPerStep();

    @Nullable
    public abstract List<LocationViewModel> getLocations();

    /**
     * Returns a builder prefilled with all current values; the original instance stays unchanged.
     */
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setId(String value);

        public abstract Builder setTabId(String value);

        public abstract Builder setTitle(String title);

        public abstract Builder setAnimalOfTrack(AnimalViewModel value);

        public abstract Builder setType(TrackType value);

        public abstract Builder setStepResolution(TrackStepResolution value);

        public abstract Builder setAnnotation(TrackAnnotationViewModel value);

        public abstract Builder setSecondsPerStep(float value);

        public abstract Builder setLocations(List<LocationViewModel> value);

        public abstract TrackViewModel build();
    }

}
