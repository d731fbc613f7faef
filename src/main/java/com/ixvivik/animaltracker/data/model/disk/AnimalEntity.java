/*
 * Abstract immutable description of a tracked animal: identity, name, content and image links,
 * species, ring, recent distance, social link, gallery images and two flags. Instances are made
 * through builder() or toBuilder(), then the setters, then build(). The @JsonClass annotation ties
 * the type to Moshi, and AnimalEntityJsonAdapter reads and writes it field by field. Getters
 * marked @Nullable are optional. The JSON adapter requires id, name, contentUrl and both flags.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonClass;

import java.util.List;

import javax.annotation.Nullable;

@JsonClass(generateAdapter = true, generator = "avm")
public abstract class AnimalEntity implements LocalEntity {

    /**
     * Returns a fresh, empty builder. Fill it through the setters below, then call build().
     */
    public static Builder builder() {
        return new AutoValue_AnimalEntity.Builder();
    }

    @Override
    public abstract String getId();

    public abstract String getName();

    @Nullable
    public abstract LocationEntity getLastLocation();

    public abstract String getContentUrl();

    @Nullable
    public abstract String getImageUrl();

    @Nullable
    public abstract SpecieEntity getSpecie();

    @Nullable
    public abstract String getRingId();

    /**
     * A boxed Integer, so an unknown distance (null) can be told apart from a distance of 0
     * meters.
     */
    @Nullable
    public abstract Integer getDistance24hMeters();

    @Nullable
    public abstract String getSocialUrl();

    @Nullable
    public abstract List<AnimalImageEntity> getImages();

    /**
     * Both flags are primitives, so they always have a value. The JSON adapter always writes them
     * and rejects a JSON null for them.
     */
    public abstract boolean isPrivateAnimal();

    public abstract boolean isHighlighted();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setId(String value);

        public abstract Builder setName(String name);

        public abstract Builder setLastLocation(LocationEntity lastLocation);

        public abstract Builder setContentUrl(String value);

        public abstract Builder setImageUrl(String value);

        public abstract Builder setSpecie(SpecieEntity specie);

        public abstract Builder setRingId(String value);

        public abstract Builder setDistance24hMeters(Integer distance24hMeters);

        public abstract Builder setSocialUrl(String value);

        public abstract Builder setImages(List<AnimalImageEntity> images);

        public abstract Builder setPrivateAnimal(boolean value);

        public abstract Builder setHighlighted(boolean value);

        public abstract AnimalEntity build();
    }

}
