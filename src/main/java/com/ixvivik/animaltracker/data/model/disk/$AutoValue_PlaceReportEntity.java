/*
 * Holds one place report as an immutable value: an id, an optional backend id, the place id, the
 * report text, an Instant date, an optional LocationEntity and a list of image URI strings. The
 * constructor rejects null for every field except backendId and location, so the getters of the
 * other five never return null. equals and hashCode compare and mix all seven fields in
 * declaration order, so two reports with the same values can stand in for each other as map keys.
 * Changes go through the nested Builder: toBuilder copies the current values into one, setters
 * replace them, and build checks the required fields before creating an
 * AutoValue_PlaceReportEntity.
 */
package com.ixvivik.animaltracker.data.model.disk;

import java.util.List;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

abstract class $AutoValue_PlaceReportEntity extends PlaceReportEntity {

  private final String id;

  private final String backendId;

  private final String placeId;

  private final String text;

  private final Instant date;

  private final LocationEntity location;

  private final List<String> imageUris;

  /**
   * Null checks run field by field in parameter order, so when several arguments are null the
   * exception names the first one, such as "Null id" before "Null text". backendId and location
   * are stored without a check.
   */
  $AutoValue_PlaceReportEntity(
      String id,
      @Nullable String backendId,
      String placeId,
      String text,
      Instant date,
      @Nullable LocationEntity location,
      List<String> imageUris) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.backendId = backendId;
    if (placeId == null) {
      throw new NullPointerException("Null placeId");
    }
    this.placeId = placeId;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    this.location = location;
    if (imageUris == null) {
      throw new NullPointerException("Null imageUris");
    }
    // The list is kept as the same object the caller passed, and no copy is made here.
    this.imageUris = imageUris;
  }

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

  @Nullable
  @Override
  public LocationEntity getLocation() {
    return location;
  }

  @Override
  public List<String> getImageUris() {
    return imageUris;
  }

  @Override
  public String toString() {
    return "PlaceReportEntity{"
        + "id=" + id + ", "
        + "backendId=" + backendId + ", "
        + "placeId=" + placeId + ", "
        + "text=" + text + ", "
        + "date=" + date + ", "
        + "location=" + location + ", "
        + "imageUris=" + imageUris
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PlaceReportEntity is accepted and read only through its getters, so objects of different
    // subclasses that carry the same values compare equal. The nullable fields match only when
    // both are null or both are equal.
    if (o instanceof PlaceReportEntity) {
      PlaceReportEntity that = (PlaceReportEntity) o;
      return (this.id.equals(that.getId()))
           && ((this.backendId == null) ? (that.getBackendId() == null) : this.backendId.equals(that.getBackendId()))
           && (this.placeId.equals(that.getPlaceId()))
           && (this.text.equals(that.getText()))
           && (this.date.equals(that.getDate()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && (this.imageUris.equals(that.getImageUris()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one field's hash, letting int
    // overflow wrap, so the order of the fields affects the result. A null backendId or location
    // contributes 0, which matches the null handling in equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= (backendId == null) ? 0 : backendId.hashCode();
    h$ *= 1000003;
    h$ ^= placeId.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    h$ *= 1000003;
    h$ ^= (location == null) ? 0 : location.hashCode();
    h$ *= 1000003;
    h$ ^= imageUris.hashCode();
    return h$;
  }

  @Override
  public PlaceReportEntity.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder extends PlaceReportEntity.Builder {
    private String id;
    private String backendId;
    private String placeId;
    private String text;
    private Instant date;
    private LocationEntity location;
    private List<String> imageUris;
    Builder() {
    }
    /**
     * Reads every value through the source's getters and skips the setters' null checks. The
     * required values of a built instance are already non-null.
     */
    private Builder(PlaceReportEntity source) {
      this.id = source.getId();
      this.backendId = source.getBackendId();
      this.placeId = source.getPlaceId();
      this.text = source.getText();
      this.date = source.getDate();
      this.location = source.getLocation();
      this.imageUris = source.getImageUris();
    }
    @Override
    public PlaceReportEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public PlaceReportEntity.Builder setBackendId(@Nullable String backendId) {
      this.backendId = backendId;
      return this;
    }
    @Override
    public PlaceReportEntity.Builder setPlaceId(String placeId) {
      if (placeId == null) {
        throw new NullPointerException("Null placeId");
      }
      this.placeId = placeId;
      return this;
    }
    @Override
    public PlaceReportEntity.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public PlaceReportEntity.Builder setDate(Instant date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    @Override
    public PlaceReportEntity.Builder setLocation(@Nullable LocationEntity location) {
      this.location = location;
      return this;
    }
    @Override
    public PlaceReportEntity.Builder setImageUris(List<String> imageUris) {
      if (imageUris == null) {
        throw new NullPointerException("Null imageUris");
      }
      this.imageUris = imageUris;
      return this;
    }
    @Override
    public PlaceReportEntity build() {
      // Collects the name of every unset required field before failing, so a single exception
      // reports them all. With id and date unset the message is "Missing required properties: id
      // date". backendId and location may stay null.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (placeId == null) {
        missing += " placeId";
      }
      if (text == null) {
        missing += " text";
      }
      if (date == null) {
        missing += " date";
      }
      if (imageUris == null) {
        missing += " imageUris";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PlaceReportEntity(
          this.id,
          this.backendId,
          this.placeId,
          this.text,
          this.date,
          this.location,
          this.imageUris);
    }
  }

}
