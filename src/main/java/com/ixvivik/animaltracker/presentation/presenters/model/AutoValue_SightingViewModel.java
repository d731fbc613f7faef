/*
 * Holds an immutable record of an animal sighting: animal id, text, an Instant, an optional email
 * and location, and a required survey view model. The Builder's setters reject null for the
 * required fields, and build() lists any still unset before calling the private constructor, so
 * every instance has animalId, text, date and survey non-null. equals and hashCode cover all six
 * fields and rely on LocationViewModel and SurveyViewModel for the nested values.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import org.threeten.bp.Instant;

final class AutoValue_SightingViewModel extends SightingViewModel {

  private final String animalId;
  private final String text;
  private final Instant date;
  private final String email;
  private final LocationViewModel location;
  private final SurveyViewModel survey;

  /**
   * Does no checks of its own; it is reached only through build(), which has already enforced the
   * required fields.
   */
  private AutoValue_SightingViewModel(
      String animalId,
      String text,
      Instant date,
      String email,
      LocationViewModel location,
      SurveyViewModel survey) {
    this.animalId = animalId;
    this.text = text;
    this.date = date;
    this.email = email;
    this.location = location;
    this.survey = survey;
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

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public LocationViewModel getLocation() {
    return location;
  }

  @Override
  public SurveyViewModel getSurvey() {
    return survey;
  }

  @Override
  public String toString() {
    return "SightingViewModel{"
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
    // The nested survey and location are compared with their own equals, so sighting equality is
    // only as precise as theirs. email and location accept null on either side, and null matches
    // only null.
    if (o instanceof SightingViewModel) {
      SightingViewModel that = (SightingViewModel) o;
      return (this.animalId.equals(that.getAnimalId()))
           && (this.text.equals(that.getText()))
           && (this.date.equals(that.getDate()))
           && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && (this.survey.equals(that.getSurvey()));
    }
    return false;
  }

  /**
   * survey and location contribute through their own hashCode. Equal nested models must therefore
   * hash equally for this method to stay consistent with equals. Null email or location
   * contributes 0.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= animalId.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= date.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : location.hashCode();
    h *= 1000003;
    h ^= survey.hashCode();
    return h;
  }

  static final class Builder extends SightingViewModel.Builder {
    private String animalId;
    private String text;
    private Instant date;
    private String email;
    private LocationViewModel location;
    private SurveyViewModel survey;
    Builder() {
    }
    @Override
    public SightingViewModel.Builder setAnimalId(String animalId) {
      if (animalId == null) {
        throw new NullPointerException("Null animalId");
      }
      this.animalId = animalId;
      return this;
    }
    @Override
    public SightingViewModel.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public SightingViewModel.Builder setDate(Instant date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    /**
     * setEmail and setLocation are the only setters that accept null; those two fields are
     * optional.
     */
    @Override
    public SightingViewModel.Builder setEmail(String email) {
      this.email = email;
      return this;
    }
    @Override
    public SightingViewModel.Builder setLocation(LocationViewModel location) {
      this.location = location;
      return this;
    }
    @Override
    public SightingViewModel.Builder setSurvey(SurveyViewModel survey) {
      if (survey == null) {
        throw new NullPointerException("Null survey");
      }
      this.survey = survey;
      return this;
    }
    /**
     * Example: a builder with everything set except survey throws IllegalStateException with the
     * message "Missing required properties: survey".
     */
    @Override
    public SightingViewModel build() {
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
      return new AutoValue_SightingViewModel(
          this.animalId,
          this.text,
          this.date,
          this.email,
          this.location,
          this.survey);
    }
  }

}
