/*
 * Holds a timestamped latitude and longitude as an immutable LocationViewModel built through the
 * nested Builder, which requires both coordinates and treats the timestamp as optional.
 * toBuilder() reloads a Builder from an instance so a changed copy can be built.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import org.threeten.bp.OffsetDateTime;

final class AutoValue_LocationViewModel extends LocationViewModel {

  private final OffsetDateTime timestamp;
  private final float latitude;
  private final float longitude;

  private AutoValue_LocationViewModel(
      OffsetDateTime timestamp,
      float latitude,
      float longitude) {
    this.timestamp = timestamp;
    this.latitude = latitude;
    this.longitude = longitude;
  }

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
    return "LocationViewModel{"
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
    if (o instanceof LocationViewModel) {
      LocationViewModel that = (LocationViewModel) o;
      // Coordinates are compared by their raw bit patterns via Float.floatToIntBits, so NaN equals
      // NaN while 0.0f and -0.0f are unequal; hashCode folds in the same bits, keeping the two
      // consistent.
      return (this.timestamp == null ? that.getTimestamp() == null : this.timestamp.equals(that.getTimestamp()))
          && Float.floatToIntBits(this.latitude) == Float.floatToIntBits(that.getLatitude())
          && Float.floatToIntBits(this.longitude) == Float.floatToIntBits(that.getLongitude());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(latitude);
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(longitude);
    return h$;
  }

  /**
   * The Builder receives this instance's timestamp and both coordinates, so build() on it succeeds
   * without further calls.
   */
  @Override
  public LocationViewModel.Builder toBuilder() {
    return new AutoValue_LocationViewModel.Builder(this);
  }

  static final class Builder extends LocationViewModel.Builder {
    private OffsetDateTime timestamp;
    /**
     * Boxed so that build() can tell an unset coordinate from 0.0f, which is itself a valid
     * latitude or longitude.
     */
    private Float latitude;
    private Float longitude;
    Builder() {
    }
    private Builder(LocationViewModel source) {
      this.timestamp = source.getTimestamp();
      this.latitude = source.getLatitude();
      this.longitude = source.getLongitude();
    }
    @Override
    public LocationViewModel.Builder setTimestamp(OffsetDateTime timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public LocationViewModel.Builder setLatitude(float latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public LocationViewModel.Builder setLongitude(float longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public LocationViewModel build() {
      String missing = "";
      // Only the coordinates are required: a Builder with just latitude set fails with "Missing
      // required properties: longitude", while a null timestamp passes.
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LocationViewModel(
          this.timestamp,
          this.latitude,
          this.longitude);
    }
  }

}
