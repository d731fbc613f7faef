/*
 * Concrete immutable AnimalDomainModel that holds its fourteen values in final fields. The nested
 * Builder collects values in mutable fields, using boxed Booleans so an unset flag can be told
 * apart from false. build checks the required values before calling the private constructor. The
 * source-copying Builder constructor backs toBuilder, so a copy with one changed value keeps all
 * the others. equals and hashCode read the same fields in the same order, so equal animals hash
 * alike.
 */
package com.ixvivik.animaltracker.domain.model;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Immutable animal. id, name, contentUrl and the three flags are required; every other value may
 * be null. Two animals are equal only when all values match, the favorite flag included.
 */
final class AutoValue_AnimalDomainModel extends AnimalDomainModel {

  private final String id;

  private final String name;

  /**
   * Nullable, like every field other than id, name, contentUrl and the three flags.
   */
  private final LocationDomainModel lastLocation;

  private final String contentUrl;

  private final String imageUrl;

  private final SpecieDomainModel specie;

  private final String ringId;

  /**
   * Boxed, so null, meaning no value, stays distinct from 0 meters.
   */
  private final Integer distance24hMeters;

  private final AnimalCommunicationStatus animalCommunicationStatus;

  /**
   * The list is stored as passed, not copied, so later changes to that list show up in this
   * animal, in equals and in hashCode.
   */
  private final List<AnimalImageDomainModel> images;

  private final String socialUrl;

  /**
   * Primitive here because build has already rejected a missing flag.
   */
  private final boolean privateAnimal;

  private final boolean highlighted;

  private final boolean favorite;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * values; the constructor itself checks nothing.
   */
  private AutoValue_AnimalDomainModel(
      String id,
      String name,
      @Nullable LocationDomainModel lastLocation,
      String contentUrl,
      @Nullable String imageUrl,
      @Nullable SpecieDomainModel specie,
      @Nullable String ringId,
      @Nullable Integer distance24hMeters,
      @Nullable AnimalCommunicationStatus animalCommunicationStatus,
      @Nullable List<AnimalImageDomainModel> images,
      @Nullable String socialUrl,
      boolean privateAnimal,
      boolean highlighted,
      boolean favorite) {
    this.id = id;
    this.name = name;
    this.lastLocation = lastLocation;
    this.contentUrl = contentUrl;
    this.imageUrl = imageUrl;
    this.specie = specie;
    this.ringId = ringId;
    this.distance24hMeters = distance24hMeters;
    this.animalCommunicationStatus = animalCommunicationStatus;
    this.images = images;
    this.socialUrl = socialUrl;
    this.privateAnimal = privateAnimal;
    this.highlighted = highlighted;
    this.favorite = favorite;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public LocationDomainModel getLastLocation() {
    return lastLocation;
  }

  @Override
  public String getContentUrl() {
    return contentUrl;
  }

  @Nullable
  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Nullable
  @Override
  public SpecieDomainModel getSpecie() {
    return specie;
  }

  @Nullable
  @Override
  public String getRingId() {
    return ringId;
  }

  @Nullable
  @Override
  public Integer getDistance24hMeters() {
    return distance24hMeters;
  }

  @Nullable
  @Override
  public AnimalCommunicationStatus getAnimalCommunicationStatus() {
    return animalCommunicationStatus;
  }

  @Nullable
  @Override
  public List<AnimalImageDomainModel> getImages() {
    return images;
  }

  @Nullable
  @Override
  public String getSocialUrl() {
    return socialUrl;
  }

  @Override
  public boolean isPrivateAnimal() {
    return privateAnimal;
  }

  @Override
  public boolean isHighlighted() {
    return highlighted;
  }

  @Override
  public boolean isFavorite() {
    return favorite;
  }

  @Override
  public AnimalDomainModel.Builder toBuilder() {
    // The copy shares the same referenced objects, images list included, rather than copies of
    // them.
    return new AutoValue_AnimalDomainModel.Builder(this);
  }

  @Override
  public String toString() {
    // Prints every value, nested objects through their own toString; a null value prints as null.
    return "AnimalDomainModel{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "lastLocation=" + lastLocation + ", "
        + "contentUrl=" + contentUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "specie=" + specie + ", "
        + "ringId=" + ringId + ", "
        + "distance24hMeters=" + distance24hMeters + ", "
        + "animalCommunicationStatus=" + animalCommunicationStatus + ", "
        + "images=" + images + ", "
        + "socialUrl=" + socialUrl + ", "
        + "privateAnimal=" + privateAnimal + ", "
        + "highlighted=" + highlighted + ", "
        + "favorite=" + favorite
        + "}";
  }

  /**
   * Value equality over all fourteen values, favorite included, so the same animal with a
   * different favorite flag is not equal.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut; it also makes an object equal to itself even if its list has changed.
    if (o == this) {
      return true;
    }
    // Accepts any AnimalDomainModel, read through its getters, so another subclass with matching
    // values compares equal from this side; null and other types end at false.
    if (o instanceof AnimalDomainModel) {
      AnimalDomainModel that = (AnimalDomainModel) o;
      // id, name and contentUrl are compared without a null guard because build never lets them be
      // null.
      return (this.id.equals(that.getId()))
          && (this.name.equals(that.getName()))
          && ((this.lastLocation == null) ? (that.getLastLocation() == null) : this.lastLocation.equals(that.getLastLocation()))
          && (this.contentUrl.equals(that.getContentUrl()))
          && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
          && ((this.specie == null) ? (that.getSpecie() == null) : this.specie.equals(that.getSpecie()))
          && ((this.ringId == null) ? (that.getRingId() == null) : this.ringId.equals(that.getRingId()))
          && ((this.distance24hMeters == null) ? (that.getDistance24hMeters() == null) : this.distance24hMeters.equals(that.getDistance24hMeters()))
          && ((this.animalCommunicationStatus == null) ? (that.getAnimalCommunicationStatus() == null) : this.animalCommunicationStatus.equals(that.getAnimalCommunicationStatus()))
          && ((this.images == null) ? (that.getImages() == null) : this.images.equals(that.getImages()))
          && ((this.socialUrl == null) ? (that.getSocialUrl() == null) : this.socialUrl.equals(that.getSocialUrl()))
          && (this.privateAnimal == that.isPrivateAnimal())
          && (this.highlighted == that.isHighlighted())
          && (this.favorite == that.isFavorite());
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in equals order, multiplies by 1000003 and then XORs in that
   * field's hash; int overflow simply wraps. Example: after the first field, h$ is 1000003 XOR
   * id.hashCode().
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    // A null field contributes 0, so null and a value whose hash is 0 collide here; equals still
    // tells them apart.
    h$ ^= (lastLocation == null) ? 0 : lastLocation.hashCode();
    h$ *= 1000003;
    h$ ^= contentUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (specie == null) ? 0 : specie.hashCode();
    h$ *= 1000003;
    h$ ^= (ringId == null) ? 0 : ringId.hashCode();
    h$ *= 1000003;
    h$ ^= (distance24hMeters == null) ? 0 : distance24hMeters.hashCode();
    h$ *= 1000003;
    h$ ^= (animalCommunicationStatus == null) ? 0 : animalCommunicationStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (images == null) ? 0 : images.hashCode();
    h$ *= 1000003;
    h$ ^= (socialUrl == null) ? 0 : socialUrl.hashCode();
    h$ *= 1000003;
    // true contributes 1231 and false 1237, the same values Boolean.hashCode gives.
    h$ ^= privateAnimal ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= highlighted ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= favorite ? 1231 : 1237;
    return h$;
  }

  /**
   * Holds values until build. The Boolean fields stay null until set, which is how build detects a
   * missing flag.
   */
  static final class Builder extends AnimalDomainModel.Builder {
    private String id;
    private String name;
    private LocationDomainModel lastLocation;
    private String contentUrl;
    private String imageUrl;
    private SpecieDomainModel specie;
    private String ringId;
    private Integer distance24hMeters;
    private AnimalCommunicationStatus animalCommunicationStatus;
    private List<AnimalImageDomainModel> images;
    private String socialUrl;
    private Boolean privateAnimal;
    private Boolean highlighted;
    private Boolean favorite;
    /**
     * Used by AnimalDomainModel.builder, which then presets favorite to false.
     */
    Builder() {
    }
    /**
     * Copies every getter of source. A built source has all required values, so build succeeds
     * again without further calls.
     */
    private Builder(AnimalDomainModel source) {
      this.id = source.getId();
      this.name = source.getName();
      this.lastLocation = source.getLastLocation();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
      this.specie = source.getSpecie();
      this.ringId = source.getRingId();
      this.distance24hMeters = source.getDistance24hMeters();
      this.animalCommunicationStatus = source.getAnimalCommunicationStatus();
      this.images = source.getImages();
      this.socialUrl = source.getSocialUrl();
      this.privateAnimal = source.isPrivateAnimal();
      this.highlighted = source.isHighlighted();
      this.favorite = source.isFavorite();
    }
    @Override
    public AnimalDomainModel.Builder setId(String id) {
      // A null for a required value fails here with a NullPointerException naming it, so build
      // only ever sees such a value as unset.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setLastLocation(LocationDomainModel lastLocation) {
      // Optional values are stored unchecked, and passing null clears any value set before.
      this.lastLocation = lastLocation;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setSpecie(SpecieDomainModel specie) {
      this.specie = specie;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setRingId(String ringId) {
      this.ringId = ringId;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setDistance24hMeters(Integer distance24hMeters) {
      this.distance24hMeters = distance24hMeters;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setAnimalCommunicationStatus(AnimalCommunicationStatus animalCommunicationStatus) {
      this.animalCommunicationStatus = animalCommunicationStatus;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setImages(List<AnimalImageDomainModel> images) {
      // Stored as passed, so the built animal shares this list with the caller.
      this.images = images;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setSocialUrl(String socialUrl) {
      this.socialUrl = socialUrl;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setPrivateAnimal(boolean privateAnimal) {
      // The primitive is boxed, and from here on the flag can no longer be null.
      this.privateAnimal = privateAnimal;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
      return this;
    }
    @Override
    public AnimalDomainModel.Builder setFavorite(boolean favorite) {
      this.favorite = favorite;
      return this;
    }
    @Override
    public AnimalDomainModel build() {
      // Missing names are gathered into one message rather than failing on the first. Example: a
      // builder from AnimalDomainModel.builder with only id and name set throws "Missing required
      // properties: contentUrl privateAnimal highlighted". favorite is not in that list because
      // builder preset it.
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
      if (this.privateAnimal == null) {
        missing += " privateAnimal";
      }
      if (this.highlighted == null) {
        missing += " highlighted";
      }
      if (this.favorite == null) {
        missing += " favorite";
      }
      // Nothing appended means every required value was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields unbox here; the checks above guarantee none is null.
      return new AutoValue_AnimalDomainModel(
          this.id,
          this.name,
          this.lastLocation,
          this.contentUrl,
          this.imageUrl,
          this.specie,
          this.ringId,
          this.distance24hMeters,
          this.animalCommunicationStatus,
          this.images,
          this.socialUrl,
          this.privateAnimal,
          this.highlighted,
          this.favorite);
    }
  }

}
