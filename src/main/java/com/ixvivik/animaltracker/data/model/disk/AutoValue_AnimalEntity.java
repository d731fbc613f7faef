/*
 * Holds an immutable animal record with twelve properties, plus a builder that is the only way to
 * create one, since the constructor is private. A fresh Builder starts with nothing set. toBuilder
 * seeds a Builder with an existing record's values, so a caller can change single fields and build
 * a new record. id, name, contentUrl and the two flags are required: their setters reject null
 * where the type allows it, and build lists every one still unset. equals and hashCode cover all
 * twelve properties, and equals compares against any AnimalEntity through its getters.
 */
package com.ixvivik.animaltracker.data.model.disk;

import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_AnimalEntity extends AnimalEntity {

  private final String id;

  private final String name;

  @Nullable
  private final LocationEntity lastLocation;

  private final String contentUrl;

  @Nullable
  private final String imageUrl;

  @Nullable
  private final SpecieEntity specie;

  @Nullable
  private final String ringId;

  @Nullable
  private final Integer distance24hMeters;

  @Nullable
  private final String socialUrl;

  @Nullable
  private final List<AnimalImageEntity> images;

  private final boolean privateAnimal;

  private final boolean highlighted;

  /**
   * build is the only caller. The constructor stores each argument as given, with no checks and no
   * copies; any validation has already happened in build.
   */
  private AutoValue_AnimalEntity(
      String id,
      String name,
      @Nullable LocationEntity lastLocation,
      String contentUrl,
      @Nullable String imageUrl,
      @Nullable SpecieEntity specie,
      @Nullable String ringId,
      @Nullable Integer distance24hMeters,
      @Nullable String socialUrl,
      @Nullable List<AnimalImageEntity> images,
      boolean privateAnimal,
      boolean highlighted) {
    this.id = id;
    this.name = name;
    this.lastLocation = lastLocation;
    this.contentUrl = contentUrl;
    this.imageUrl = imageUrl;
    this.specie = specie;
    this.ringId = ringId;
    this.distance24hMeters = distance24hMeters;
    this.socialUrl = socialUrl;
    this.images = images;
    this.privateAnimal = privateAnimal;
    this.highlighted = highlighted;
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
  public LocationEntity getLastLocation() {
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
  public SpecieEntity getSpecie() {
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
  public String getSocialUrl() {
    return socialUrl;
  }

  @Nullable
  @Override
  public List<AnimalImageEntity> getImages() {
    return images;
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
  public String toString() {
    return "AnimalEntity{"
        + "id=" + id
        + ", name=" + name
        + ", lastLocation=" + lastLocation
        + ", contentUrl=" + contentUrl
        + ", imageUrl=" + imageUrl
        + ", specie=" + specie
        + ", ringId=" + ringId
        + ", distance24hMeters=" + distance24hMeters
        + ", socialUrl=" + socialUrl
        + ", images=" + images
        + ", privateAnimal=" + privateAnimal
        + ", highlighted=" + highlighted
        + "}";
  }

  /**
   * Accepts any AnimalEntity, not only this class, because it reads the other side through getters
   * rather than fields.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AnimalEntity) {
      AnimalEntity that = (AnimalEntity) o;
      // id, name and contentUrl are dereferenced directly because they can't be null here. Each
      // nullable property counts as equal when both sides are null, or when this side's equals
      // says so.
      return (this.id.equals(that.getId()))
          && (this.name.equals(that.getName()))
          && (this.lastLocation == null ? that.getLastLocation() == null : this.lastLocation.equals(that.getLastLocation()))
          && (this.contentUrl.equals(that.getContentUrl()))
          && (this.imageUrl == null ? that.getImageUrl() == null : this.imageUrl.equals(that.getImageUrl()))
          && (this.specie == null ? that.getSpecie() == null : this.specie.equals(that.getSpecie()))
          && (this.ringId == null ? that.getRingId() == null : this.ringId.equals(that.getRingId()))
          && (this.distance24hMeters == null ? that.getDistance24hMeters() == null : this.distance24hMeters.equals(that.getDistance24hMeters()))
          && (this.socialUrl == null ? that.getSocialUrl() == null : this.socialUrl.equals(that.getSocialUrl()))
          && (this.images == null ? that.getImages() == null : this.images.equals(that.getImages()))
          && (this.privateAnimal == that.isPrivateAnimal())
          && (this.highlighted == that.isHighlighted());
    }
    return false;
  }

  /**
   * Starts at 1 and, for each property in declaration order, multiplies by 1000003 and then XORs
   * in that property's hash. Int overflow simply wraps. It uses the same properties as equals, so
   * equal records get equal hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    // A null property contributes 0, which matches equals treating two nulls as equal.
    h ^= (this.lastLocation == null) ? 0 : this.lastLocation.hashCode();
    h *= 1000003;
    h ^= this.contentUrl.hashCode();
    h *= 1000003;
    h ^= (this.imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= (this.specie == null) ? 0 : this.specie.hashCode();
    h *= 1000003;
    h ^= (this.ringId == null) ? 0 : this.ringId.hashCode();
    h *= 1000003;
    h ^= (this.distance24hMeters == null) ? 0 : this.distance24hMeters.hashCode();
    h *= 1000003;
    h ^= (this.socialUrl == null) ? 0 : this.socialUrl.hashCode();
    h *= 1000003;
    h ^= (this.images == null) ? 0 : this.images.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h ^= this.privateAnimal ? 1231 : 1237;
    h *= 1000003;
    h ^= this.highlighted ? 1231 : 1237;
    return h;
  }

  /**
   * Returns a builder preloaded with this record's values. Calling build on it unchanged gives a
   * record equal to this one.
   */
  @Override
  public AnimalEntity.Builder toBuilder() {
    return new AutoValue_AnimalEntity.Builder(this);
  }

  /**
   * Mutable and unchecked until build. Setters return the same builder so calls can be chained.
   */
  static final class Builder extends AnimalEntity.Builder {
    private String id;
    private String name;
    private LocationEntity lastLocation;
    private String contentUrl;
    private String imageUrl;
    private SpecieEntity specie;
    private String ringId;
    private Integer distance24hMeters;
    private String socialUrl;
    private List<AnimalImageEntity> images;
    /**
     * Boxed rather than primitive, so that null can mean "never set" and build can tell a missing
     * flag apart from false.
     */
    private Boolean privateAnimal;
    private Boolean highlighted;
    Builder() {
    }
    /**
     * Copies every value without checks. The builder holds the same images list reference that the
     * source's getter returns.
     */
    private Builder(AnimalEntity source) {
      this.id = source.getId();
      this.name = source.getName();
      this.lastLocation = source.getLastLocation();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
      this.specie = source.getSpecie();
      this.ringId = source.getRingId();
      this.distance24hMeters = source.getDistance24hMeters();
      this.socialUrl = source.getSocialUrl();
      this.images = source.getImages();
      this.privateAnimal = source.isPrivateAnimal();
      this.highlighted = source.isHighlighted();
    }
    @Override
    public AnimalEntity.Builder setId(String id) {
      // Fails at the setter with "Null id" instead of waiting for build. setName and setContentUrl
      // do the same.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public AnimalEntity.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public AnimalEntity.Builder setLastLocation(LocationEntity lastLocation) {
      this.lastLocation = lastLocation;
      return this;
    }
    @Override
    public AnimalEntity.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    @Override
    public AnimalEntity.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public AnimalEntity.Builder setSpecie(SpecieEntity specie) {
      this.specie = specie;
      return this;
    }
    @Override
    public AnimalEntity.Builder setRingId(String ringId) {
      this.ringId = ringId;
      return this;
    }
    @Override
    public AnimalEntity.Builder setDistance24hMeters(Integer distance24hMeters) {
      this.distance24hMeters = distance24hMeters;
      return this;
    }
    @Override
    public AnimalEntity.Builder setSocialUrl(String socialUrl) {
      this.socialUrl = socialUrl;
      return this;
    }
    @Override
    public AnimalEntity.Builder setImages(List<AnimalImageEntity> images) {
      this.images = images;
      return this;
    }
    @Override
    public AnimalEntity.Builder setPrivateAnimal(boolean privateAnimal) {
      this.privateAnimal = privateAnimal;
      return this;
    }
    @Override
    public AnimalEntity.Builder setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
      return this;
    }
    /**
     * Checks the five required properties before constructing. Optional ones may still be null.
     */
    @Override
    public AnimalEntity build() {
      // Gathers the name of each missing required property, so one exception reports all of them.
      // For example, a builder with only id and name set fails with "Missing required properties:
      // contentUrl privateAnimal highlighted".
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
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields unbox here, which is fine because the checks above guarantee they
      // aren't null.
      return new AutoValue_AnimalEntity(
          this.id,
          this.name,
          this.lastLocation,
          this.contentUrl,
          this.imageUrl,
          this.specie,
          this.ringId,
          this.distance24hMeters,
          this.socialUrl,
          this.images,
          this.privateAnimal,
          this.highlighted);
    }
  }

}
