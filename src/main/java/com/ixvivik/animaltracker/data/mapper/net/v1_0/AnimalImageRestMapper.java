/*
 * Converts animal images between the REST model and the local model in both directions by copying
 * title, description, image URL and thumbnail URL. A null input gives null either way. Neither
 * direction carries an id.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalImageEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.AnimalImageRestEntity;

import java.util.List;

public class AnimalImageRestMapper extends BaseRestDataMapper<AnimalImageRestEntity, AnimalImageEntity> {

    @Override
    public AnimalImageEntity transform(AnimalImageRestEntity rest) {
        if (rest != null) {
            // The REST side has no id to read, so the local id is set to null explicitly.
            return AnimalImageEntity.builder()
                    .setTitle(rest.title)
                    .setDescription(rest.description)
                    .setImageUrl(rest.imageUrl)
                    .setThumbUrl(rest.thumbUrl)
                    .setId(null)
                    .build();
        }
        return null;
    }

    /**
     * The reverse direction builds a fresh REST object from the same four fields; the local id is
     * dropped.
     */
    public AnimalImageRestEntity transform(AnimalImageEntity local) {
        if (local != null) {
            AnimalImageRestEntity output = new AnimalImageRestEntity();
            output.title = local.getTitle();
            output.description = local.getDescription();
            output.imageUrl = local.getImageUrl();
            output.thumbUrl = local.getThumbUrl();
            return output;
        }
        return null;
    }

    @Override
    protected AnimalImageEntity mapIncluded(AnimalImageEntity into, AnimalImageRestEntity from, JsonApiResponse<List<AnimalImageRestEntity>> jsonApiResponse) {
        // Images need nothing from the response's included section, so the mapped entity is
        // returned unchanged.
        return into;
    }
}
