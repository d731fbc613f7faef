/*
 * Abstract value type for a blog post with an id, title, intro, content URL, an optional image URL
 * and an OffsetDateTime publication time. New posts start from builder(), which hands out an
 * AutoValue_BlogPostDomainModel.Builder, and existing ones are changed through toBuilder().
 */
package com.ixvivik.animaltracker.domain.model;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

public abstract class BlogPostDomainModel implements DomainModel {

  @Override
  public abstract String getId();

  public abstract String getTitle();

  public abstract String getIntro();

  public abstract String getContentUrl();

  /**
   * The image URL is the only nullable getter; every other property carries no nullable marking.
   */
  @Nullable
  public abstract String getImageUrl();

  public abstract OffsetDateTime getPublishedAt();

  public abstract Builder toBuilder();

  public static Builder builder() {
    return new AutoValue_BlogPostDomainModel.Builder();
  }

  public static abstract class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setTitle(String title);

    public abstract Builder setIntro(String intro);

    public abstract Builder setContentUrl(String contentUrl);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract Builder setPublishedAt(OffsetDateTime publishedAt);

    public abstract BlogPostDomainModel build();

  }

}
