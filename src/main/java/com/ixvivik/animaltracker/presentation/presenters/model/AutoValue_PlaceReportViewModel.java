/*
 * Holds an immutable report about a place: place id, text, an Instant, an optional location and a
 * list of image URIs, compared by value. Instances come only from the nested Builder's build(),
 * which requires every field except location. There is no toBuilder() here, so changing a report
 * means building a new one from scratch. equals and hashCode cover all five fields.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import java.util.List;

import org.threeten.bp.Instant;

final class AutoValue_PlaceReportViewModel extends PlaceReportViewModel {

  private final String placeId;
  private final String text;
  private final Instant date;
  private final LocationViewModel location;
  /**
   * The list is kept and returned as the same reference that was passed to setImageUris. If its
   * holder changes it later, this model's equals, hashCode and toString change too. An empty list
   * is accepted and counts as set.
   */
  private final List<String> imageUris;

  private AutoValue_PlaceReportViewModel(
      String placeId,
      String text,
      Instant date,
      LocationViewModel location,
      List<String> imageUris) {
    this.placeId = placeId;
    this.text = text;
    this.date = date;
    this.location = location;
    this.imageUris = imageUris;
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
  public LocationViewModel getLocation() {
    return location;
  }

  @Override
  public List<String> getImageUris() {
    return imageUris;
  }

  @Override
  public String toString() {
    return "PlaceReportViewModel{"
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
    // imageUris is compared with List.equals, so both lists need the same elements in the same
    // order. location is the only field compared null-safely, and date must be the exact same
    // Instant.
    if (o instanceof PlaceReportViewModel) {
      PlaceReportViewModel that = (PlaceReportViewModel) o;
      return (this.placeId.equals(that.getPlaceId()))
           && (this.text.equals(that.getText()))
           && (this.date.equals(that.getDate()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && (this.imageUris.equals(that.getImageUris()));
    }
    return false;
  }

  /**
   * Each field's hash is folded in by multiplying by 1000003 and XORing. A null location
   * contributes 0, and the list's hash depends on element order, as equals does.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= placeId.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= date.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : location.hashCode();
    h *= 1000003;
    h ^= imageUris.hashCode();
    return h;
  }

  static final class Builder extends PlaceReportViewModel.Builder {
    private String placeId;
    private String text;
    private Instant date;
    private LocationViewModel location;
    private List<String> imageUris;
    Builder() {
    }
    @Override
    public PlaceReportViewModel.Builder setPlaceId(String placeId) {
      if (placeId == null) {
        throw new NullPointerException("Null placeId");
      }
      this.placeId = placeId;
      return this;
    }
    @Override
    public PlaceReportViewModel.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public PlaceReportViewModel.Builder setDate(Instant date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    @Override
    public PlaceReportViewModel.Builder setLocation(LocationViewModel location) {
      this.location = location;
      return this;
    }
    /**
     * Rejects null but not an empty list, so a report with no images still builds.
     */
    @Override
    public PlaceReportViewModel.Builder setImageUris(List<String> imageUris) {
      if (imageUris == null) {
        throw new NullPointerException("Null imageUris");
      }
      this.imageUris = imageUris;
      return this;
    }
    /**
     * location is not checked because it is optional. Example: with only placeId and text set, the
     * message is "Missing required properties: date imageUris".
     */
    @Override
    public PlaceReportViewModel build() {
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
      return new AutoValue_PlaceReportViewModel(
          this.placeId,
          this.text,
          this.date,
          this.location,
          this.imageUris);
    }
  }

}
