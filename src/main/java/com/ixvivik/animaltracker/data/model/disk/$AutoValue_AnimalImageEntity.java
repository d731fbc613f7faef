/*
 * Holds an animal image as immutable values: the constructor rejects null in any field but the id,
 * and equals and hashCode compare by value, treating a null id as a value of its own. The Builder
 * collects values that build checks and passes to the concrete subclass, and toBuilder starts a
 * builder from an existing instance.
 */
package com.ixvivik.animaltracker.data.model.disk;

import javax.annotation.Nullable;

/**
 * Immutable animal image record; only the id may be null.
 */
abstract class $AutoValue_AnimalImageEntity extends AnimalImageEntity {

  /**
   * The only optional field; a builder that never sets it builds with a null id.
   */
  @Nullable
  private final String id;

  private final String title;

  private final String description;

  private final String imageUrl;

  private final String thumbUrl;

  /**
   * Package-private, so instances come from subclasses such as the one build creates; required
   * fields are checked in declaration order, so with several nulls the message names the first,
   * title before description.
   */
  $AutoValue_AnimalImageEntity(
      @Nullable String id,
      String title,
      String description,
      String imageUrl,
      String thumbUrl) {
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    if (thumbUrl == null) {
      throw new NullPointerException("Null thumbUrl");
    }
    this.thumbUrl = thumbUrl;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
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
    return "AnimalImageEntity{"
        + "id=" + id + ", "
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
    if (o instanceof AnimalImageEntity) {
      AnimalImageEntity that = (AnimalImageEntity) o;
      // Two null ids count as equal, and a null and a non-null id as different; the other fields
      // can never be null, so they are compared directly.
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.description.equals(that.getDescription()))
           && (this.imageUrl.equals(that.getImageUrl()))
           && (this.thumbUrl.equals(that.getThumbUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null id contributes 0, in line with equals, where two null ids are equal.
    h$ ^= (id == null) ? 0 : id.hashCode();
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
   * The builder holds its own references to the field values, so setting values on it leaves this
   * instance unchanged.
   */
  @Override
  public AnimalImageEntity.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder extends AnimalImageEntity.Builder {
    private String id;
    private String title;
    private String description;
    private String imageUrl;
    private String thumbUrl;
    Builder() {
    }
    /**
     * Takes each value through the source's getters, so any AnimalImageEntity works as a source.
     */
    private Builder(AnimalImageEntity source) {
      this.id = source.getId();
      this.title = source.getTitle();
      this.description = source.getDescription();
      this.imageUrl = source.getImageUrl();
      this.thumbUrl = source.getThumbUrl();
    }
    /**
     * Accepts null, which clears an id taken over from a source.
     */
    @Override
    public AnimalImageEntity.Builder setId(@Nullable String id) {
      this.id = id;
      return this;
    }
    @Override
    public AnimalImageEntity.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public AnimalImageEntity.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public AnimalImageEntity.Builder setImageUrl(String imageUrl) {
      if (imageUrl == null) {
        throw new NullPointerException("Null imageUrl");
      }
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public AnimalImageEntity.Builder setThumbUrl(String thumbUrl) {
      if (thumbUrl == null) {
        throw new NullPointerException("Null thumbUrl");
      }
      this.thumbUrl = thumbUrl;
      return this;
    }
    @Override
    public AnimalImageEntity build() {
      // Lists every missing required property in one message; the id is not checked because it may
      // be null, e.g. a builder with only a title set fails with "Missing required properties:
      // description imageUrl thumbUrl".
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
      return new AutoValue_AnimalImageEntity(
          this.id,
          this.title,
          this.description,
          this.imageUrl,
          this.thumbUrl);
    }
  }

}
