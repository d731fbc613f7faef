/*
 * Holds one species record as an immutable value: id, name, latin name, three optional icon URLs,
 * a content URL, an optional image URL, a protected flag and a public animal count. Six of the ten
 * fields are required: the constructor null-checks the five object-typed ones, and the boolean
 * cannot be null. equals and hashCode use all ten fields in declaration order. Instances are
 * assembled through the nested Builder, which always starts empty, so every required value has to
 * be set before build succeeds.
 */
package com.ixvivik.animaltracker.data.model.disk;

import javax.annotation.Nullable;

abstract class $AutoValue_SpecieEntity extends SpecieEntity {

  private final String id;

  private final String name;

  private final String latinName;

  private final String iconUrl;

  private final String iconInactiveUrl;

  private final String iconLostUrl;

  private final String contentUrl;

  private final String imageUrl;

  /**
   * A primitive, so it always holds a value here, even though the builder tracks whether the flag
   * was set.
   */
  private final boolean protectedSpecie;

  /**
   * Kept as a boxed Long. The constructor rejects null, and equals compares it with Long.equals,
   * so two counts match by value and not by identity.
   */
  private final Long publicAnimalCount;

  /**
   * Required arguments are checked in parameter order, so the first null among id, name,
   * latinName, contentUrl and publicAnimalCount names the exception. iconUrl, iconInactiveUrl,
   * iconLostUrl and imageUrl are stored without a check.
   */
  $AutoValue_SpecieEntity(
      String id,
      String name,
      String latinName,
      @Nullable String iconUrl,
      @Nullable String iconInactiveUrl,
      @Nullable String iconLostUrl,
      String contentUrl,
      @Nullable String imageUrl,
      boolean protectedSpecie,
      Long publicAnimalCount) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (latinName == null) {
      throw new NullPointerException("Null latinName");
    }
    this.latinName = latinName;
    this.iconUrl = iconUrl;
    this.iconInactiveUrl = iconInactiveUrl;
    this.iconLostUrl = iconLostUrl;
    if (contentUrl == null) {
      throw new NullPointerException("Null contentUrl");
    }
    this.contentUrl = contentUrl;
    this.imageUrl = imageUrl;
    this.protectedSpecie = protectedSpecie;
    if (publicAnimalCount == null) {
      throw new NullPointerException("Null publicAnimalCount");
    }
    this.publicAnimalCount = publicAnimalCount;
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
  public String getLatinName() {
    return latinName;
  }

  @Nullable
  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Nullable
  @Override
  public String getIconInactiveUrl() {
    return iconInactiveUrl;
  }

  @Nullable
  @Override
  public String getIconLostUrl() {
    return iconLostUrl;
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

  @Override
  public boolean isProtectedSpecie() {
    return protectedSpecie;
  }

  @Override
  public Long getPublicAnimalCount() {
    return publicAnimalCount;
  }

  @Override
  public String toString() {
    return "SpecieEntity{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "latinName=" + latinName + ", "
        + "iconUrl=" + iconUrl + ", "
        + "iconInactiveUrl=" + iconInactiveUrl + ", "
        + "iconLostUrl=" + iconLostUrl + ", "
        + "contentUrl=" + contentUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "protectedSpecie=" + protectedSpecie + ", "
        + "publicAnimalCount=" + publicAnimalCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object through its SpecieEntity getters. The four nullable URLs match when
    // both are null or both are equal, the flag is compared with ==, and the count is compared by
    // value.
    if (o instanceof SpecieEntity) {
      SpecieEntity that = (SpecieEntity) o;
      return (this.id.equals(that.getId()))
           && (this.name.equals(that.getName()))
           && (this.latinName.equals(that.getLatinName()))
           && ((this.iconUrl == null) ? (that.getIconUrl() == null) : this.iconUrl.equals(that.getIconUrl()))
           && ((this.iconInactiveUrl == null) ? (that.getIconInactiveUrl() == null) : this.iconInactiveUrl.equals(that.getIconInactiveUrl()))
           && ((this.iconLostUrl == null) ? (that.getIconLostUrl() == null) : this.iconLostUrl.equals(that.getIconLostUrl()))
           && (this.contentUrl.equals(that.getContentUrl()))
           && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
           && (this.protectedSpecie == that.isProtectedSpecie())
           && (this.publicAnimalCount.equals(that.getPublicAnimalCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field by multiplying by 1000003 and XORing in its hash, in declaration order. A
    // null URL adds 0, and the flag adds 1231 for true or 1237 for false, the values
    // Boolean.hashCode uses. Because both steps can be reversed, two records that differ only in
    // the flag always get different results.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= latinName.hashCode();
    h$ *= 1000003;
    h$ ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (iconInactiveUrl == null) ? 0 : iconInactiveUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (iconLostUrl == null) ? 0 : iconLostUrl.hashCode();
    h$ *= 1000003;
    h$ ^= contentUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= protectedSpecie ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= publicAnimalCount.hashCode();
    return h$;
  }

  static class Builder extends SpecieEntity.Builder {
    private String id;
    private String name;
    private String latinName;
    private String iconUrl;
    private String iconInactiveUrl;
    private String iconLostUrl;
    private String contentUrl;
    private String imageUrl;
    /**
     * A boxed Boolean rather than a boolean, so null can mean "never set" and build can report a
     * missing flag. setProtectedSpecie boxes the value it receives.
     */
    private Boolean protectedSpecie;
    private Long publicAnimalCount;
    /**
     * Starts with every field null, and there is no constructor that copies an existing instance.
     */
    Builder() {
    }
    @Override
    public SpecieEntity.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public SpecieEntity.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public SpecieEntity.Builder setLatinName(String latinName) {
      if (latinName == null) {
        throw new NullPointerException("Null latinName");
      }
      this.latinName = latinName;
      return this;
    }
    /**
     * The three icon URL setters and setImageUrl accept null, matching the optional fields the
     * constructor leaves unchecked.
     */
    @Override
    public SpecieEntity.Builder setIconUrl(@Nullable String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public SpecieEntity.Builder setIconInactiveUrl(@Nullable String iconInactiveUrl) {
      this.iconInactiveUrl = iconInactiveUrl;
      return this;
    }
    @Override
    public SpecieEntity.Builder setIconLostUrl(@Nullable String iconLostUrl) {
      this.iconLostUrl = iconLostUrl;
      return this;
    }
    @Override
    public SpecieEntity.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    @Override
    public SpecieEntity.Builder setImageUrl(@Nullable String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public SpecieEntity.Builder setProtectedSpecie(boolean protectedSpecie) {
      this.protectedSpecie = protectedSpecie;
      return this;
    }
    @Override
    public SpecieEntity.Builder setPublicAnimalCount(Long publicAnimalCount) {
      if (publicAnimalCount == null) {
        throw new NullPointerException("Null publicAnimalCount");
      }
      this.publicAnimalCount = publicAnimalCount;
      return this;
    }
    @Override
    public SpecieEntity build() {
      // Lists each unset required field in a fixed order. A builder given only id and name fails
      // with "Missing required properties: latinName contentUrl protectedSpecie
      // publicAnimalCount". Calling setProtectedSpecie(false) counts as set, because only null is
      // treated as missing.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (name == null) {
        missing += " name";
      }
      if (latinName == null) {
        missing += " latinName";
      }
      if (contentUrl == null) {
        missing += " contentUrl";
      }
      if (protectedSpecie == null) {
        missing += " protectedSpecie";
      }
      if (publicAnimalCount == null) {
        missing += " publicAnimalCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean flag is unboxed into the constructor's boolean parameter, and the check above
      // guarantees it is not null at this point.
      return new AutoValue_SpecieEntity(
          this.id,
          this.name,
          this.latinName,
          this.iconUrl,
          this.iconInactiveUrl,
          this.iconLostUrl,
          this.contentUrl,
          this.imageUrl,
          this.protectedSpecie,
          this.publicAnimalCount);
    }
  }

}
