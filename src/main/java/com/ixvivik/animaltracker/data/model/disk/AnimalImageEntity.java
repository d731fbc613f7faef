/*
 * Abstract immutable description of one animal image: an optional id, a title, a description, the
 * full image URL and a thumbnail URL. It offers a builder, toBuilder and a factory for a Gson
 * TypeAdapter. It is also read and written with Moshi through AnimalImageEntityJsonAdapter, as its
 * @JsonClass annotation marks.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.squareup.moshi.JsonClass;

import javax.annotation.Nullable;

@JsonClass(generateAdapter = true, generator = "avm")
public abstract class AnimalImageEntity implements LocalEntity {

    public static Builder builder() {
        // The builder comes from $AutoValue_AnimalImageEntity, while the Gson adapter below comes
        // from AutoValue_AnimalImageEntity.
        return new $AutoValue_AnimalImageEntity.Builder();
    }

    public static TypeAdapter<AnimalImageEntity> typeAdapter(Gson gson) {
        // Passes the Gson instance on to the adapter it constructs.
        return new AutoValue_AnimalImageEntity.GsonTypeAdapter(gson);
    }

    @Override
    @Nullable
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getImageUrl();

    public abstract String getThumbUrl();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setTitle(String title);

        public abstract Builder setDescription(String description);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setThumbUrl(String thumbUrl);

        public abstract AnimalImageEntity build();
    }

}
