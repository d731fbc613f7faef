/*
 * Abstract value type for an animal track: id, title, type, step resolution, seconds per step and
 * the list of locations, plus an optional annotation and the animal it belongs to. The AutoValue
 * annotations bind it to AutoValue_TrackDomainModel. That class implements the getters,
 * value-based equals and hashCode, and a builder that rejects null for required properties.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

@AutoValue
public abstract class TrackDomainModel implements DomainModel {

  @Override
  public abstract String getId();

  public abstract String getTitle();

  public abstract TrackType getType();

  public abstract TrackStepResolution getStepResolution();

  public abstract float getSecondsPerStep();

  @Nullable
  public abstract TrackAnnotationDomainModel getAnnotation();

  public abstract List<LocationDomainModel> getLocations();

  @Nullable
  public abstract AnimalDomainModel getAnimalOfTrack();

  public static Builder builder() {
    return new AutoValue_TrackDomainModel.Builder();
  }

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setTitle(String title);

    public abstract Builder setType(TrackType type);

    public abstract Builder setStepResolution(TrackStepResolution stepResolution);

    public abstract Builder setSecondsPerStep(float secondsPerStep);

    /**
     * annotation is explicitly nullable on its setter. setAnimalOfTrack is unmarked but also
     * accepts null, in line with the nullable getter.
     */
    public abstract Builder setAnnotation(@Nullable TrackAnnotationDomainModel annotation);

    public abstract Builder setLocations(List<LocationDomainModel> locations);

    public abstract Builder setAnimalOfTrack(AnimalDomainModel animalOfTrack);

    public abstract TrackDomainModel build();

  }

}
