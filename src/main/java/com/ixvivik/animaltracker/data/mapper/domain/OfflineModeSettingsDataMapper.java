/*
 * Converts offline-mode settings between the domain model and the disk entity in both directions
 * by copying all nine properties one to one through each target type's builder. into turns an
 * entity into a domain model and from does the reverse. Both are plain field copies with no
 * conversion or validation, and both return null for null input instead of throwing.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.OfflineModeSettingsEntity;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;

/**
 * Mapper class used to transform {@link OfflineModeSettingsDomainModel} (in the domain layer) to {@link OfflineModeSettingsEntity} in the
 * data layer.
 */
public class OfflineModeSettingsDataMapper extends BaseTwoWayDataMapper<OfflineModeSettingsEntity, OfflineModeSettingsDomainModel> {

    public OfflineModeSettingsDataMapper() {
    }

    /**
     * Returns null when entity is null. Otherwise it reads every entity getter into the domain
     * builder, so a property that is null on the entity is passed to the builder as null as well.
     */
    @Override
    public OfflineModeSettingsDomainModel into(final OfflineModeSettingsEntity entity) {
        OfflineModeSettingsDomainModel result = null;
        if (entity != null) {
            result = OfflineModeSettingsDomainModel.builder()
                    .setId(entity.getId())
                    .setStatus(entity.getStatus())
                    .setNorthEastLat(entity.getNorthEastLat())
                    .setNorthEastLng(entity.getNorthEastLng())
                    .setSouthWestLat(entity.getSouthWestLat())
                    .setSouthWestLng(entity.getSouthWestLng())
                    .setMinZoom(entity.getMinZoom())
                    .setMaxZoom(entity.getMaxZoom())
                    .setStyleUrl(entity.getStyleUrl())
                    .build();
        }
        return result;
    }

    /**
     * Mirror of into. Calling setStatus replaces the UNKNOWN status that
     * OfflineModeSettingsEntity.builder() presets, so the entity ends up with whatever status the
     * model holds. A null model gives a null result.
     */
    @Override
    public OfflineModeSettingsEntity from(final OfflineModeSettingsDomainModel model) {
        OfflineModeSettingsEntity result = null;

        if (model != null) {
            result = OfflineModeSettingsEntity.builder()
                    .setId(model.getId())
                    .setStatus(model.getStatus())
                    .setNorthEastLat(model.getNorthEastLat())
                    .setNorthEastLng(model.getNorthEastLng())
                    .setSouthWestLat(model.getSouthWestLat())
                    .setSouthWestLng(model.getSouthWestLng())
                    .setMinZoom(model.getMinZoom())
                    .setMaxZoom(model.getMaxZoom())
                    .setStyleUrl(model.getStyleUrl())
                    .build();
        }
        return result;
    }
}
