/*
 * Abstract value type for one geographic position with float latitude and longitude, an optional
 * timestamp and an optional id, created through builder().
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

public abstract class LocationDomainModel implements DomainModel {

  @Nullable
  @Override
  public abstract String getId();

  @Nullable
  public abstract OffsetDateTime getTimestamp();

  /**
   * Single-precision floats keep about seven significant digits, so coordinates are stored with
   * that precision.
   */
  public abstract float getLatitude();

  public abstract float getLongitude();

  public static Builder builder() {
    return new AutoValue_LocationDomainModel.Builder();
  }

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setTimestamp(OffsetDateTime timestamp);

    public abstract Builder setLatitude(float latitude);

    public abstract Builder setLongitude(float longitude);

    public abstract LocationDomainModel build();

  }

}
