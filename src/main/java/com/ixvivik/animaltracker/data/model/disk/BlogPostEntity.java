/*
 * Describes a blog post as an immutable value with id, title, intro, publication time, content URL
 * and an optional image URL, built through Builder or copied and changed through toBuilder. Gson
 * reads and writes it through typeAdapter, and Moshi through BlogPostEntityJsonAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.squareup.moshi.JsonClass;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

@AutoValue
@JsonClass(generateAdapter = true, generator = "avm")
public abstract class BlogPostEntity implements LocalEntity {

    @SuppressWarnings("EmptyMethod")
    @Override
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getIntro();

    public abstract OffsetDateTime getPublishedAt();

    public abstract String getContentUrl();

    /**
     * The only nullable property; the Moshi adapter leaves the imageUrl key out when this returns
     * null.
     */
    @Nullable
    public abstract String getImageUrl();

    public abstract Builder toBuilder();

    @SuppressWarnings("WeakerAccess")
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setTitle(String title);

        public abstract Builder setIntro(String intro);

        public abstract Builder setPublishedAt(OffsetDateTime publishedAt);

        public abstract Builder setContentUrl(String contentUrl);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract BlogPostEntity build();
    }

    public static Builder builder() {
        return new AutoValue_BlogPostEntity.Builder();
    }

    public static TypeAdapter<BlogPostEntity> typeAdapter(Gson gson) {
        return new AutoValue_BlogPostEntity.GsonTypeAdapter(gson);
    }
}
