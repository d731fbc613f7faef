/*
 * Immutable value for one track: id, title, type, step resolution, seconds per step, an optional
 * annotation, its list of LocationEntity points and the owning animal's id. Every reference field
 * except annotation is null-checked in the constructor and in the builder setters. secondsPerStep
 * is a primitive, so it always has a value once the object is built. The builder holds it boxed so
 * that build() can tell an unset value from 0, and build() lists all missing required fields in
 * one IllegalStateException. equals, hashCode and toString cover every field, and equals compares
 * against any TrackEntity through its getters.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.domain.model.TrackType;

import java.util.List;

import javax.annotation.Nullable;

@SuppressWarnings("AutoValue")
abstract class $AutoValue_TrackEntity extends TrackEntity {
  private final String id;
  private final String title;
  private final TrackType type;
  private final TrackStepResolution stepResolution;
  private final float secondsPerStep;
  private final TrackAnnotationEntity annotation;
  private final List<LocationEntity> locations;
  private final String animalId;

  $AutoValue_TrackEntity(
      String id,
      String title,
      TrackType type,
      TrackStepResolution stepResolution,
      float secondsPerStep,
      @Nullable TrackAnnotationEntity annotation,
      List<LocationEntity> locations,
      String animalId) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (stepResolution == null) {
      throw new NullPointerException("Null stepResolution");
    }
    this.stepResolution = stepResolution;
    // No range check is applied, so zero, negative or NaN step lengths are stored as given.
    this.secondsPerStep = secondsPerStep;
    // annotation is the only nullable field and is kept without a check.
    this.annotation = annotation;
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    // The list reference is stored as passed in, so later changes to the caller's list show up
    // through getLocations, equals and hashCode.
    this.locations = locations;
    if (animalId == null) {
      throw new NullPointerException("Null animalId");
    }
    this.animalId = animalId;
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
  public TrackAnnotationEntity getAnnotation() {
    return annotation;
  }

  @Override
  public List<LocationEntity> getLocations() {
    return locations;
  }

  @Override
  public String getAnimalId() {
    return animalId;
  }

  @Override
  public String toString() {
    return "TrackEntity{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "type=" + type + ", "
        + "stepResolution=" + stepResolution + ", "
        + "secondsPerStep=" + secondsPerStep + ", "
        + "annotation=" + annotation + ", "
        + "locations=" + locations + ", "
        + "animalId=" + animalId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackEntity) {
      TrackEntity that = (TrackEntity) o;
      // The float is compared by its bit pattern rather than with ==, so NaN equals NaN and 0.0f
      // differs from -0.0f, which keeps equals in line with hashCode.
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.type.equals(that.getType()))
           && (this.stepResolution.equals(that.getStepResolution()))
           && (Float.floatToIntBits(this.secondsPerStep) == Float.floatToIntBits(that.getSecondsPerStep()))
           && ((this.annotation == null) ? (that.getAnnotation() == null) : this.annotation.equals(that.getAnnotation()))
           && (this.locations.equals(that.getLocations()))
           && (this.animalId.equals(that.getAnimalId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain over all eight fields in declaration order.
    // The float enters as its bit pattern and a null annotation adds 0, matching equals.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= stepResolution.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(secondsPerStep);
    h *= 1000003;
    h ^= (annotation == null) ? 0 : annotation.hashCode();
    h *= 1000003;
    h ^= locations.hashCode();
    h *= 1000003;
    h ^= animalId.hashCode();
    return h;
  }

  static class Builder extends TrackEntity.Builder {

    private String id;
    private String title;
    private TrackType type;
    private TrackStepResolution stepResolution;
    /**
     * Boxed so that null means "never set"; a primitive would default to 0, and build() could not
     * report it as missing.
     */
    private Float secondsPerStep;
    private TrackAnnotationEntity annotation;
    private List<LocationEntity> locations;
    private String animalId;
    @Override
    public TrackEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public TrackEntity.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public TrackEntity.Builder setType(TrackType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public TrackEntity.Builder setStepResolution(TrackStepResolution stepResolution) {
      if (stepResolution == null) {
        throw new NullPointerException("Null stepResolution");
      }
      this.stepResolution = stepResolution;
      return this;
    }
    @Override
    public TrackEntity.Builder setSecondsPerStep(float secondsPerStep) {
      // The primitive argument is autoboxed, so any float, 0 included, marks the field as set.
      this.secondsPerStep = secondsPerStep;
      return this;
    }
    @Override
    public TrackEntity.Builder setAnnotation(@Nullable TrackAnnotationEntity annotation) {
      // This is the only setter here without a null check, because annotation is optional.
      this.annotation = annotation;
      return this;
    }
    @Override
    public TrackEntity.Builder setLocations(List<LocationEntity> locations) {
      if (locations == null) {
        throw new NullPointerException("Null locations");
      }
      this.locations = locations;
      return this;
    }
    @Override
    public TrackEntity.Builder setAnimalId(String animalId) {
      if (animalId == null) {
        throw new NullPointerException("Null animalId");
      }
      this.animalId = animalId;
      return this;
    }
    @Override
    public TrackEntity build() {
      // Checks every required field and builds one message. For example, a builder with only id
      // and title set throws "Missing required properties: type stepResolution secondsPerStep
      // locations animalId". annotation is skipped.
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
      if (this.animalId == null) {
        missing += " animalId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // secondsPerStep is unboxed here, and it cannot be null because the check above passed.
      return new AutoValue_TrackEntity(
          this.id,
          this.title,
          this.type,
          this.stepResolution,
          this.secondsPerStep,
          this.annotation,
          this.locations,
          this.animalId);
    }
  }

}
