/*
 * Copies a species record between entity and domain model in both directions. This covers the id,
 * the common and Latin names, the three icon URLs, the content and image URLs, the public animal
 * count and the protected flag. Null input returns null, and no field is derived or converted on
 * the way.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;

public class SpecieDataMapper extends BaseTwoWayDataMapper<SpecieEntity, SpecieDomainModel> {
    @Override
    public SpecieDomainModel into(SpecieEntity from) {
        return from != null
                ? SpecieDomainModel.builder()
                .setId(from.getId())
                .setName(from.getName())
                .setLatinName(from.getLatinName())
                .setIconUrl(from.getIconUrl())
                .setIconInactiveUrl(from.getIconInactiveUrl())
                .setIconLostUrl(from.getIconLostUrl())
                .setContentUrl(from.getContentUrl())
                .setImageUrl(from.getImageUrl())
                .setPublicAnimalCount(from.getPublicAnimalCount())
                .setProtectedSpecie(from.isProtectedSpecie())
                .build()
                : null;
    }

    /**
     * Every field read in into() is also written here, so converting a domain model to an entity
     * and back carries all ten values over.
     */
    @Override
    public SpecieEntity from(SpecieDomainModel from) {
        return from != null
                ? SpecieEntity.builder()
                .setId(from.getId())
                .setName(from.getName())
                .setLatinName(from.getLatinName())
                .setIconUrl(from.getIconUrl())
                .setIconInactiveUrl(from.getIconInactiveUrl())
                .setIconLostUrl(from.getIconLostUrl())
                .setContentUrl(from.getContentUrl())
                .setImageUrl(from.getImageUrl())
                .setProtectedSpecie(from.isProtectedSpecie())
                .setPublicAnimalCount(from.getPublicAnimalCount())
                .build()
                : null;
    }
}
