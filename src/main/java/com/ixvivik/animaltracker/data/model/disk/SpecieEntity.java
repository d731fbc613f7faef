/*
 * Immutable AutoValue description of a species: id, names, a protection flag, a public animal
 * count, a content URL and optional image and icon URLs. It is built through Builder and written
 * to or read from JSON with the Gson adapter from typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

@AutoValue
public abstract class SpecieEntity implements LocalEntity {

    @Override
    public abstract String getId();

    public abstract String getName();

    public abstract String getLatinName();

    public abstract boolean isProtectedSpecie();

    public abstract Long getPublicAnimalCount();

    public abstract String getContentUrl();

    /**
     * The four URL properties from here on may be null; id, name, latinName, contentUrl, the
     * protection flag and the count must be set before build().
     */
    @Nullable
    public abstract String getImageUrl();

    @Nullable
    public abstract String getIconUrl();

    @Nullable
    public abstract String getIconInactiveUrl();

    @Nullable
    public abstract String getIconLostUrl();

    public static Builder builder() {
        return new AutoValue_SpecieEntity.Builder();
    }

    public static TypeAdapter<SpecieEntity> typeAdapter(Gson gson){
        return new AutoValue_SpecieEntity.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setName(String name);

        public abstract Builder setLatinName(String latinName);

        public abstract Builder setProtectedSpecie(boolean protectedSpecie);

        public abstract Builder setPublicAnimalCount(Long publicAnimalCount);

        public abstract Builder setContentUrl(String contentUrl);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setIconUrl(String iconUrl);

        public abstract Builder setIconInactiveUrl(String iconInactiveUrl);

        public abstract Builder setIconLostUrl(String iconLostUrl);

        public abstract SpecieEntity build();

    }

}
