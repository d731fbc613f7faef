/*
 * Copies an animal image's title, description, image URL and thumbnail URL between entity and
 * domain model, field for field in both directions, returning null for null input.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalImageEntity;
import com.ixvivik.animaltracker.domain.model.AnimalImageDomainModel;

public class AnimalImageDataMapper extends BaseTwoWayDataMapper<AnimalImageEntity, AnimalImageDomainModel> {
    @Override
    public AnimalImageDomainModel into(AnimalImageEntity from) {
        return from != null
                ? AnimalImageDomainModel.builder()
                .setTitle(from.getTitle())
                .setDescription(from.getDescription())
                .setImageUrl(from.getImageUrl())
                .setThumbUrl(from.getThumbUrl())
                .build()
                : null;
    }

    /**
     * The two builders must list the same fields, or a field added to only one of them is silently
     * dropped on that leg of the round trip.
     */
    @Override
    public AnimalImageEntity from(AnimalImageDomainModel from) {
        return from != null
                ? AnimalImageEntity.builder()
                .setTitle(from.getTitle())
                .setDescription(from.getDescription())
                .setImageUrl(from.getImageUrl())
                .setThumbUrl(from.getThumbUrl())
                .build()
                : null;
    }
}
