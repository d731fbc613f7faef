/*
 * Abstract value type for a report about a place: the place id, an Instant date, text, a list of
 * image URIs, and two optional identifiers. New reports come from builder(), and existing ones are
 * changed through toBuilder().
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

public abstract class PlaceReportDomainModel implements DomainModel {

  @Nullable
  @Override
  public abstract String getId();

  public abstract String getPlaceId();

  public abstract Instant getDate();

  public abstract String getText();

  public abstract List<String> getImageUris();

  /**
   * Kept separately from getId; both are nullable, so a report can exist without either
   * identifier.
   */
  @Nullable
  public abstract String getBackendId();

  public static Builder builder() {
    return new AutoValue_PlaceReportDomainModel.Builder();
  }

  public abstract Builder toBuilder();

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setPlaceId(String placeId);

    public abstract Builder setDate(Instant date);

    public abstract Builder setText(String text);

    public abstract Builder setImageUris(List<String> imageUris);

    public abstract Builder setBackendId(String backendId);

    public abstract PlaceReportDomainModel build();

  }
}
