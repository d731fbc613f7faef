/*
 * Binds the shared JSON serializer base to PlaceReportEntity by passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;

public class ReportEntityJsonMapper extends BaseJsonSerializer<PlaceReportEntity> {

    public ReportEntityJsonMapper() {
        super(PlaceReportEntity.class);
    }
}
