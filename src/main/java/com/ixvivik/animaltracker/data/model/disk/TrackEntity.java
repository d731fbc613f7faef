/*
 * Immutable AutoValue track of an animal with an id, an animal id, a title, a type and step
 * resolution from the domain model, seconds per step, an ordered list of LocationEntity points and
 * an optional annotation. It is built through Builder and converted with the Gson adapter from
 * typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.domain.model.TrackType;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class TrackEntity implements LocalEntity {

    @Override
    public abstract String getId();

    public abstract String getAnimalId();

    public abstract String getTitle();

    public abstract TrackType getType();

    public abstract TrackStepResolution getStepResolution();

    public abstract float getSecondsPerStep();

    public abstract List<LocationEntity> getLocations();

    /**
     * The only property that may be null; every other one, including the primitive secondsPerStep,
     * must be set before build().
     */
    @Nullable
    public abstract TrackAnnotationEntity getAnnotation();

    public static Builder builder() {
        return new AutoValue_TrackEntity.Builder();
    }

    public static TypeAdapter<TrackEntity> typeAdapter(Gson gson) {
        return new AutoValue_TrackEntity.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setAnimalId(String animalId);

        public abstract Builder setTitle(String title);

        public abstract Builder setType(TrackType type);

        public abstract Builder setStepResolution(TrackStepResolution stepResolution);

        public abstract Builder setSecondsPerStep(float secondsPerStep);

        public abstract Builder setLocations(List<LocationEntity> locations);

        public abstract Builder setAnnotation(@Nullable TrackAnnotationEntity annotation);

        public abstract TrackEntity build();
    }

}
