/*
 * Holds one blog post as an immutable value: id, title, intro, publication time, content URL and
 * an optional image URL. Instances come only from the nested Builder. Its setters reject null for
 * every property except the image URL, and its build checks that each required property was set
 * before calling the private constructor. equals and hashCode cover all six properties, and a null
 * image URL matches only another null. toBuilder starts a new Builder from an existing value, so a
 * changed copy can be built without touching the original.
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

final class AutoValue_BlogPostDomainModel extends BlogPostDomainModel {

  private final String id;
  private final String title;
  private final String intro;
  private final OffsetDateTime publishedAt;
  private final String contentUrl;
  private final String imageUrl;

  /**
   * Private, so values come only from Builder.build, which has already checked the five required
   * arguments for null; imageUrl may be null.
   */
  private AutoValue_BlogPostDomainModel(
      String id,
      String title,
      String intro,
      OffsetDateTime publishedAt,
      String contentUrl,
      @Nullable String imageUrl) {
    this.id = id;
    this.title = title;
    this.intro = intro;
    this.publishedAt = publishedAt;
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
    return "BlogPostDomainModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "intro=" + intro + ", "
        + "publishedAt=" + publishedAt + ", "
        + "contentUrl=" + contentUrl + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  /**
   * Compares through the getters of the abstract type, so any BlogPostDomainModel with the same
   * six values is equal. The five required fields are dereferenced without null checks because
   * build never lets them be null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BlogPostDomainModel) {
      BlogPostDomainModel that = (BlogPostDomainModel) o;
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.intro.equals(that.getIntro()))
           && (this.publishedAt.equals(that.getPublishedAt()))
           && (this.contentUrl.equals(that.getContentUrl()))
           && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()));
    }
    return false;
  }

  /**
   * Folds the fields in a fixed order: start at 1, multiply by 1000003, XOR in the next field's
   * hash, and repeat. The int product wraps on overflow, and a null image URL adds 0, which
   * matches equals.
   */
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
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    return h$;
  }

  /**
   * The new Builder holds the same property references, so setting one property and calling build
   * gives a changed copy while this instance stays as it is.
   */
  @Override
  public BlogPostDomainModel.Builder toBuilder() {
    return new AutoValue_BlogPostDomainModel.Builder(this);
  }

  static final class Builder extends BlogPostDomainModel.Builder {
    private String id;
    private String title;
    private String intro;
    private OffsetDateTime publishedAt;
    private String contentUrl;
    private String imageUrl;
    Builder() {
    }
    /**
     * Copies every property, including a null image URL, so build on an unchanged copy succeeds
     * and gives a value equal to source.
     */
    private Builder(BlogPostDomainModel source) {
      this.id = source.getId();
      this.title = source.getTitle();
      this.intro = source.getIntro();
      this.publishedAt = source.getPublishedAt();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
    }
    @Override
    public BlogPostDomainModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public BlogPostDomainModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public BlogPostDomainModel.Builder setIntro(String intro) {
      if (intro == null) {
        throw new NullPointerException("Null intro");
      }
      this.intro = intro;
      return this;
    }
    @Override
    public BlogPostDomainModel.Builder setPublishedAt(OffsetDateTime publishedAt) {
      if (publishedAt == null) {
        throw new NullPointerException("Null publishedAt");
      }
      this.publishedAt = publishedAt;
      return this;
    }
    @Override
    public BlogPostDomainModel.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    /**
     * The one setter without a null check, since the image URL is optional; passing null clears an
     * earlier value.
     */
    @Override
    public BlogPostDomainModel.Builder setImageUrl(@Nullable String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    /**
     * Collects the name of each unset required property, each with a space in front. With id and
     * title unset the message reads "Missing required properties: id title", in the order of the
     * checks below.
     */
    @Override
    public BlogPostDomainModel build() {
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
      return new AutoValue_BlogPostDomainModel(
          this.id,
          this.title,
          this.intro,
          this.publishedAt,
          this.contentUrl,
          this.imageUrl);
    }
  }

}
