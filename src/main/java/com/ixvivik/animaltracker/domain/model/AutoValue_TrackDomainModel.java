/*
 * Immutable value implementation of TrackDomainModel with six required properties (id, title,
 * type, stepResolution, secondsPerStep, locations) and two optional ones (annotation,
 * animalOfTrack). Instances come from the nested Builder, either empty or through toBuilder().
 * toBuilder() copies every property of an existing track, so a caller can change a few and build a
 * new one. equals, hashCode and toString cover all eight properties by value.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_TrackDomainModel extends TrackDomainModel {

  private final String id;

  private final String title;

  private final TrackType type;

  private final TrackStepResolution stepResolution;

  /**
   * Primitive here, while the builder keeps it boxed so that build() can tell whether it was ever
   * set.
   */
  private final float secondsPerStep;

  private final TrackAnnotationDomainModel annotation;

  /**
   * Holds the exact list reference given to setLocations or carried over by toBuilder, so later
   * changes to that list show through getLocations, equals and hashCode.
   */
  private final List<LocationDomainModel> locations;

  private final AnimalDomainModel animalOfTrack;

  private AutoValue_TrackDomainModel(
      String id,
      String title,
      TrackType type,
      TrackStepResolution stepResolution,
      float secondsPerStep,
      @Nullable TrackAnnotationDomainModel annotation,
      List<LocationDomainModel> locations,
      @Nullable AnimalDomainModel animalOfTrack) {
    this.id = id;
    this.title = title;
    this.type = type;
    this.stepResolution = stepResolution;
    this.secondsPerStep = secondsPerStep;
    this.annotation = annotation;
    this.locations = locations;
    this.animalOfTrack = animalOfTrack;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public TrackType getType() {
    return type;
  }

  @Override
  public TrackStepResolution getStepResolution() {
    return stepResolution;
  }

  @Override
  public float getSecondsPerStep() {
    return secondsPerStep;
  }

  @Nullable
  @Override
  public TrackAnnotationDomainModel getAnnotation() {
    return annotation;
  }

  @Override
  public List<LocationDomainModel> getLocations() {
    return locations;
  }

  @Nullable
  @Override
  public AnimalDomainModel getAnimalOfTrack() {
    return animalOfTrack;
  }

  @Override
  public String toString() {
    return "TrackDomainModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "type=" + type + ", "
        + "stepResolution=" + stepResolution + ", "
        + "secondsPerStep=" + secondsPerStep + ", "
        + "annotation=" + annotation + ", "
        + "locations=" + locations + ", "
        + "animalOfTrack=" + animalOfTrack
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackDomainModel) {
      TrackDomainModel that = (TrackDomainModel) o;
      // Required fields are compared directly because build() rejects null for them.
      // secondsPerStep is compared by its float bit pattern, so NaN equals NaN while 0.0f and
      // -0.0f differ, matching hashCode. annotation and animalOfTrack use null-safe comparison.
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.type.equals(that.getType()))
           && (this.stepResolution.equals(that.getStepResolution()))
           && (Float.floatToIntBits(this.secondsPerStep) == Float.floatToIntBits(that.getSecondsPerStep()))
           && ((this.annotation == null) ? (that.getAnnotation() == null) : this.annotation.equals(that.getAnnotation()))
           && (this.locations.equals(that.getLocations()))
           && ((this.animalOfTrack == null) ? (that.getAnimalOfTrack() == null) : this.animalOfTrack.equals(that.getAnimalOfTrack()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the eight fields in the order equals checks them: each step multiplies by 1000003 and
    // XORs in the next field's hash. Null optionals add 0 and the float contributes its raw bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= stepResolution.hashCode();
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(secondsPerStep);
    h$ *= 1000003;
    h$ ^= (annotation == null) ? 0 : annotation.hashCode();
    h$ *= 1000003;
    h$ ^= locations.hashCode();
    h$ *= 1000003;
    h$ ^= (animalOfTrack == null) ? 0 : animalOfTrack.hashCode();
    return h$;
  }

  @Override
  public TrackDomainModel.Builder toBuilder() {
    // Returns a builder already filled from this track; since every required field is present,
    // calling build() on it succeeds without further setters.
    return new AutoValue_TrackDomainModel.Builder(this);
  }

  static final class Builder extends TrackDomainModel.Builder {
    private String id;
    private String title;
    private TrackType type;
    private TrackStepResolution stepResolution;
    /**
     * Boxed Float so that null means "never set"; build() reports it as missing in that case even
     * though the built value is a primitive float.
     */
    private Float secondsPerStep;
    private TrackAnnotationDomainModel annotation;
    private List<LocationDomainModel> locations;
    private AnimalDomainModel animalOfTrack;
    Builder() {
    }
    /**
     * Copies each property from source, including null optionals; the locations list reference is
     * shared with source, not duplicated.
     */
    private Builder(TrackDomainModel source) {
      this.id = source.getId();
      this.title = source.getTitle();
      this.type = source.getType();
      this.stepResolution = source.getStepResolution();
      this.secondsPerStep = source.getSecondsPerStep();
      this.annotation = source.getAnnotation();
      this.locations = source.getLocations();
      this.animalOfTrack = source.getAnimalOfTrack();
    }
    @Override
    public TrackDomainModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setType(TrackType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setStepResolution(TrackStepResolution stepResolution) {
      if (stepResolution == null) {
        throw new NullPointerException("Null stepResolution");
      }
      this.stepResolution = stepResolution;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setSecondsPerStep(float secondsPerStep) {
      // Autoboxing into the Float field marks the value as set.
      this.secondsPerStep = secondsPerStep;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setAnnotation(@Nullable TrackAnnotationDomainModel annotation) {
      // Accepts null, which also clears an annotation copied in by toBuilder.
      this.annotation = annotation;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setLocations(List<LocationDomainModel> locations) {
      if (locations == null) {
        throw new NullPointerException("Null locations");
      }
      this.locations = locations;
      return this;
    }
    @Override
    public TrackDomainModel.Builder setAnimalOfTrack(AnimalDomainModel animalOfTrack) {
      // No null check, so null is accepted and clears a copied animal, matching the nullable
      // getter.
      this.animalOfTrack = animalOfTrack;
      return this;
    }
    @Override
    public TrackDomainModel build() {
      // Lists every missing required property in a fixed order; a fresh builder given only setId
      // and setTitle fails with "Missing required properties: type stepResolution secondsPerStep
      // locations".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.stepResolution == null) {
        missing += " stepResolution";
      }
      if (this.secondsPerStep == null) {
        missing += " secondsPerStep";
      }
      if (this.locations == null) {
        missing += " locations";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // secondsPerStep unboxes here and cannot throw, because the check above already rejected a
      // null value.
      return new AutoValue_TrackDomainModel(
          this.id,
          this.title,
          this.type,
          this.stepResolution,
          this.secondsPerStep,
          this.annotation,
          this.locations,
          this.animalOfTrack);
    }
  }

}
