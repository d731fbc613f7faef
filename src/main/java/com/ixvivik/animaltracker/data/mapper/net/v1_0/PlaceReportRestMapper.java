/*
 * Builds the outgoing REST body for a place report from a local report, reusing the location
 * mapper for its position.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.ixvivik.animaltracker.data.mapper.BaseMapper;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportRestEntity;

import org.threeten.bp.ZoneOffset;

public class PlaceReportRestMapper extends BaseMapper<PlaceReportEntity, PlaceReportRestEntity> {

    private final LocationRestMapper locationRestMapper;

    public PlaceReportRestMapper(LocationRestMapper locationRestMapper) {
        this.locationRestMapper = locationRestMapper;
    }

    @Override
    public PlaceReportRestEntity into(PlaceReportEntity local) {
        if (local != null) {
            // The stored date is fixed to UTC with atOffset, so it is sent with a +00:00 offset
            // and no zone conversion. A null location passes through as null.
            return new PlaceReportRestEntity(local.getText(), local.getDate().atOffset(ZoneOffset.UTC), locationRestMapper.transform(local.getLocation()));
        }
        return null;
    }
}
