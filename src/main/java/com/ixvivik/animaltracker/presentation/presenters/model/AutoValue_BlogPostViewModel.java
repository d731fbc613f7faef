/*
 * Holds an immutable blog post for display: id, title, intro, publish date, content URL and an
 * optional image URL, compared by value. The private constructor is called only from the nested
 * Builder's build(). The Builder's setters reject null for every field except imageUrl, and
 * build() fails while any of the other five is unset, so every instance has those five non-null.
 * toBuilder() copies an existing post into a new Builder to make altered copies.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import java.util.Date;

final class AutoValue_BlogPostViewModel extends BlogPostViewModel {

  private final String id;
  private final String title;
  private final String intro;
  /**
   * The Date passed to setPublishedAt is stored and returned as the same object. Later changes to
   * it by whoever holds it show up in this model's toString, equals and hashCode.
   */
  private final Date publishedAt;
  private final String contentUrl;
  private final String imageUrl;

  /**
   * No null checks here. The Builder's setters and build() enforce the rules, which lets equals
   * and hashCode dereference every field except imageUrl directly.
   */
  private AutoValue_BlogPostViewModel(
      String id,
      String title,
      String intro,
      Date publishedAt,
      String contentUrl,
      String imageUrl) {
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
  public Date getPublishedAt() {
    return publishedAt;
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
  public String toString() {
    return "BlogPostViewModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "intro=" + intro + ", "
        + "publishedAt=" + publishedAt + ", "
        + "contentUrl=" + contentUrl + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  /**
   * Compares against any BlogPostViewModel through its getters. publishedAt uses Date.equals, so
   * two posts match only when their times agree to the millisecond. imageUrl is the one field
   * compared null-safely.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BlogPostViewModel) {
      BlogPostViewModel that = (BlogPostViewModel) o;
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
   * Uses the same multiply-by-1000003-then-XOR fold, in equals' field order. A null imageUrl
   * contributes 0, so a post without an image still hashes the same way on every call.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= intro.hashCode();
    h *= 1000003;
    h ^= publishedAt.hashCode();
    h *= 1000003;
    h ^= contentUrl.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    return h;
  }

  @Override
  public BlogPostViewModel.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends BlogPostViewModel.Builder {
    private String id;
    private String title;
    private String intro;
    private Date publishedAt;
    private String contentUrl;
    private String imageUrl;
    /**
     * Starts empty; build() fails until id, title, intro, publishedAt and contentUrl have all been
     * set.
     */
    Builder() {
    }
    private Builder(BlogPostViewModel source) {
      this.id = source.getId();
      this.title = source.getTitle();
      this.intro = source.getIntro();
      this.publishedAt = source.getPublishedAt();
      this.contentUrl = source.getContentUrl();
      this.imageUrl = source.getImageUrl();
    }
    @Override
    public BlogPostViewModel.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public BlogPostViewModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public BlogPostViewModel.Builder setIntro(String intro) {
      if (intro == null) {
        throw new NullPointerException("Null intro");
      }
      this.intro = intro;
      return this;
    }
    @Override
    public BlogPostViewModel.Builder setPublishedAt(Date publishedAt) {
      if (publishedAt == null) {
        throw new NullPointerException("Null publishedAt");
      }
      this.publishedAt = publishedAt;
      return this;
    }
    @Override
    public BlogPostViewModel.Builder setContentUrl(String contentUrl) {
      if (contentUrl == null) {
        throw new NullPointerException("Null contentUrl");
      }
      this.contentUrl = contentUrl;
      return this;
    }
    /**
     * The only setter that accepts null, which is what makes the image optional.
     */
    @Override
    public BlogPostViewModel.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    /**
     * Example: a builder with only title set throws IllegalStateException with the message
     * "Missing required properties: id intro publishedAt contentUrl".
     */
    @Override
    public BlogPostViewModel build() {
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
      return new AutoValue_BlogPostViewModel(
          this.id,
          this.title,
          this.intro,
          this.publishedAt,
          this.contentUrl,
          this.imageUrl);
    }
  }

}
