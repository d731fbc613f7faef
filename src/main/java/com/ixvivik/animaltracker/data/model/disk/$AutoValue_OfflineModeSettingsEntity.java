/*
 * Holds offline map settings as a value: a required status plus an optional id, a bounding box
 * given by north-east and south-west latitude/longitude pairs, a zoom range and a style URL. Every
 * field but status may be null, and equality, hashing and toString cover all nine. A builder,
 * created empty or through toBuilder, collects the values and build passes them to the value.
 * setStatus and the constructor refuse a null status, while build refuses a status that was never
 * set.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import javax.annotation.Nullable;

/**
 * Immutable offline mode settings record; only the status is required.
 */
abstract class $AutoValue_OfflineModeSettingsEntity extends OfflineModeSettingsEntity {

  @Nullable
  private final String id;

  /**
   * This is the one required property; equals and hashCode use it without a null check, which the
   * constructor's guard makes sound.
   */
  private final OfflineModeSettingsDomainModel.OfflineModeStatus status;

  /**
   * The four box corners are independent nullables. Nothing here requires them to be all set or
   * all null, or checks that north-east lies north and east of south-west.
   */
  @Nullable
  private final Double northEastLat;

  @Nullable
  private final Double northEastLng;

  @Nullable
  private final Double southWestLat;

  @Nullable
  private final Double southWestLng;

  /**
   * No check ties minZoom to maxZoom, so either may be null or larger than the other.
   */
  @Nullable
  private final Integer minZoom;

  @Nullable
  private final Integer maxZoom;

  @Nullable
  private final String styleUrl;

  $AutoValue_OfflineModeSettingsEntity(
      @Nullable String id,
      OfflineModeSettingsDomainModel.OfflineModeStatus status,
      @Nullable Double northEastLat,
      @Nullable Double northEastLng,
      @Nullable Double southWestLat,
      @Nullable Double southWestLng,
      @Nullable Integer minZoom,
      @Nullable Integer maxZoom,
      @Nullable String styleUrl) {
    this.id = id;
    // Fails at construction with a NullPointerException naming the field, so a value without a
    // status cannot be created.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.northEastLat = northEastLat;
    this.northEastLng = northEastLng;
    this.southWestLat = southWestLat;
    this.southWestLng = southWestLng;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
    this.styleUrl = styleUrl;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Override
  public OfflineModeSettingsDomainModel.OfflineModeStatus getStatus() {
    return status;
  }

  @Nullable
  @Override
  public Double getNorthEastLat() {
    return northEastLat;
  }

  @Nullable
  @Override
  public Double getNorthEastLng() {
    return northEastLng;
  }

  @Nullable
  @Override
  public Double getSouthWestLat() {
    return southWestLat;
  }

  @Nullable
  @Override
  public Double getSouthWestLng() {
    return southWestLng;
  }

  @Nullable
  @Override
  public Integer getMinZoom() {
    return minZoom;
  }

  @Nullable
  @Override
  public Integer getMaxZoom() {
    return maxZoom;
  }

  @Nullable
  @Override
  public String getStyleUrl() {
    return styleUrl;
  }

  @Override
  public String toString() {
    return "OfflineModeSettingsEntity{"
        + "id=" + id + ", "
        + "status=" + status + ", "
        + "northEastLat=" + northEastLat + ", "
        + "northEastLng=" + northEastLng + ", "
        + "southWestLat=" + southWestLat + ", "
        + "southWestLng=" + southWestLng + ", "
        + "minZoom=" + minZoom + ", "
        + "maxZoom=" + maxZoom + ", "
        + "styleUrl=" + styleUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OfflineModeSettingsEntity) {
      OfflineModeSettingsEntity that = (OfflineModeSettingsEntity) o;
      // Boxed Double and Integer fields use their own equals, so Double values compare by bit
      // pattern (NaN equals NaN, 0.0 differs from -0.0). Each nullable field matches only when
      // both sides are null or both are equal. The other side is read through its getters, so any
      // OfflineModeSettingsEntity subclass can compare equal.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && (this.status.equals(that.getStatus()))
           && ((this.northEastLat == null) ? (that.getNorthEastLat() == null) : this.northEastLat.equals(that.getNorthEastLat()))
           && ((this.northEastLng == null) ? (that.getNorthEastLng() == null) : this.northEastLng.equals(that.getNorthEastLng()))
           && ((this.southWestLat == null) ? (that.getSouthWestLat() == null) : this.southWestLat.equals(that.getSouthWestLat()))
           && ((this.southWestLng == null) ? (that.getSouthWestLng() == null) : this.southWestLng.equals(that.getSouthWestLng()))
           && ((this.minZoom == null) ? (that.getMinZoom() == null) : this.minZoom.equals(that.getMinZoom()))
           && ((this.maxZoom == null) ? (that.getMaxZoom() == null) : this.maxZoom.equals(that.getMaxZoom()))
           && ((this.styleUrl == null) ? (that.getStyleUrl() == null) : this.styleUrl.equals(that.getStyleUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, with
    // null fields adding 0. The result therefore depends on field order as well as on the values.
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    h$ ^= (northEastLat == null) ? 0 : northEastLat.hashCode();
    h$ *= 1000003;
    h$ ^= (northEastLng == null) ? 0 : northEastLng.hashCode();
    h$ *= 1000003;
    h$ ^= (southWestLat == null) ? 0 : southWestLat.hashCode();
    h$ *= 1000003;
    h$ ^= (southWestLng == null) ? 0 : southWestLng.hashCode();
    h$ *= 1000003;
    h$ ^= (minZoom == null) ? 0 : minZoom.hashCode();
    h$ *= 1000003;
    h$ ^= (maxZoom == null) ? 0 : maxZoom.hashCode();
    h$ *= 1000003;
    h$ ^= (styleUrl == null) ? 0 : styleUrl.hashCode();
    return h$;
  }

  @Override
  public OfflineModeSettingsEntity.Builder toBuilder() {
    // Starts a builder with all nine current values, so a caller can change one setting, such as
    // the status, and build a new value while this one stays as it is.
    return new Builder(this);
  }

  static class Builder extends OfflineModeSettingsEntity.Builder {
    private String id;
    private OfflineModeSettingsDomainModel.OfflineModeStatus status;
    private Double northEastLat;
    private Double northEastLng;
    private Double southWestLat;
    private Double southWestLng;
    private Integer minZoom;
    private Integer maxZoom;
    private String styleUrl;
    Builder() {
    }
    /**
     * Copies through the getters rather than the fields, so it works from any
     * OfflineModeSettingsEntity.
     */
    private Builder(OfflineModeSettingsEntity source) {
      this.id = source.getId();
      this.status = source.getStatus();
      this.northEastLat = source.getNorthEastLat();
      this.northEastLng = source.getNorthEastLng();
      this.southWestLat = source.getSouthWestLat();
      this.southWestLng = source.getSouthWestLng();
      this.minZoom = source.getMinZoom();
      this.maxZoom = source.getMaxZoom();
      this.styleUrl = source.getStyleUrl();
    }
    @Override
    public OfflineModeSettingsEntity.Builder setId(@Nullable String id) {
      // Null is allowed here and clears any id that toBuilder copied in.
      this.id = id;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus status) {
      // Refuses null at once rather than at build time; an empty builder holds a null status until
      // this is called.
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setNorthEastLat(@Nullable Double northEastLat) {
      this.northEastLat = northEastLat;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setNorthEastLng(@Nullable Double northEastLng) {
      this.northEastLng = northEastLng;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setSouthWestLat(@Nullable Double southWestLat) {
      this.southWestLat = southWestLat;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setSouthWestLng(@Nullable Double southWestLng) {
      this.southWestLng = southWestLng;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setMinZoom(@Nullable Integer minZoom) {
      this.minZoom = minZoom;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setMaxZoom(@Nullable Integer maxZoom) {
      this.maxZoom = maxZoom;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity.Builder setStyleUrl(@Nullable String styleUrl) {
      this.styleUrl = styleUrl;
      return this;
    }
    @Override
    public OfflineModeSettingsEntity build() {
      String missing = "";
      // Status is the only property checked, so a builder given just a status builds a value whose
      // other eight fields are null.
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OfflineModeSettingsEntity(
          this.id,
          this.status,
          this.northEastLat,
          this.northEastLng,
          this.southWestLat,
          this.southWestLng,
          this.minZoom,
          this.maxZoom,
          this.styleUrl);
    }
  }

}
