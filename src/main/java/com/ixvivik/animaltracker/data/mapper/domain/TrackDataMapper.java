/*
 * Converts a track between entity and domain model. The id, title, type, step resolution and
 * seconds per step are copied directly. The annotation goes through the injected annotation
 * mapper, and the location list goes through the location mapper's list overload. Both directions
 * call the same two delegates in the matching direction. Null input returns null without touching
 * either delegate.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.domain.model.TrackDomainModel;

public class TrackDataMapper extends BaseTwoWayDataMapper<TrackEntity, TrackDomainModel> {

    private final LocationDataMapper locationDataMapper;
    private final TrackAnnotationDataMapper trackAnnotationDataMapper;

    /**
     * Both delegates are needed once any non-null track is converted, because each direction calls
     * them without a null check.
     */
    public TrackDataMapper(final LocationDataMapper locationDataMapper,
                           final TrackAnnotationDataMapper trackAnnotationDataMapper) {
        this.locationDataMapper = locationDataMapper;
        this.trackAnnotationDataMapper = trackAnnotationDataMapper;
    }

    /**
     * Step resolution and seconds per step pass through unchanged. Nothing here checks them
     * against the location list or works them out from it.
     */
    @Override
    public TrackDomainModel into(final TrackEntity from) {
        return from != null
                ? TrackDomainModel.builder()
                .setId(from.getId())
                .setTitle(from.getTitle())
                .setType(from.getType())
                .setStepResolution(from.getStepResolution())
                .setSecondsPerStep(from.getSecondsPerStep())
                .setAnnotation(trackAnnotationDataMapper.into(from.getAnnotation()))
                .setLocations(locationDataMapper.into(from.getLocations()))
                .build()
                : null;
    }

    @Override
    public TrackEntity from(final TrackDomainModel from) {
        return from != null
                ? TrackEntity.builder()
                .setId(from.getId())
                .setTitle(from.getTitle())
                .setType(from.getType())
                .setStepResolution(from.getStepResolution())
                .setSecondsPerStep(from.getSecondsPerStep())
                .setAnnotation(trackAnnotationDataMapper.from(from.getAnnotation()))
                .setLocations(locationDataMapper.from(from.getLocations()))
                .build()
                : null;
    }

}
