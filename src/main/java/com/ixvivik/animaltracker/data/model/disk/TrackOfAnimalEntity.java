/*
 * Immutable AutoValue grouping of TrackEntity items under one id, built through Builder and
 * converted with the Gson adapter from typeAdapter.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Collection;

@AutoValue
public abstract class TrackOfAnimalEntity implements LocalEntity {

    @Override
    public abstract String getId();

    /**
     * Declared as a Collection, so no order or index access is promised to callers; build() still
     * requires it to be set.
     */
    public abstract Collection<TrackEntity> getTracks();

    public static Builder builder() {
        return new AutoValue_TrackOfAnimalEntity.Builder();
    }

    public static TypeAdapter<TrackOfAnimalEntity> typeAdapter(Gson gson) {
        return new AutoValue_TrackOfAnimalEntity.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setTracks(Collection<TrackEntity> tracks);

        public abstract TrackOfAnimalEntity build();
    }

}
