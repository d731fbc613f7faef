/*
 * Holds one sighting record as a value object with seven final fields: id, backendId and email may
 * be null, while animalId, text, date and survey are required. Instances are made through the
 * nested Builder, whose build call checks that every required field was set before it calls the
 * private constructor. toBuilder copies an existing instance back into a builder, so a changed
 * copy can be built while the original keeps its values. Equality and hash codes use all seven
 * values, so two instances with the same contents act as one key in hash-based collections.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

final class AutoValue_SightingDomainModel extends SightingDomainModel {

  private final String id;

  private final String backendId;

  private final String animalId;

  private final String text;

  private final Instant date;

  private final String email;

  private final SurveyDomainModel survey;

  /**
   * Private, so new instances come from Builder.build, which has already rejected missing required
   * values; the constructor itself does no checking.
   */
  private AutoValue_SightingDomainModel(
      @Nullable String id,
      @Nullable String backendId,
      String animalId,
      String text,
      Instant date,
      @Nullable String email,
      SurveyDomainModel survey) {
    this.id = id;
    this.backendId = backendId;
    this.animalId = animalId;
    this.text = text;
    this.date = date;
    this.email = email;
    this.survey = survey;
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

  @Override
  public SurveyDomainModel getSurvey() {
    return survey;
  }

  @Override
  public String toString() {
    return "SightingDomainModel{"
        + "id=" + id + ", "
        + "backendId=" + backendId + ", "
        + "animalId=" + animalId + ", "
        + "text=" + text + ", "
        + "date=" + date + ", "
        + "email=" + email + ", "
        + "survey=" + survey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SightingDomainModel, not only this class, and reads the other side through its
    // getters, so equality depends on values alone.
    if (o instanceof SightingDomainModel) {
      SightingDomainModel that = (SightingDomainModel) o;
      // Null-safe comparison is used only for the three nullable fields; the required ones call
      // equals directly because build never lets them be null.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
          && ((this.backendId == null) ? (that.getBackendId() == null) : this.backendId.equals(that.getBackendId()))
          && (this.animalId.equals(that.getAnimalId()))
          && (this.text.equals(that.getText()))
          && (this.date.equals(that.getDate()))
          && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
          && (this.survey.equals(that.getSurvey()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, so field order matters
    // and swapping two field values changes the result. A null field contributes 0. The int
    // multiplication overflows and wraps, which keeps the result deterministic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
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
    h$ ^= survey.hashCode();
    return h$;
  }

  @Override
  public SightingDomainModel.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends SightingDomainModel.Builder {
    private String id;
    private String backendId;
    private String animalId;
    private String text;
    private Instant date;
    private String email;
    private SurveyDomainModel survey;
    Builder() {
    }
    /**
     * Starts from the source's current values, including nulls in the optional fields, so calling
     * build straight away gives an equal copy.
     */
    private Builder(SightingDomainModel source) {
      this.id = source.getId();
      this.backendId = source.getBackendId();
      this.animalId = source.getAnimalId();
      this.text = source.getText();
      this.date = source.getDate();
      this.email = source.getEmail();
      this.survey = source.getSurvey();
    }
    @Override
    public SightingDomainModel.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SightingDomainModel.Builder setBackendId(String backendId) {
      this.backendId = backendId;
      return this;
    }
    @Override
    public SightingDomainModel.Builder setAnimalId(String animalId) {
      // Required setters reject null at once, so the error points at the call that passed it
      // rather than appearing later in build.
      if (animalId == null) {
        throw new NullPointerException("Null animalId");
      }
      this.animalId = animalId;
      return this;
    }
    @Override
    public SightingDomainModel.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public SightingDomainModel.Builder setDate(Instant date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    @Override
    public SightingDomainModel.Builder setEmail(String email) {
      this.email = email;
      return this;
    }
    @Override
    public SightingDomainModel.Builder setSurvey(SurveyDomainModel survey) {
      if (survey == null) {
        throw new NullPointerException("Null survey");
      }
      this.survey = survey;
      return this;
    }
    @Override
    public SightingDomainModel build() {
      // Names of every unset required field are appended, each after a space; with animalId and
      // date never set, the message reads "Missing required properties: animalId date". Optional
      // fields are not checked and stay null.
      String missing = "";
      if (this.animalId == null) {
        missing += " animalId";
      }
      if (this.text == null) {
        missing += " text";
      }
      if (this.date == null) {
        missing += " date";
      }
      if (this.survey == null) {
        missing += " survey";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SightingDomainModel(
          this.id,
          this.backendId,
          this.animalId,
          this.text,
          this.date,
          this.email,
          this.survey);
    }
  }

}
