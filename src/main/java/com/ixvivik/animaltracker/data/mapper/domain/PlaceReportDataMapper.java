/*
 * Moves a place report between stored entity and domain model. The local id, backend id, place id,
 * date, text and image URI list are copied unchanged in both directions, and null input gives
 * null.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.domain.model.PlaceReportDomainModel;

public class PlaceReportDataMapper extends BaseTwoWayDataMapper<PlaceReportEntity, PlaceReportDomainModel> {

    /**
     * The local id and the backend id are copied on their own, so if either is null it stays null
     * and is never filled from the other.
     */
    @Override
    public PlaceReportDomainModel into(PlaceReportEntity from) {
        return from != null
                ? PlaceReportDomainModel.builder()
                .setId(from.getId())
                .setBackendId(from.getBackendId())
                .setPlaceId(from.getPlaceId())
                .setDate(from.getDate())
                .setText(from.getText())
                .setImageUris(from.getImageUris())
                .build()
                : null;
    }

    @Override
    public PlaceReportEntity from(PlaceReportDomainModel from) {
        return from != null
                ? PlaceReportEntity.builder()
                .setId(from.getId())
                .setBackendId(from.getBackendId())
                .setPlaceId(from.getPlaceId())
                .setDate(from.getDate())
                .setText(from.getText())
                .setImageUris(from.getImageUris())
                .build()
                : null;
    }
}
