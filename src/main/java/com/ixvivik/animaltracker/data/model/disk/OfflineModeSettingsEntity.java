/*
 * Immutable value type for offline-mode settings kept in local storage: an id, a status, the
 * latitude and longitude of a north-east and a south-west corner, a minimum and maximum zoom, and
 * a style URL. New instances come from builder(), which presets the status to UNKNOWN, and changed
 * copies come from toBuilder(). typeAdapter exposes the Gson adapter that stores instances as
 * JSON.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel.OfflineModeStatus;
import com.google.gson.Gson;
import com.google.auto.value.AutoValue;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

/**
 * Entity class used to holding offline mode settings within local data source.
 */
@AutoValue
public abstract class OfflineModeSettingsEntity implements LocalEntity {

    /**
     * Presetting UNKNOWN gives every builder a status even if setStatus is never called. Callers
     * such as the data mapper may still override it.
     */
    public static Builder builder() {
        return new $AutoValue_OfflineModeSettingsEntity.Builder()
                .setStatus(OfflineModeStatus.UNKNOWN);
    }

    /**
     * Returns a new adapter bound to the given Gson each time it is called. Gson uses this adapter
     * to write and read the entity as JSON.
     */
    public static TypeAdapter<OfflineModeSettingsEntity> typeAdapter(final Gson gson) {
        return new AutoValue_OfflineModeSettingsEntity.GsonTypeAdapter(gson);
    }

    /**
     * Returns a builder loaded with this instance's values. Because the type is immutable, this is
     * how a modified copy is made.
     */
    public abstract Builder toBuilder();

    // Getters an Setters ---------------------------------

    @Override
    @Nullable
    public abstract String getId();

    public abstract OfflineModeStatus getStatus();

    @Nullable
    public abstract Double getNorthEastLat();

    @Nullable
    public abstract Double getNorthEastLng();

    @Nullable
    public abstract Double getSouthWestLat();

    @Nullable
    public abstract Double getSouthWestLng();

    @Nullable
    public abstract Integer getMinZoom();

    @Nullable
    public abstract Integer getMaxZoom();

    @Nullable
    public abstract String getStyleUrl();

    /**
     * Collects the values one setter at a time. build() produces the immutable entity.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setId(final String id);

        public abstract Builder setStatus(final OfflineModeStatus status);

        public abstract Builder setNorthEastLat(final Double northEastLat);

        public abstract Builder setNorthEastLng(final Double northEastLng);

        public abstract Builder setSouthWestLat(final Double southWestLat);

        public abstract Builder setSouthWestLng(final Double southWestLng);

        public abstract Builder setMinZoom(final Integer minZoom);

        public abstract Builder setMaxZoom(final Integer maxZoom);

        public abstract Builder setStyleUrl(final String styleUrl);

        public abstract OfflineModeSettingsEntity build();
    }

}
