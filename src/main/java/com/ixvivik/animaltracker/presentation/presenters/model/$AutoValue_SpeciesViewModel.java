/*
 * Holds an immutable set of species display values (id, names, several optional icon and image
 * URLs, a protection flag and a public animal count) and compares them by value. Objects are
 * created through the nested Builder. Its setters collect values, and build() reports every
 * required property still unset before passing them to the AutoValue_SpeciesViewModel constructor,
 * which re-checks the non-null rules defined here. toBuilder() works the other way: it seeds a
 * Builder from an existing instance so one field can change while the original stays as it is.
 * equals and hashCode cover all ten properties in the same order.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

abstract class $AutoValue_SpeciesViewModel extends SpeciesViewModel {

  private final String id;
  private final String name;
  private final String latinName;
  private final String iconUrl;
  private final String iconInactiveUrl;
  private final String iconLostUrl;
  private final String contentUrl;
  private final String imageUrl;
  /**
   * A primitive, so it can never be null and needs no check in the constructor.
   */
  private final boolean protectedSpecie;
  private final Long publicAnimalCount;

  /**
   * Only id, name, latinName, contentUrl and publicAnimalCount are null-checked. The three icon
   * URLs and imageUrl may be null, which is why equals and hashCode treat those four specially.
   */
  $AutoValue_SpeciesViewModel(
      String id,
      String name,
      String latinName,
      String iconUrl,
      String iconInactiveUrl,
      String iconLostUrl,
      String contentUrl,
      String imageUrl,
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

  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public String getIconInactiveUrl() {
    return iconInactiveUrl;
  }

  @Override
  public String getIconLostUrl() {
    return iconLostUrl;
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
  public boolean isProtectedSpecie() {
    return protectedSpecie;
  }

  @Override
  public Long getPublicAnimalCount() {
    return publicAnimalCount;
  }

  /**
   * Null optional URLs print as "null" through string concatenation, so toString never throws.
   */
  @Override
  public String toString() {
    return "SpeciesViewModel{"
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

  /**
   * Accepts any SpeciesViewModel, not just this class, and reads the other object through its
   * getters. Two separately built instances with the same values are therefore equal. Required
   * fields are compared with equals directly because the constructor rules out null. The optional
   * URLs use a null-safe test in which null matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpeciesViewModel) {
      SpeciesViewModel that = (SpeciesViewModel) o;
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

  /**
   * Folds the properties in the same order as equals: each step multiplies the running value by
   * 1000003 and XORs in that property's hash, with 0 for a null optional URL. Overflow simply
   * wraps. Example: h starts at 1 and becomes 1000003 after the first multiply; an id of "a" (hash
   * 97) then gives 1000003 ^ 97 = 999970.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= latinName.hashCode();
    h *= 1000003;
    h ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    h *= 1000003;
    h ^= (iconInactiveUrl == null) ? 0 : iconInactiveUrl.hashCode();
    h *= 1000003;
    h ^= (iconLostUrl == null) ? 0 : iconLostUrl.hashCode();
    h *= 1000003;
    h ^= contentUrl.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the result
    // matches hashing the boxed flag.
    h ^= protectedSpecie ? 1231 : 1237;
    h *= 1000003;
    h ^= publicAnimalCount.hashCode();
    return h;
  }

  /**
   * The returned Builder holds its own field references. Setters called on it affect only the next
   * object it builds and never this one.
   */
  @Override
  public SpeciesViewModel.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Every field starts as null, meaning "not set yet"; build() relies on that to find missing
   * required values.
   */
  static class Builder extends SpeciesViewModel.Builder {
    private String id;
    private String name;
    private String latinName;
    private String iconUrl;
    private String iconInactiveUrl;
    private String iconLostUrl;
    private String contentUrl;
    private String imageUrl;
    /**
     * Boxed rather than primitive so build() can tell "never set" (null) apart from false.
     */
    private Boolean protectedSpecie;
    private Long publicAnimalCount;
    Builder() {
    }
    /**
     * Copies every property from the source, including all required ones, so calling build() on a
     * builder from toBuilder() succeeds without any further setter calls.
     */
    private Builder(SpeciesViewModel source) {
      this.id = source.getId();
      this.name = source.getName();
      this.latinName = source.getLatinName();
      this.iconUrl = source.getIconUrl();
      this.iconInactiveUrl = source.getIconInactiveUrl();
      this.iconLostUrl = source.getIconLostUrl();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
      this.protectedSpecie = source.isProtectedSpecie();
      this.publicAnimalCount = source.getPublicAnimalCount();
    }
    /**
     * Required setters throw NullPointerException at once, so the failure points at the caller
     * instead of surfacing later in build(). The optional URL setters accept null and can thereby
     * clear a value.
     */
    @Override
    public SpeciesViewModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setLatinName(String latinName) {
      if (latinName == null) {
        throw new NullPointerException("Null latinName");
      }
      this.latinName = latinName;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setIconInactiveUrl(String iconInactiveUrl) {
      this.iconInactiveUrl = iconInactiveUrl;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setIconLostUrl(String iconLostUrl) {
      this.iconLostUrl = iconLostUrl;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setProtectedSpecie(boolean protectedSpecie) {
      this.protectedSpecie = protectedSpecie;
      return this;
    }
    @Override
    public SpeciesViewModel.Builder setPublicAnimalCount(Long publicAnimalCount) {
      if (publicAnimalCount == null) {
        throw new NullPointerException("Null publicAnimalCount");
      }
      this.publicAnimalCount = publicAnimalCount;
      return this;
    }
    /**
     * Collects the name of every unset required property before failing, so one exception reports
     * them all. For example, with only name and latinName set, the message is "Missing required
     * properties: id contentUrl protectedSpecie publicAnimalCount". The optional URLs are never
     * checked.
     */
    @Override
    public SpeciesViewModel build() {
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
      // protectedSpecie is unboxed to boolean here; the check above ensures it is non-null, so
      // unboxing cannot throw.
      return new AutoValue_SpeciesViewModel(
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
