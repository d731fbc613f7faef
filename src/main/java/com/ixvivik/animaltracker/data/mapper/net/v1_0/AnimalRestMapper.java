/*
 * Turns REST animals into local AnimalEntity objects in two stages. transform copies the scalar
 * fields and delegates the last location to the location mapper and the image list to the image
 * mapper. mapIncluded then resolves the species reference against the JSON:API response's included
 * resources and stores the result in a copy of the entity. The three injected mappers are the only
 * state, and each is used only for its own part of the animal.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.AnimalImageEntity;
import com.ixvivik.animaltracker.data.model.disk.LocationEntity;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.AnimalRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SpecieRestEntity;

import java.util.List;

public class AnimalRestMapper extends BaseRestDataMapper<AnimalRestEntity, AnimalEntity> {

    private final LocationRestMapper locationRestMapper;
    private final SpeciesRestMapper speciesRestMapper;
    private final AnimalImageRestMapper animalImageRestMapper;

    public AnimalRestMapper(LocationRestMapper locationRestMapper, SpeciesRestMapper speciesRestMapper, AnimalImageRestMapper animalImageRestMapper) {
        this.locationRestMapper = locationRestMapper;
        this.speciesRestMapper = speciesRestMapper;
        this.animalImageRestMapper = animalImageRestMapper;
    }

    @Override
    public AnimalEntity transform(AnimalRestEntity rest) {
        if (rest != null) {
            // A missing last location stays null, because LocationRestMapper.transform returns
            // null for null input.
            LocationEntity lastLocationEntity = locationRestMapper.transform(rest.lastLocation);
            List<AnimalImageEntity> images = animalImageRestMapper.transform(rest.images);

            // The species is never set here; it is left to mapIncluded, which needs the whole
            // response.
            return AnimalEntity.builder()
                    .setId(rest.id)
                    .setName(rest.name)
                    .setContentUrl(rest.contentUrl)
                    .setImageUrl(rest.imageUrl)
                    .setRingId(rest.ringId)
                    .setDistance24hMeters(rest.distance24hInMeters)
                    .setLastLocation(lastLocationEntity)
                    .setImages(images)
                    .setSocialUrl(rest.socialUrl)
                    .setPrivateAnimal(rest.isPrivate)
                    .setHighlighted(rest.isHighlighted)
                    .build();
        }
        return null;
    }

    @Override
    protected AnimalEntity mapIncluded(AnimalEntity local, AnimalRestEntity rest, JsonApiResponse<List<AnimalRestEntity>> response) {
        // The species is looked up among the included resources by the animal's specieId. When the
        // response did not include it, the lookup yields null and the animal ends up with no
        // species.
        final SpecieRestEntity specieEntity = response.getIncluded(SpecieRestEntity.class, rest.specieId);
        final SpecieEntity specie = specieEntity != null ? this.speciesRestMapper.transform(specieEntity) : null;

        // The entity is built through toBuilder, so the copy keeps every field from transform and
        // only the species changes.
        return local.toBuilder().setSpecie(specie).build();
    }

}
