/*
 * Converts a location (timestamp, latitude, longitude) between the REST and local models in both
 * directions; a null input returns null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.LocationEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.LocationRestEntity;

import java.util.List;

public class LocationRestMapper extends BaseRestDataMapper<LocationRestEntity, LocationEntity> {

    @Override
    public LocationEntity transform(LocationRestEntity rest) {
        if (rest != null) {
            // All three values are copied through getters with no conversion or defaults.
            return LocationEntity.builder()
                    .setTimestamp(rest.getTimestamp())
                    .setLatitude(rest.getLatitude())
                    .setLongitude(rest.getLongitude())
                    .build();
        }
        return null;
    }

    public LocationRestEntity transform(LocationEntity local) {
        if (local != null) {
            // The REST constructor takes latitude, longitude, then timestamp, an order that
            // differs from the builder above; swapping arguments here would silently exchange
            // coordinates.
            return new LocationRestEntity(local.getLatitude(), local.getLongitude(), local.getTimestamp());
        }
        return null;
    }

    @Override
    protected LocationEntity mapIncluded(LocationEntity into, LocationRestEntity from, JsonApiResponse<List<LocationRestEntity>> jsonApiResponse) {
        // Locations have no included relations, so the entity comes back as given.
        return into;
    }
}
