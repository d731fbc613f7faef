/*
 * Holds offline-mode settings as an immutable value: a status, four optional Double coordinates
 * named for north-east and south-west corners, optional minimum and maximum zoom levels, an
 * optional style URL and an optional id. Values go from the nested Builder's setters into build(),
 * which checks only that a status is present and then calls the private constructor. equals and
 * hashCode cover all nine fields, so settings with identical values compare equal. Unlike
 * AnimalViewModel, id may be null here.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;

final class AutoValue_OfflineModeSettingsViewModel extends OfflineModeSettingsViewModel {

  private final String id;
  /**
   * status is the one field guaranteed non-null after build(), since setStatus throws on null and
   * build() rejects an unset status; equals and hashCode call its methods without a guard.
   */
  private final OfflineModeSettingsDomainModel.OfflineModeStatus status;
  /**
   * The four coordinate fields are independent: each can be set or left null on its own, and
   * build() does not check them against each other.
   */
  private final Double northEastLat;
  private final Double northEastLng;
  private final Double southWestLat;
  private final Double southWestLng;
  /**
   * Boxed Integers so an absent zoom limit stays null instead of becoming 0; build() does not
   * compare minZoom with maxZoom.
   */
  private final Integer minZoom;
  private final Integer maxZoom;
  private final String styleUrl;

  /**
   * Stores the arguments unchecked; build() is the only caller.
   */
  private AutoValue_OfflineModeSettingsViewModel(
      String id,
      OfflineModeSettingsDomainModel.OfflineModeStatus status,
      Double northEastLat,
      Double northEastLng,
      Double southWestLat,
      Double southWestLng,
      Integer minZoom,
      Integer maxZoom,
      String styleUrl) {
    this.id = id;
    this.status = status;
    this.northEastLat = northEastLat;
    this.northEastLng = northEastLng;
    this.southWestLat = southWestLat;
    this.southWestLng = southWestLng;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
    this.styleUrl = styleUrl;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public OfflineModeSettingsDomainModel.OfflineModeStatus getStatus() {
    return status;
  }

  @Override
  public Double getNorthEastLat() {
    return northEastLat;
  }

  @Override
  public Double getNorthEastLng() {
    return northEastLng;
  }

  @Override
  public Double getSouthWestLat() {
    return southWestLat;
  }

  @Override
  public Double getSouthWestLng() {
    return southWestLng;
  }

  @Override
  public Integer getMinZoom() {
    return minZoom;
  }

  @Override
  public Integer getMaxZoom() {
    return maxZoom;
  }

  @Override
  public String getStyleUrl() {
    return styleUrl;
  }

  @Override
  public String toString() {
    return "OfflineModeSettingsViewModel{"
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
    if (o instanceof OfflineModeSettingsViewModel) {
      OfflineModeSettingsViewModel that = (OfflineModeSettingsViewModel) o;
      // Accepts any OfflineModeSettingsViewModel and reads the other side through getters. status
      // is compared directly because it is never null; every other field uses a null-aware test,
      // so two nulls match. Double.equals compares bit patterns, so NaN matches NaN and 0.0
      // differs from -0.0.
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && this.status.equals(that.getStatus())
          && (this.northEastLat == null ? that.getNorthEastLat() == null : this.northEastLat.equals(that.getNorthEastLat()))
          && (this.northEastLng == null ? that.getNorthEastLng() == null : this.northEastLng.equals(that.getNorthEastLng()))
          && (this.southWestLat == null ? that.getSouthWestLat() == null : this.southWestLat.equals(that.getSouthWestLat()))
          && (this.southWestLng == null ? that.getSouthWestLng() == null : this.southWestLng.equals(that.getSouthWestLng()))
          && (this.minZoom == null ? that.getMinZoom() == null : this.minZoom.equals(that.getMinZoom()))
          && (this.maxZoom == null ? that.getMaxZoom() == null : this.maxZoom.equals(that.getMaxZoom()))
          && (this.styleUrl == null ? that.getStyleUrl() == null : this.styleUrl.equals(that.getStyleUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash, null counting as 0, in the same order
    // equals checks them, so equal settings hash alike.
    int h$ = 1;
    h$ *= 1000003;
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

  /**
   * Fields start null; status is the only value that must be set before build().
   */
  static final class Builder extends OfflineModeSettingsViewModel.Builder {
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
     * id accepts null, unlike status below.
     */
    @Override
    public OfflineModeSettingsViewModel.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus status) {
      // Failing fast on null means status can never be cleared once set; with the UNKNOWN preset
      // in OfflineModeSettingsViewModel.builder(), a Builder from that factory always has a
      // status.
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setNorthEastLat(Double northEastLat) {
      this.northEastLat = northEastLat;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setNorthEastLng(Double northEastLng) {
      this.northEastLng = northEastLng;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setSouthWestLat(Double southWestLat) {
      this.southWestLat = southWestLat;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setSouthWestLng(Double southWestLng) {
      this.southWestLng = southWestLng;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setMinZoom(Integer minZoom) {
      this.minZoom = minZoom;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setMaxZoom(Integer maxZoom) {
      this.maxZoom = maxZoom;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel.Builder setStyleUrl(String styleUrl) {
      this.styleUrl = styleUrl;
      return this;
    }
    @Override
    public OfflineModeSettingsViewModel build() {
      // The missing list can only ever hold status here: a Builder made with new Builder() and
      // never given a status throws "Missing required properties: status".
      String missing = "";
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OfflineModeSettingsViewModel(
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
