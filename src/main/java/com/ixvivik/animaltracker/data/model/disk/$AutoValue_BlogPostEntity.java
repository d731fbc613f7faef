/*
 * Holds a blog post as immutable values: the constructor rejects null in every field but the image
 * URL, and equals and hashCode compare by value, treating a null image URL as a value of its own.
 * The Builder collects values that build checks before creating the concrete subclass, and
 * toBuilder starts a builder from an existing post, so a copy can be made with some fields
 * changed.
 */
package com.ixvivik.animaltracker.data.model.disk;

import javax.annotation.Nullable;
import org.threeten.bp.OffsetDateTime;

/**
 * Immutable blog post record; only the image URL may be null.
 */
abstract class $AutoValue_BlogPostEntity extends BlogPostEntity {

  private final String id;

  private final String title;

  private final String intro;

  /**
   * Keeps the offset together with the time, and both take part in equals and hashCode.
   */
  private final OffsetDateTime publishedAt;

  private final String contentUrl;

  /**
   * The only optional field; a post may have no image.
   */
  @Nullable
  private final String imageUrl;

  /**
   * Package-private, so instances come from subclasses such as the one build creates; the checks
   * follow declaration order, so with several nulls the exception names the first one found.
   */
  $AutoValue_BlogPostEntity(
      String id,
      String title,
      String intro,
      OffsetDateTime publishedAt,
      String contentUrl,
      @Nullable String imageUrl) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (intro == null) {
      throw new NullPointerException("Null intro");
    }
    this.intro = intro;
    if (publishedAt == null) {
      throw new NullPointerException("Null publishedAt");
    }
    this.publishedAt = publishedAt;
    if (contentUrl == null) {
      throw new NullPointerException("Null contentUrl");
    }
    this.contentUrl = contentUrl;
    this.imageUrl = imageUrl;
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
  public String getIntro() {
    return intro;
  }

  @Override
  public OffsetDateTime getPublishedAt() {
    return publishedAt;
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
  public String toString() {
    return "BlogPostEntity{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "intro=" + intro + ", "
        + "publishedAt=" + publishedAt + ", "
        + "contentUrl=" + contentUrl + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BlogPostEntity) {
      BlogPostEntity that = (BlogPostEntity) o;
      // Matches any BlogPostEntity through its getters; OffsetDateTime equality compares local
      // time and offset, so posts at 10:00+01:00 and 09:00Z, the same instant, are unequal.
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.intro.equals(that.getIntro()))
           && (this.publishedAt.equals(that.getPublishedAt()))
           && (this.contentUrl.equals(that.getContentUrl()))
           && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= intro.hashCode();
    h$ *= 1000003;
    h$ ^= publishedAt.hashCode();
    h$ *= 1000003;
    h$ ^= contentUrl.hashCode();
    h$ *= 1000003;
    // A null image URL contributes 0, in line with equals, which treats two null URLs as equal.
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    return h$;
  }

  @Override
  public BlogPostEntity.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder extends BlogPostEntity.Builder {
    private String id;
    private String title;
    private String intro;
    private OffsetDateTime publishedAt;
    private String contentUrl;
    private String imageUrl;
    Builder() {
    }
    /**
     * Reads the source through its getters, so building from it without changes gives an equal
     * post.
     */
    private Builder(BlogPostEntity source) {
      this.id = source.getId();
      this.title = source.getTitle();
      this.intro = source.getIntro();
      this.publishedAt = source.getPublishedAt();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
    }
    @Override
    public BlogPostEntity.Builder setId(String id) {
      // Each required setter rejects null at once, so the call that passed it fails, and build
      // does not later report the property as missing.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public BlogPostEntity.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public BlogPostEntity.Builder setIntro(String intro) {
      if (intro == null) {
        throw new NullPointerException("Null intro");
      }
      this.intro = intro;
      return this;
    }
    @Override
    public BlogPostEntity.Builder setPublishedAt(OffsetDateTime publishedAt) {
      if (publishedAt == null) {
        throw new NullPointerException("Null publishedAt");
      }
      this.publishedAt = publishedAt;
      return this;
    }
    @Override
    public BlogPostEntity.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    /**
     * Accepts null, which removes an image URL taken over from a source post.
     */
    @Override
    public BlogPostEntity.Builder setImageUrl(@Nullable String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public BlogPostEntity build() {
      // Names every unset required property in one message; the image URL is skipped because it
      // may be null, so a builder with only id and title set fails with "Missing required
      // properties: intro publishedAt contentUrl".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.intro == null) {
        missing += " intro";
      }
      if (this.publishedAt == null) {
        missing += " publishedAt";
      }
      if (this.contentUrl == null) {
        missing += " contentUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All required values are non-null at this point, so the constructor's own checks pass.
      return new AutoValue_BlogPostEntity(
          this.id,
          this.title,
          this.intro,
          this.publishedAt,
          this.contentUrl,
          this.imageUrl);
    }
  }

}
