/*
 * Describes one species as a value object with six required values (id, name, latinName,
 * contentUrl, the protectedSpecie flag and publicAnimalCount) and four optional URLs for icons and
 * an image. The nested Builder checks required values twice: its setters reject null at once, and
 * build lists every required value that was never set before it calls the private constructor.
 * Equality, hash code and toString cover all ten fields. Unlike the sighting and survey types in
 * this package, there is no toBuilder, so this class offers no way to copy an instance back into a
 * builder.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

final class AutoValue_SpecieDomainModel extends SpecieDomainModel {

  private final String id;

  private final String name;

  private final String latinName;

  private final String iconUrl;

  private final String iconInactiveUrl;

  private final String iconLostUrl;

  private final String contentUrl;

  private final String imageUrl;

  private final boolean protectedSpecie;

  /**
   * Boxed Long, yet required: build refuses a missing count, so getPublicAnimalCount never returns
   * null for an instance built here.
   */
  private final Long publicAnimalCount;

  /**
   * Private and called from Builder.build; protectedSpecie is unboxed from the builder's Boolean,
   * which build has already checked for null.
   */
  private AutoValue_SpecieDomainModel(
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
    this.id = id;
    this.name = name;
    this.latinName = latinName;
    this.iconUrl = iconUrl;
    this.iconInactiveUrl = iconInactiveUrl;
    this.iconLostUrl = iconLostUrl;
    this.contentUrl = contentUrl;
    this.imageUrl = imageUrl;
    this.protectedSpecie = protectedSpecie;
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
    return "SpecieDomainModel{"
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
    if (o instanceof SpecieDomainModel) {
      SpecieDomainModel that = (SpecieDomainModel) o;
      // Null-safe comparison is applied only to the four optional URLs; the six required fields
      // are compared directly because build guarantees they are set. publicAnimalCount uses
      // Long.equals, which compares the numbers rather than object identity, so two separately
      // boxed counts of 42 are equal.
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
    // Same constants that Boolean.hashCode uses: 1231 for a protected species and 1237 otherwise.
    h$ ^= protectedSpecie ? 1231 : 1237;
    h$ *= 1000003;
    // Long.hashCode XORs the high and low 32 bits together, so a small non-negative count such as
    // 42 contributes 42 itself.
    h$ ^= publicAnimalCount.hashCode();
    return h$;
  }

  static final class Builder extends SpecieDomainModel.Builder {
    private String id;
    private String name;
    private String latinName;
    private String iconUrl;
    private String iconInactiveUrl;
    private String iconLostUrl;
    private String contentUrl;
    private String imageUrl;
    /**
     * Boolean wrapper so that null means not set; a primitive false would hide a forgotten
     * setProtectedSpecie call from build.
     */
    private Boolean protectedSpecie;
    private Long publicAnimalCount;
    Builder() {
    }
    @Override
    public SpecieDomainModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setLatinName(String latinName) {
      if (latinName == null) {
        throw new NullPointerException("Null latinName");
      }
      this.latinName = latinName;
      return this;
    }
    /**
     * Optional URL setters accept null, which also clears a URL set earlier on the same builder.
     */
    @Override
    public SpecieDomainModel.Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setIconInactiveUrl(String iconInactiveUrl) {
      this.iconInactiveUrl = iconInactiveUrl;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setIconLostUrl(String iconLostUrl) {
      this.iconLostUrl = iconLostUrl;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setProtectedSpecie(boolean protectedSpecie) {
      this.protectedSpecie = protectedSpecie;
      return this;
    }
    @Override
    public SpecieDomainModel.Builder setPublicAnimalCount(Long publicAnimalCount) {
      // Needs a null check because the parameter is a boxed Long, whereas setProtectedSpecie takes
      // a primitive and needs none.
      if (publicAnimalCount == null) {
        throw new NullPointerException("Null publicAnimalCount");
      }
      this.publicAnimalCount = publicAnimalCount;
      return this;
    }
    @Override
    public SpecieDomainModel build() {
      // The four URL fields are left out of this check because they may be null. A builder given
      // only id and name fails with "Missing required properties: latinName contentUrl
      // protectedSpecie publicAnimalCount".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.latinName == null) {
        missing += " latinName";
      }
      if (this.contentUrl == null) {
        missing += " contentUrl";
      }
      if (this.protectedSpecie == null) {
        missing += " protectedSpecie";
      }
      if (this.publicAnimalCount == null) {
        missing += " publicAnimalCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SpecieDomainModel(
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
