/*
 * Copies a location's latitude, longitude and timestamp between entity and domain model in both
 * directions, returning null for null input.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.LocationEntity;
import com.ixvivik.animaltracker.domain.model.LocationDomainModel;

public class LocationDataMapper extends BaseTwoWayDataMapper<LocationEntity, LocationDomainModel> {

    @Override
    public LocationDomainModel into(LocationEntity from) {
        return from != null
                ? LocationDomainModel.builder()
                .setLatitude(from.getLatitude())
                .setLongitude(from.getLongitude())
                .setTimestamp(from.getTimestamp())
                .build()
                : null;
    }

    /**
     * The timestamp written here is the one the animal mapper later reads straight from the entity
     * to set an animal's communication status.
     */
    @Override
    public LocationEntity from(LocationDomainModel from) {
        return from != null
                ? LocationEntity.builder()
                .setLatitude(from.getLatitude())
                .setLongitude(from.getLongitude())
                .setTimestamp(from.getTimestamp())
                .build()
                : null;
    }
}
