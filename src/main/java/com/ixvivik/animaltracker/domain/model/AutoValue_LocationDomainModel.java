/*
 * Holds one geographic fix as an immutable value: an optional id and timestamp plus a required
 * float latitude and longitude. It is built only through the nested Builder, whose build requires
 * just the two coordinates. Equality and hashing compare the coordinates by their float bit
 * patterns, which keeps the two consistent.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

final class AutoValue_LocationDomainModel extends LocationDomainModel {

  private final String id;
  private final OffsetDateTime timestamp;
  private final float latitude;
  private final float longitude;

  private AutoValue_LocationDomainModel(
      @Nullable String id,
      @Nullable OffsetDateTime timestamp,
      float latitude,
      float longitude) {
    this.id = id;
    this.timestamp = timestamp;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Nullable
  @Override
  public OffsetDateTime getTimestamp() {
    return timestamp;
  }

  @Override
  public float getLatitude() {
    return latitude;
  }

  @Override
  public float getLongitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "LocationDomainModel{"
        + "id=" + id + ", "
        + "timestamp=" + timestamp + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationDomainModel) {
      LocationDomainModel that = (LocationDomainModel) o;
      // The id and timestamp may each be null and match only another null.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.timestamp == null) ? (that.getTimestamp() == null) : this.timestamp.equals(that.getTimestamp()))
           && (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(that.getLatitude()))
           && (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(that.getLongitude()));
    }
    return false;
  }

  /**
   * A null id or timestamp adds 0. Each coordinate adds its raw bit pattern, so -0.0f and 0.0f
   * hash differently, just as equals tells them apart.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(latitude);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(longitude);
    return h$;
  }

  static final class Builder extends LocationDomainModel.Builder {
    private String id;
    private OffsetDateTime timestamp;
    /**
     * Boxed Float, so an unset coordinate is null; a primitive would default to 0, and build could
     * not tell an unset latitude from a real 0.
     */
    private Float latitude;
    private Float longitude;
    @Override
    public LocationDomainModel.Builder setId(@Nullable String id) {
      this.id = id;
      return this;
    }
    @Override
    public LocationDomainModel.Builder setTimestamp(@Nullable OffsetDateTime timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public LocationDomainModel.Builder setLatitude(float latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public LocationDomainModel.Builder setLongitude(float longitude) {
      this.longitude = longitude;
      return this;
    }
    /**
     * Only the coordinates are required; with neither set the message is "Missing required
     * properties: latitude longitude". The boxed values are unboxed into the constructor only
     * after both pass the null check.
     */
    @Override
    public LocationDomainModel build() {
      String missing = "";
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LocationDomainModel(
          this.id,
          this.timestamp,
          this.latitude,
          this.longitude);
    }
  }

}
