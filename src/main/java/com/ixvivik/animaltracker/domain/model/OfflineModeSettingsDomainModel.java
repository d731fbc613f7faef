/*
 * Immutable offline-mode settings value built through an AutoValue builder. The region corners,
 * zoom bounds, style URL and id may be left null, while status is required. The builder presets
 * status to UNKNOWN, so build succeeds even when no setter is called.
 */
package com.ixvivik.animaltracker.domain.model;

import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

@AutoValue
public abstract class OfflineModeSettingsDomainModel implements DomainModel {

    public enum OfflineModeStatus {UNKNOWN, DOWNLOADING, DELETING, PREPARED, NOT_SET, IN_TILE_LIMIT_ERROR}

    /**
     * The values a caller can request through the map download state use case.
     */
    public enum MapDownloadState {RUNNING, PAUSED, DELETE, UNKNOWN}

    public static Builder builder() {
        return new AutoValue_OfflineModeSettingsDomainModel.Builder()

                .setStatus(OfflineModeStatus.UNKNOWN);
    }

    @Override
    @Nullable
    public abstract String getId();

    /**
     * Never null once built; passing null to setStatus makes the generated builder throw
     * NullPointerException.
     */
    public abstract OfflineModeStatus getStatus();

    /**
     * Boxed types let an unset region be null instead of defaulting to 0.0.
     */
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


    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setId(String id);

        public abstract Builder setStatus(OfflineModeStatus status);

        public abstract Builder setNorthEastLat(Double lat);

        public abstract Builder setNorthEastLng(Double lng);

        public abstract Builder setSouthWestLat(Double lat);

        public abstract Builder setSouthWestLng(Double lng);

        public abstract Builder setMinZoom(Integer zoom);

        public abstract Builder setMaxZoom(Integer zoom);

        public abstract Builder setStyleUrl(String url);

        public abstract OfflineModeSettingsDomainModel build();

    }

}
