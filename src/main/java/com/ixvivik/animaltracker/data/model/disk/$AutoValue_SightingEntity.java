/*
 * Holds one sighting as an immutable value: id, optional backendId, animalId, text, an Instant
 * date, optional email, optional LocationEntity and a SurveyEntity. backendId, email and location
 * are the only fields that may be null, and the constructor and setters throw NullPointerException
 * for null in the other five. equals, hashCode and toString cover all eight fields in the same
 * order. New instances come from the nested Builder, which starts either empty or seeded by
 * toBuilder from an existing sighting, and build verifies the required fields before creating an
 * AutoValue_SightingEntity.
 */
package com.ixvivik.animaltracker.data.model.disk;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

abstract class $AutoValue_SightingEntity extends SightingEntity {

  private final String id;

  private final String backendId;

  private final String animalId;

  private final String text;

  private final Instant date;

  private final String email;

  private final LocationEntity location;

  private final SurveyEntity survey;

  /**
   * Checks and assigns fields in parameter order, so the first null required argument decides the
   * message. A null animalId together with a null survey reports "Null animalId".
   */
  $AutoValue_SightingEntity(
      String id,
      @Nullable String backendId,
      String animalId,
      String text,
      Instant date,
      @Nullable String email,
      @Nullable LocationEntity location,
      SurveyEntity survey) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.backendId = backendId;
    if (animalId == null) {
      throw new NullPointerException("Null animalId");
    }
    this.animalId = animalId;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    this.email = email;
    this.location = location;
    if (survey == null) {
      throw new NullPointerException("Null survey");
    }
    this.survey = survey;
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
  public String getAnimalId() {
    return animalId;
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
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public LocationEntity getLocation() {
    return location;
  }

  @Override
  public SurveyEntity getSurvey() {
    return survey;
  }

  @Override
  public String toString() {
    return "SightingEntity{"
        + "id=" + id + ", "
        + "backendId=" + backendId + ", "
        + "animalId=" + animalId + ", "
        + "text=" + text + ", "
        + "date=" + date + ", "
        + "email=" + email + ", "
        + "location=" + location + ", "
        + "survey=" + survey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read only through SightingEntity getters, so any implementation with
    // equal values compares equal. The three nullable fields use a null-aware test, and the survey
    // is compared with SurveyEntity.equals.
    if (o instanceof SightingEntity) {
      SightingEntity that = (SightingEntity) o;
      return (this.id.equals(that.getId()))
           && ((this.backendId == null) ? (that.getBackendId() == null) : this.backendId.equals(that.getBackendId()))
           && (this.animalId.equals(that.getAnimalId()))
           && (this.text.equals(that.getText()))
           && (this.date.equals(that.getDate()))
           && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && (this.survey.equals(that.getSurvey()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the eight fields, multiplies by 1000003 and then XORs in the
    // field's hash, letting int overflow wrap. A null backendId, email or location adds 0, which
    // matches the null handling in equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= (backendId == null) ? 0 : backendId.hashCode();
    h$ *= 1000003;
    h$ ^= animalId.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (location == null) ? 0 : location.hashCode();
    h$ *= 1000003;
    h$ ^= survey.hashCode();
    return h$;
  }

  @Override
  public SightingEntity.Builder toBuilder() {
    // Seeds the builder with every current value, so a caller can change one field, such as the
    // text, and build a new sighting while this one stays unchanged.
    return new Builder(this);
  }

  /**
   * Fields start as null and are filled by the setters. Each required setter rejects null at once,
   * while setBackendId, setEmail and setLocation accept it.
   */
  static class Builder extends SightingEntity.Builder {
    private String id;
    private String backendId;
    private String animalId;
    private String text;
    private Instant date;
    private String email;
    private LocationEntity location;
    private SurveyEntity survey;
    Builder() {
    }
    /**
     * Copies the source's values without checks, and a later build still validates the required
     * fields.
     */
    private Builder(SightingEntity source) {
      this.id = source.getId();
      this.backendId = source.getBackendId();
      this.animalId = source.getAnimalId();
      this.text = source.getText();
      this.date = source.getDate();
      this.email = source.getEmail();
      this.location = source.getLocation();
      this.survey = source.getSurvey();
    }
    @Override
    public SightingEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public SightingEntity.Builder setBackendId(@Nullable String backendId) {
      this.backendId = backendId;
      return this;
    }
    @Override
    public SightingEntity.Builder setAnimalId(String animalId) {
      if (animalId == null) {
        throw new NullPointerException("Null animalId");
      }
      this.animalId = animalId;
      return this;
    }
    @Override
    public SightingEntity.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public SightingEntity.Builder setDate(Instant date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    @Override
    public SightingEntity.Builder setEmail(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public SightingEntity.Builder setLocation(@Nullable LocationEntity location) {
      this.location = location;
      return this;
    }
    @Override
    public SightingEntity.Builder setSurvey(SurveyEntity survey) {
      if (survey == null) {
        throw new NullPointerException("Null survey");
      }
      this.survey = survey;
      return this;
    }
    @Override
    public SightingEntity build() {
      // Builds a space-separated list of unset required fields, so a builder with only id and text
      // set fails with "Missing required properties: animalId date survey". Optional fields never
      // appear in this message.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (animalId == null) {
        missing += " animalId";
      }
      if (text == null) {
        missing += " text";
      }
      if (date == null) {
        missing += " date";
      }
      if (survey == null) {
        missing += " survey";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SightingEntity(
          this.id,
          this.backendId,
          this.animalId,
          this.text,
          this.date,
          this.email,
          this.location,
          this.survey);
    }
  }

}
