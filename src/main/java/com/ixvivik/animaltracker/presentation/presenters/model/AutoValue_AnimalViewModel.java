/*
 * Holds one animal's presentation data as an immutable AnimalViewModel whose thirteen fields are
 * fixed at construction and read through getters. New instances come only from the nested Builder:
 * its setters collect values, and build() checks that id, name, contentUrl, favorite and
 * highlighted were supplied before calling the private constructor. toBuilder() goes the other
 * way, loading a fresh Builder from an existing instance so a caller can change some fields and
 * build a new object while the original keeps its final fields. equals and hashCode cover all
 * thirteen fields, so two instances holding the same values behave as one key in a map or set.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus;

import java.util.List;

final class AutoValue_AnimalViewModel extends AnimalViewModel {

  /**
   * id, name and contentUrl are never null in a built instance, because their setters throw on
   * null and build() rejects them when unset; equals and hashCode rely on that and call their
   * methods without a null guard. Every other reference field may be null.
   */
  private final String id;
  private final String name;
  private final LocationViewModel lastLocation;
  private final String contentUrl;
  private final String imageUrl;
  private final SpeciesViewModel specie;
  /**
   * favorite and highlighted are primitives here, while the Builder keeps them boxed so it can
   * tell an unset flag from false.
   */
  private final boolean favorite;
  private final String ringId;
  private final boolean highlighted;
  private final Integer distance24hMeters;
  private final List<AnimalImageViewModel> images;
  private final String socialUrl;
  private final AnimalCommunicationStatus animalCommunicationStatus;

  /**
   * Stores the arguments as given with no checks; build() is the only caller and has already
   * verified the required values.
   */
  private AutoValue_AnimalViewModel(
      String id,
      String name,
      LocationViewModel lastLocation,
      String contentUrl,
      String imageUrl,
      SpeciesViewModel specie,
      boolean favorite,
      String ringId,
      boolean highlighted,
      Integer distance24hMeters,
      List<AnimalImageViewModel> images,
      String socialUrl,
      AnimalCommunicationStatus animalCommunicationStatus) {
    this.id = id;
    this.name = name;
    this.lastLocation = lastLocation;
    this.contentUrl = contentUrl;
    this.imageUrl = imageUrl;
    this.specie = specie;
    this.favorite = favorite;
    this.ringId = ringId;
    this.highlighted = highlighted;
    this.distance24hMeters = distance24hMeters;
    this.images = images;
    this.socialUrl = socialUrl;
    this.animalCommunicationStatus = animalCommunicationStatus;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public LocationViewModel getLastLocation() {
    return lastLocation;
  }

  @Override
  public String getContentUrl() {
    return contentUrl;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public SpeciesViewModel getSpecie() {
    return specie;
  }

  @Override
  public boolean isFavorite() {
    return favorite;
  }

  @Override
  public String getRingId() {
    return ringId;
  }

  @Override
  public boolean isHighlighted() {
    return highlighted;
  }

  @Override
  public Integer getDistance24hMeters() {
    return distance24hMeters;
  }

  @Override
  public List<AnimalImageViewModel> getImages() {
    return images;
  }

  @Override
  public String getSocialUrl() {
    return socialUrl;
  }

  @Override
  public AnimalCommunicationStatus getAnimalCommunicationStatus() {
    return animalCommunicationStatus;
  }

  /**
   * Lists every field by name in declaration order, printing null for absent optional values, for
   * example ringId=null.
   */
  @Override
  public String toString() {
    return "AnimalViewModel{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "lastLocation=" + lastLocation + ", "
        + "contentUrl=" + contentUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "specie=" + specie + ", "
        + "favorite=" + favorite + ", "
        + "ringId=" + ringId + ", "
        + "highlighted=" + highlighted + ", "
        + "distance24hMeters=" + distance24hMeters + ", "
        + "images=" + images + ", "
        + "socialUrl=" + socialUrl + ", "
        + "animalCommunicationStatus=" + animalCommunicationStatus
        + "}";
  }

  /**
   * Accepts any AnimalViewModel, not only this class, and reads the other side through its getters
   * rather than its fields.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AnimalViewModel) {
      AnimalViewModel that = (AnimalViewModel) o;
      // Required fields are compared directly because build() guarantees them; optional ones use
      // the ternary pattern, so two nulls count as equal while one null against a value does not.
      return this.id.equals(that.getId())
          && this.name.equals(that.getName())
          && (this.lastLocation == null ? that.getLastLocation() == null : this.lastLocation.equals(that.getLastLocation()))
          && this.contentUrl.equals(that.getContentUrl())
          && (this.imageUrl == null ? that.getImageUrl() == null : this.imageUrl.equals(that.getImageUrl()))
          && (this.specie == null ? that.getSpecie() == null : this.specie.equals(that.getSpecie()))
          && this.favorite == that.isFavorite()
          && (this.ringId == null ? that.getRingId() == null : this.ringId.equals(that.getRingId()))
          && this.highlighted == that.isHighlighted()
          && (this.distance24hMeters == null ? that.getDistance24hMeters() == null : this.distance24hMeters.equals(that.getDistance24hMeters()))
          && (this.images == null ? that.getImages() == null : this.images.equals(that.getImages()))
          && (this.socialUrl == null ? that.getSocialUrl() == null : this.socialUrl.equals(that.getSocialUrl()))
          && (this.animalCommunicationStatus == null ? that.getAnimalCommunicationStatus() == null : this.animalCommunicationStatus.equals(that.getAnimalCommunicationStatus()));
    }
    return false;
  }

  /**
   * Folds each field in declaration order: multiply the running value by 1000003, then XOR in the
   * field's hash, with null counting as 0. Booleans contribute 1231 for true and 1237 for false,
   * the same values Boolean.hashCode uses. int overflow simply wraps. Since the fields are folded
   * in the same order equals compares them, equal objects give equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (lastLocation == null) ? 0 : lastLocation.hashCode();
    h$ *= 1000003;
    h$ ^= contentUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (specie == null) ? 0 : specie.hashCode();
    h$ *= 1000003;
    h$ ^= favorite ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (ringId == null) ? 0 : ringId.hashCode();
    h$ *= 1000003;
    h$ ^= highlighted ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (distance24hMeters == null) ? 0 : distance24hMeters.hashCode();
    h$ *= 1000003;
    h$ ^= (images == null) ? 0 : images.hashCode();
    h$ *= 1000003;
    h$ ^= (socialUrl == null) ? 0 : socialUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (animalCommunicationStatus == null) ? 0 : animalCommunicationStatus.hashCode();
    return h$;
  }

  /**
   * Returns a Builder preloaded with this object's values; setter calls on it change only the
   * Builder, never this instance.
   */
  @Override
  public AnimalViewModel.Builder toBuilder() {
    return new AutoValue_AnimalViewModel.Builder(this);
  }

  /**
   * Collects values in mutable fields that start null, then produces an immutable AnimalViewModel
   * in build(). build() does not reset anything, so the same Builder can build again after more
   * setter calls, giving a new instance each time.
   */
  static final class Builder extends AnimalViewModel.Builder {
    private String id;
    private String name;
    private LocationViewModel lastLocation;
    private String contentUrl;
    private String imageUrl;
    private SpeciesViewModel specie;
    private Boolean favorite;
    private String ringId;
    private Boolean highlighted;
    private Integer distance24hMeters;
    private List<AnimalImageViewModel> images;
    private String socialUrl;
    private AnimalCommunicationStatus animalCommunicationStatus;
    /**
     * Empty start for brand-new objects; every field is null, so build() fails until the five
     * required values are set.
     */
    Builder() {
    }
    /**
     * Copies every getter result from source; when called from toBuilder() the source is already
     * built, so all required values are present and build() succeeds at once.
     */
    private Builder(AnimalViewModel source) {
      this.id = source.getId();
      this.name = source.getName();
      this.lastLocation = source.getLastLocation();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
      this.specie = source.getSpecie();
      this.favorite = source.isFavorite();
      this.ringId = source.getRingId();
      this.highlighted = source.isHighlighted();
      this.distance24hMeters = source.getDistance24hMeters();
      this.images = source.getImages();
      this.socialUrl = source.getSocialUrl();
      this.animalCommunicationStatus = source.getAnimalCommunicationStatus();
    }
    /**
     * Rejects null immediately with a NullPointerException naming the property, as setName and
     * setContentUrl also do, so a bad value fails at the call site rather than later in build().
     */
    @Override
    public AnimalViewModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    /**
     * Optional setters like this one accept null, which clears a value loaded by toBuilder().
     */
    @Override
    public AnimalViewModel.Builder setLastLocation(LocationViewModel lastLocation) {
      this.lastLocation = lastLocation;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setSpecie(SpeciesViewModel specie) {
      this.specie = specie;
      return this;
    }
    /**
     * The primitive argument is boxed into the Boolean field, so after any call, even
     * setFavorite(false), build() counts the flag as set.
     */
    @Override
    public AnimalViewModel.Builder setFavorite(boolean favorite) {
      this.favorite = favorite;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setRingId(String ringId) {
      this.ringId = ringId;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setDistance24hMeters(Integer distance24hMeters) {
      this.distance24hMeters = distance24hMeters;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setImages(List<AnimalImageViewModel> images) {
      this.images = images;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setSocialUrl(String socialUrl) {
      this.socialUrl = socialUrl;
      return this;
    }
    @Override
    public AnimalViewModel.Builder setAnimalCommunicationStatus(AnimalCommunicationStatus animalCommunicationStatus) {
      this.animalCommunicationStatus = animalCommunicationStatus;
      return this;
    }
    /**
     * Gathers the names of all unset required properties before failing, so one exception reports
     * them together; a Builder with only id and name set throws IllegalStateException with the
     * message "Missing required properties: contentUrl favorite highlighted".
     */
    @Override
    public AnimalViewModel build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.contentUrl == null) {
        missing += " contentUrl";
      }
      if (this.favorite == null) {
        missing += " favorite";
      }
      if (this.highlighted == null) {
        missing += " highlighted";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // favorite and highlighted are unboxed here; the checks above ensure neither is null, so
      // unboxing cannot throw.
      return new AutoValue_AnimalViewModel(
          this.id,
          this.name,
          this.lastLocation,
          this.contentUrl,
          this.imageUrl,
          this.specie,
          this.favorite,
          this.ringId,
          this.highlighted,
          this.distance24hMeters,
          this.images,
          this.socialUrl,
          this.animalCommunicationStatus);
    }
  }

}
