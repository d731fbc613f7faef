/*
 * Favorite resource from the API, holding only its JSON API resource id.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.birbit.jsonapi.annotations.ResourceId;

public class FavoriteRestEntity extends BaseRestEntity {

    @ResourceId
    public String id;

}
