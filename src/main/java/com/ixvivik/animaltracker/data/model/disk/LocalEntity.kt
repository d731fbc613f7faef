/*
 * Requires each implementing local model to expose a String id, as FavoriteGroupEntity and
 * PlaceEntity do.
 */
package com.ixvivik.animaltracker.data.model.disk

interface LocalEntity {

    val id: String

}
