/*
 * Declares the offline-mode settings view model as an abstract value type whose getters and
 * Builder are implemented by AutoValue_OfflineModeSettingsViewModel; callers get a Builder through
 * builder().
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.google.auto.value.AutoValue;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;

@AutoValue
public abstract class OfflineModeSettingsViewModel implements ViewModel {

    public abstract String getId();
    public abstract OfflineModeSettingsDomainModel.OfflineModeStatus getStatus();

    public abstract Double getNorthEastLat();

    public abstract Double getNorthEastLng();

    public abstract Double getSouthWestLat();

    public abstract Double getSouthWestLng();

    public abstract Integer getMinZoom();

    public abstract Integer getMaxZoom();

    public abstract String getStyleUrl();

    /**
     * Presets status to UNKNOWN so a caller who sets only coordinates or zoom levels still gets a
     * valid object from build(); calling setStatus afterwards overrides it.
     */
    public static Builder builder() {
        return new AutoValue_OfflineModeSettingsViewModel.Builder()
                .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.UNKNOWN);
    }

    /**
     * Each setter returns the Builder for chaining; build() is where the required status is
     * checked.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String value);
        public abstract Builder setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus value);
        public abstract Builder setNorthEastLat(Double value);
        public abstract Builder setNorthEastLng(Double value);
        public abstract Builder setSouthWestLat(Double value);
        public abstract Builder setSouthWestLng(Double value);
        public abstract Builder setMinZoom(Integer value);
        public abstract Builder setMaxZoom(Integer value);
        public abstract Builder setStyleUrl(String value);
        public abstract OfflineModeSettingsViewModel build();
    }
}
