/*
 * Holds one report about a place as an immutable value. It has two optional ids, id and backendId,
 * plus a required place id, text, Instant date and list of image URIs. The nested Builder rejects
 * null for each required property in its setter, and build names every one still unset before
 * calling the private constructor. toBuilder starts a Builder from an existing report, so a
 * changed copy can be built. equals and hashCode cover all six properties, with the two ids
 * compared null-safely.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

final class AutoValue_PlaceReportDomainModel extends PlaceReportDomainModel {

  private final String id;
  private final String backendId;
  private final String placeId;
  private final String text;
  private final Instant date;
  private final List<String> imageUris;

  /**
   * Stores imageUris as the given reference; an empty list is allowed, and only null is rejected
   * by the Builder.
   */
  private AutoValue_PlaceReportDomainModel(
      @Nullable String id,
      @Nullable String backendId,
      String placeId,
      String text,
      Instant date,
      List<String> imageUris) {
    this.id = id;
    this.backendId = backendId;
    this.placeId = placeId;
    this.text = text;
    this.date = date;
    this.imageUris = imageUris;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Nullable
  @Override
  public String getBackendId() {
    return backendId;
  }

  @Override
  public String getPlaceId() {
    return placeId;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public Instant getDate() {
    return date;
  }

  @Override
  public List<String> getImageUris() {
    return imageUris;
  }

  @Override
  public String toString() {
    return "PlaceReportDomainModel{"
        + "id=" + id + ", "
        + "backendId=" + backendId + ", "
        + "placeId=" + placeId + ", "
        + "text=" + text + ", "
        + "date=" + date + ", "
        + "imageUris=" + imageUris
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // List.equals is order-sensitive, so the same URIs in another order make two reports unequal.
    // id and backendId may each be null and match only null.
    if (o instanceof PlaceReportDomainModel) {
      PlaceReportDomainModel that = (PlaceReportDomainModel) o;
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.backendId == null) ? (that.getBackendId() == null) : this.backendId.equals(that.getBackendId()))
           && (this.placeId.equals(that.getPlaceId()))
           && (this.text.equals(that.getText()))
           && (this.date.equals(that.getDate()))
           && (this.imageUris.equals(that.getImageUris()));
    }
    return false;
  }

  /**
   * Follows the same field order as equals: start at 1, multiply by 1000003 with int wraparound,
   * and XOR in each field hash. A null id or backendId adds 0, and List.hashCode depends on
   * element order, matching equals.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (backendId == null) ? 0 : backendId.hashCode();
    h$ *= 1000003;
    h$ ^= placeId.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    h$ *= 1000003;
    h$ ^= imageUris.hashCode();
    return h$;
  }

  @Override
  public PlaceReportDomainModel.Builder toBuilder() {
    return new AutoValue_PlaceReportDomainModel.Builder(this);
  }

  static final class Builder extends PlaceReportDomainModel.Builder {
    private String id;
    private String backendId;
    private String placeId;
    private String text;
    private Instant date;
    private List<String> imageUris;
    Builder() {
    }
    /**
     * Copies both optional ids as they are, so build on an unchanged copy gives a report equal to
     * source, including one with no backend id.
     */
    private Builder(PlaceReportDomainModel source) {
      this.id = source.getId();
      this.backendId = source.getBackendId();
      this.placeId = source.getPlaceId();
      this.text = source.getText();
      this.date = source.getDate();
      this.imageUris = source.getImageUris();
    }
    @Override
    public PlaceReportDomainModel.Builder setId(@Nullable String id) {
      this.id = id;
      return this;
    }
    /**
     * Accepts null, so a report without a backend id can be built or an earlier one cleared.
     */
    @Override
    public PlaceReportDomainModel.Builder setBackendId(@Nullable String backendId) {
      this.backendId = backendId;
      return this;
    }
    @Override
    public PlaceReportDomainModel.Builder setPlaceId(String placeId) {
      if (placeId == null) {
        throw new NullPointerException("Null placeId");
      }
      this.placeId = placeId;
      return this;
    }
    @Override
    public PlaceReportDomainModel.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public PlaceReportDomainModel.Builder setDate(Instant date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    @Override
    public PlaceReportDomainModel.Builder setImageUris(List<String> imageUris) {
      if (imageUris == null) {
        throw new NullPointerException("Null imageUris");
      }
      this.imageUris = imageUris;
      return this;
    }
    /**
     * Checks placeId, text, date and imageUris in that order; if only text and date are unset the
     * message is "Missing required properties: text date". id and backendId are never checked.
     */
    @Override
    public PlaceReportDomainModel build() {
      String missing = "";
      if (this.placeId == null) {
        missing += " placeId";
      }
      if (this.text == null) {
        missing += " text";
      }
      if (this.date == null) {
        missing += " date";
      }
      if (this.imageUris == null) {
        missing += " imageUris";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PlaceReportDomainModel(
          this.id,
          this.backendId,
          this.placeId,
          this.text,
          this.date,
          this.imageUris);
    }
  }

}
