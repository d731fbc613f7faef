/*
 * Binds the shared base JSON serializer to OfflineModeSettingsEntity by passing its class. It adds
 * nothing else.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.OfflineModeSettingsEntity;

public class OfflineModeSettingsEntityJsonMapper extends BaseJsonSerializer<OfflineModeSettingsEntity> {

    public OfflineModeSettingsEntityJsonMapper() {
        super(OfflineModeSettingsEntity.class);
    }
}
