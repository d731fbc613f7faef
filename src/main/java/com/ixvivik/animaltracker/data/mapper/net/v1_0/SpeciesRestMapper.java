/*
 * Maps a REST species to a local SpecieEntity, copying names, icon and content URLs as they are
 * and giving defaults to the two optional boxed fields; null gives null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SpecieRestEntity;

import java.util.List;

public class SpeciesRestMapper extends BaseRestDataMapper<SpecieRestEntity, SpecieEntity> {

    @Override
    public SpecieEntity transform(SpecieRestEntity rest) {
        if (rest != null) {
            // isProtected is a nullable Boolean; unboxing null would throw, so a missing value
            // becomes false.
            boolean isProtected = rest.isProtected != null ? rest.isProtected : false;
            // A missing publicAnimalCount becomes 0 for the same reason; a REST value of 12 stays
            // 12.
            long publicAnimalCount = rest.publicAnimalCount != null ? rest.publicAnimalCount : 0;

            return SpecieEntity.builder()
                    .setId(rest.id)
                    .setName(rest.name)
                    .setLatinName(rest.latinName)
                    .setIconUrl(rest.iconUrl)
                    .setIconInactiveUrl(rest.iconInactiveUrl)
                    .setIconLostUrl(rest.iconLostUrl)
                    .setContentUrl(rest.contentUrl)
                    .setImageUrl(rest.imageUrl)
                    .setProtectedSpecie(isProtected)
                    .setPublicAnimalCount(publicAnimalCount)
                    .build();
        }
        return null;
    }

    @Override
    protected SpecieEntity mapIncluded(SpecieEntity into, SpecieRestEntity from, JsonApiResponse<List<SpecieRestEntity>> jsonApiResponse) {
        return into;
    }
}
