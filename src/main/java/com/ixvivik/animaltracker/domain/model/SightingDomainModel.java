/*
 * Abstract value type for a sighting of an animal: the animal id, an Instant date, text, an
 * optional email, an attached SurveyDomainModel, and an optional id and backend id. Sightings are
 * created with builder() and modified through toBuilder().
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

public abstract class SightingDomainModel implements DomainModel {

  @Nullable
  @Override
  public abstract String getId();

  public abstract String getAnimalId();

  public abstract Instant getDate();

  public abstract String getText();

  @Nullable
  public abstract String getEmail();

  @Nullable
  public abstract String getBackendId();

  /**
   * Unlike the email and the two ids, the survey getter carries no nullable marking.
   */
  public abstract SurveyDomainModel getSurvey();

  public static Builder builder() {
    return new AutoValue_SightingDomainModel.Builder();
  }

  public abstract Builder toBuilder();

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setAnimalId(String animalId);

    public abstract Builder setDate(Instant date);

    public abstract Builder setText(String text);

    public abstract Builder setEmail(String email);

    public abstract Builder setSurvey(SurveyDomainModel survey);

    public abstract Builder setBackendId(String backendId);

    public abstract SightingDomainModel build();

  }

}
