/*
 * Holds a timestamped coordinate pair as a value, with latitude and longitude as primitive floats
 * and a timestamp that may be null. The builder keeps the coordinates as boxed Floats so that
 * build can tell an unset coordinate from zero. There is no toBuilder path, so any change needs a
 * fresh builder.
 */
package com.ixvivik.animaltracker.data.model.disk;

import javax.annotation.Nullable;
import org.threeten.bp.OffsetDateTime;

/**
 * Immutable location record; the timestamp may be null, the coordinates are required.
 */
abstract class $AutoValue_LocationEntity extends LocationEntity {

  @Nullable
  private final OffsetDateTime timestamp;

  private final float latitude;

  private final float longitude;

  $AutoValue_LocationEntity(
      @Nullable OffsetDateTime timestamp,
      float latitude,
      float longitude) {
    this.timestamp = timestamp;
    this.latitude = latitude;
    this.longitude = longitude;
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
    return "LocationEntity{"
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
    if (o instanceof LocationEntity) {
      LocationEntity that = (LocationEntity) o;
      // Floats are compared by their bit patterns, so NaN equals NaN while 0.0f and -0.0f count as
      // different. A null timestamp matches only another null timestamp.
      return ((this.timestamp == null) ? (that.getTimestamp() == null) : this.timestamp.equals(that.getTimestamp()))
           && (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(that.getLatitude()))
           && (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(that.getLongitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null timestamp adds 0, and fields are mixed in declaration order, so reordering them
    // changes every hash value.
    h$ ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(latitude);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(longitude);
    return h$;
  }

  static class Builder extends LocationEntity.Builder {
    private OffsetDateTime timestamp;
    /**
     * These are boxed so that null marks a coordinate that was never set; setLatitude(0f) still
     * counts as set.
     */
    private Float latitude;
    private Float longitude;
    Builder() {
    }
    @Override
    public LocationEntity.Builder setTimestamp(@Nullable OffsetDateTime timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public LocationEntity.Builder setLatitude(float latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public LocationEntity.Builder setLongitude(float longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public LocationEntity build() {
      String missing = "";
      // Both coordinates are checked before failing, so a builder with neither set reports
      // "Missing required properties: latitude longitude" in one exception. The timestamp is never
      // checked.
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LocationEntity(
          this.timestamp,
          this.latitude,
          this.longitude);
    }
  }

}
