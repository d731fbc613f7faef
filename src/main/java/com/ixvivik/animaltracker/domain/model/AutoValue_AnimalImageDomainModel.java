/*
 * Holds an animal image's title, description, full image URL and thumbnail URL as a value object
 * created only through the nested Builder. The Builder rejects null in each setter, and build()
 * reports every property that was never set in one exception. A constructed instance therefore
 * always holds four non-null strings, which lets equals, hashCode and toString read the fields
 * directly without null checks.
 */
package com.ixvivik.animaltracker.domain.model;

/**
 * Immutable animal image. All four values are required and compared in equals.
 */
final class AutoValue_AnimalImageDomainModel extends AnimalImageDomainModel {

  private final String title;

  private final String description;

  private final String imageUrl;

  private final String thumbUrl;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that none of
   * the four arguments is null.
   */
  private AutoValue_AnimalImageDomainModel(
      String title,
      String description,
      String imageUrl,
      String thumbUrl) {
    this.title = title;
    this.description = description;
    this.imageUrl = imageUrl;
    this.thumbUrl = thumbUrl;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getThumbUrl() {
    return thumbUrl;
  }

  @Override
  public String toString() {
    return "AnimalImageDomainModel{"
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "imageUrl=" + imageUrl + ", "
        + "thumbUrl=" + thumbUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any AnimalImageDomainModel through its getters, not only against this
    // class, so a different subclass with the same four values compares equal from this side.
    if (o instanceof AnimalImageDomainModel) {
      AnimalImageDomainModel that = (AnimalImageDomainModel) o;
      // The fields on this side cannot be null, so no null guard is needed; a null value from the
      // other object's getter makes String.equals return false.
      return (this.title.equals(that.getTitle()))
          && (this.description.equals(that.getDescription()))
          && (this.imageUrl.equals(that.getImageUrl()))
          && (this.thumbUrl.equals(that.getThumbUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the field hashes in the same order that equals compares them: start at 1, then for
    // each field multiply by 1000003 and XOR in that field's hash, with int overflow wrapping. For
    // example, after the first step with a title hash of 5, the value is 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= thumbUrl.hashCode();
    return h$;
  }

  /**
   * The fields stay null until their setter runs, and build() treats null as "never set".
   */
  static final class Builder extends AnimalImageDomainModel.Builder {
    private String title;
    private String description;
    private String imageUrl;
    private String thumbUrl;
    Builder() {
    }
    @Override
    public AnimalImageDomainModel.Builder setTitle(String title) {
      // Fails at once on null, so null never reaches build(), where it could only mean a missing
      // property.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public AnimalImageDomainModel.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public AnimalImageDomainModel.Builder setImageUrl(String imageUrl) {
      if (imageUrl == null) {
        throw new NullPointerException("Null imageUrl");
      }
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public AnimalImageDomainModel.Builder setThumbUrl(String thumbUrl) {
      if (thumbUrl == null) {
        throw new NullPointerException("Null thumbUrl");
      }
      this.thumbUrl = thumbUrl;
      return this;
    }
    @Override
    public AnimalImageDomainModel build() {
      // Collects the names of all unset properties instead of stopping at the first. For example,
      // with only title set, the message ends in " description imageUrl thumbUrl".
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.imageUrl == null) {
        missing += " imageUrl";
      }
      if (this.thumbUrl == null) {
        missing += " thumbUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AnimalImageDomainModel(
          this.title,
          this.description,
          this.imageUrl,
          this.thumbUrl);
    }
  }

}
