/*
 * Holds an immutable track value: string id, tab id and title, a TrackType, a TrackStepResolution,
 * a float seconds-per-step, an optional annotation, a list of locations and an optional animal.
 * The Builder gathers the values; setters for required references throw NullPointerException on
 * null, and build throws IllegalStateException naming each required value never set. annotation
 * and animalOfTrack are the only optional fields, and equals and hashCode treat null in them as a
 * value. toBuilder starts a Builder pre-filled from an existing instance, so one value can be
 * changed and a new object built.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.domain.model.TrackType;

import java.util.List;

final class AutoValue_TrackViewModel extends TrackViewModel {

  private final String id;

  private final String tabId;

  private final String title;

  private final TrackType type;

  private final TrackStepResolution stepResolution;

  private final float secondsPerStep;

  /**
   * May be null: its setter does not check, build does not require it, and equals and hashCode
   * handle null.
   */
  private final TrackAnnotationViewModel annotation;

  /**
   * Stored by reference; equality and hashing follow List.equals and List.hashCode, so order
   * matters.
   */
  private final List<LocationViewModel> locations;

  /**
   * May be null, handled the same way as annotation.
   */
  private final AnimalViewModel animalOfTrack;

  private AutoValue_TrackViewModel(
      String id,
      String tabId,
      String title,
      TrackType type,
      TrackStepResolution stepResolution,
      float secondsPerStep,
      TrackAnnotationViewModel annotation,
      List<LocationViewModel> locations,
      AnimalViewModel animalOfTrack) {
    this.id = id;
    this.tabId = tabId;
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
  public String getTabId() {
    return tabId;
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

  @Override
  public TrackAnnotationViewModel getAnnotation() {
    return annotation;
  }

  @Override
  public List<LocationViewModel> getLocations() {
    return locations;
  }

  @Override
  public AnimalViewModel getAnimalOfTrack() {
    return animalOfTrack;
  }

  @Override
  public String toString() {
    return "TrackViewModel{"
        + "id=" + id + ", "
        + "tabId=" + tabId + ", "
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
    if (o instanceof TrackViewModel) {
      TrackViewModel that = (TrackViewModel) o;
      // Fields whose setters reject null are dereferenced directly, while annotation and
      // animalOfTrack take a null branch so two nulls match. secondsPerStep is compared by its
      // float bit pattern, so NaN equals NaN while 0.0f and -0.0f differ, unlike the == operator.
      return (this.id.equals(that.getId()))
           && (this.tabId.equals(that.getTabId()))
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
    // Applies the multiply-by-1000003-then-XOR fold over all nine fields in declaration order; the
    // float contributes its raw bits, e.g. 1.0f adds 0x3F800000, and a null optional field
    // contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= tabId.hashCode();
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
  public TrackViewModel.Builder toBuilder() {
    // Starts a Builder holding this instance's values; this instance stays unchanged, while the
    // locations list is shared by reference with the builder.
    return new AutoValue_TrackViewModel.Builder(this);
  }

  static final class Builder extends TrackViewModel.Builder {
    private String id;
    private String tabId;
    private String title;
    private TrackType type;
    private TrackStepResolution stepResolution;
    /**
     * Boxed Float so null means secondsPerStep was never set; setSecondsPerStep autoboxes its
     * primitive argument.
     */
    private Float secondsPerStep;
    private TrackAnnotationViewModel annotation;
    private List<LocationViewModel> locations;
    private AnimalViewModel animalOfTrack;
    Builder() {
    }
    /**
     * Reads every value through the source's getters, so any TrackViewModel can be the source, and
     * null optional fields carry over as null.
     */
    private Builder(TrackViewModel source) {
      this.id = source.getId();
      this.tabId = source.getTabId();
      this.title = source.getTitle();
      this.type = source.getType();
      this.stepResolution = source.getStepResolution();
      this.secondsPerStep = source.getSecondsPerStep();
      this.annotation = source.getAnnotation();
      this.locations = source.getLocations();
      this.animalOfTrack = source.getAnimalOfTrack();
    }
    @Override
    public TrackViewModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public TrackViewModel.Builder setTabId(String tabId) {
      if (tabId == null) {
        throw new NullPointerException("Null tabId");
      }
      this.tabId = tabId;
      return this;
    }
    @Override
    public TrackViewModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public TrackViewModel.Builder setType(TrackType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public TrackViewModel.Builder setStepResolution(TrackStepResolution stepResolution) {
      if (stepResolution == null) {
        throw new NullPointerException("Null stepResolution");
      }
      this.stepResolution = stepResolution;
      return this;
    }
    @Override
    public TrackViewModel.Builder setSecondsPerStep(float secondsPerStep) {
      this.secondsPerStep = secondsPerStep;
      return this;
    }
    @Override
    public TrackViewModel.Builder setAnnotation(TrackAnnotationViewModel annotation) {
      // No null check here, so passing null clears an annotation set earlier.
      this.annotation = annotation;
      return this;
    }
    @Override
    public TrackViewModel.Builder setLocations(List<LocationViewModel> locations) {
      if (locations == null) {
        throw new NullPointerException("Null locations");
      }
      this.locations = locations;
      return this;
    }
    @Override
    public TrackViewModel.Builder setAnimalOfTrack(AnimalViewModel animalOfTrack) {
      // Accepts null, clearing any animal set earlier.
      this.animalOfTrack = animalOfTrack;
      return this;
    }
    @Override
    public TrackViewModel build() {
      // Checks only the seven required values; annotation and animalOfTrack may still be null
      // here. A Builder from toBuilder passes every check at once, since its required values came
      // from a built instance.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (tabId == null) {
        missing += " tabId";
      }
      if (title == null) {
        missing += " title";
      }
      if (type == null) {
        missing += " type";
      }
      if (stepResolution == null) {
        missing += " stepResolution";
      }
      if (secondsPerStep == null) {
        missing += " secondsPerStep";
      }
      if (locations == null) {
        missing += " locations";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // secondsPerStep unboxes from Float to float in this call, and the null check above keeps
      // that unboxing from throwing.
      return new AutoValue_TrackViewModel(
          id,
          tabId,
          title,
          type,
          stepResolution,
          secondsPerStep,
          annotation,
          locations,
          animalOfTrack);
    }
  }

}
