/*
 * Represents a favorite as a value holding only an id, created through builder or toBuilder and
 * read and written by Gson through the adapter from typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.squareup.moshi.JsonClass;

@AutoValue
@JsonClass(generateAdapter = true, generator = "avm")
public abstract class FavoriteEntity implements LocalEntity {

    /**
     * Implements getId from LocalEntity; it is the sole property of a favorite.
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public abstract String getId();

    public abstract Builder toBuilder();

    @SuppressWarnings("WeakerAccess")
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String id);

        public abstract FavoriteEntity build();
    }

    public static Builder builder() {
        return new AutoValue_FavoriteEntity.Builder();
    }

    public static TypeAdapter<FavoriteEntity> typeAdapter(Gson gson) {
        return new AutoValue_FavoriteEntity.GsonTypeAdapter(gson);
    }
}
