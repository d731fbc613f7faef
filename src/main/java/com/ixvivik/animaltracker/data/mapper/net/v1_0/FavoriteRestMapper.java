/*
 * Maps favorites in both directions using only their id. Incoming REST favorites become
 * FavoriteEntity objects that hold just that id. Outgoing favorites are wrapped in request bodies,
 * either one at a time or as a bulk list, both built from PostFavoriteRestEntity items. Any null
 * argument yields null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.FavoriteEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.FavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostBulkFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostSingleFavoriteRestEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRestMapper extends BaseRestDataMapper<FavoriteRestEntity, FavoriteEntity> {

    @Override
    public FavoriteEntity transform(FavoriteRestEntity rest) {
        if (rest != null) {
            // Only the id is carried over; a favorite has no other fields to map.
            return FavoriteEntity.builder()
                    .setId(rest.id)
                    .build();
        }
        return null;
    }

    /**
     * Single-favorite request: the id is wrapped in a PostFavoriteRestEntity, which is then
     * wrapped in the single-item envelope.
     */
    public PostSingleFavoriteRestEntity transform(FavoriteEntity local) {
        if (local != null) {
            PostFavoriteRestEntity data = new PostFavoriteRestEntity(local.getId());
            return new PostSingleFavoriteRestEntity(data);
        }

        return null;
    }

    /**
     * Bulk request: each entity becomes one PostFavoriteRestEntity, in list order, inside the bulk
     * envelope. An empty list gives an envelope with an empty list, not null.
     */
    public PostBulkFavoriteRestEntity transform(List<FavoriteEntity> local) {
        if (local != null) {
            // The list is presized to the input size because exactly one item is added per entity.
            List<PostFavoriteRestEntity> list = new ArrayList<>(local.size());
            for (FavoriteEntity next : local) {
                list.add(new PostFavoriteRestEntity(next.getId()));
            }
            return new PostBulkFavoriteRestEntity(list);
        }

        return null;
    }

    @Override
    protected FavoriteEntity mapIncluded(FavoriteEntity into, FavoriteRestEntity from, JsonApiResponse<List<FavoriteRestEntity>> jsonApiResponse) {
        return into;
    }
}
