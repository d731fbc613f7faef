/*
 * Wraps a favorite's bare string id into an entity and unwraps it back. Only the id is read from
 * the entity, and a null id or entity maps to null.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayMapper;
import com.ixvivik.animaltracker.data.model.disk.FavoriteEntity;

public class FavoriteIdDataMapper extends BaseTwoWayMapper<FavoriteEntity, String> {

    @Override
    public FavoriteEntity from(final String id) {
        return id != null ? FavoriteEntity.builder()
                .setId(id)
                .build() : null;
    }

    @Override
    public String into(final FavoriteEntity entity) {
        return entity != null ? entity.getId() : null;
    }
}
