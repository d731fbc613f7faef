/*
 * Maps a place domain model to its view model field by field: its type and type title, coordinates
 * with a radius in meters, display links and instructions, and the ids of the animals linked to
 * it. No value is converted or checked, and a null input yields null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel

class PlaceViewMapper : BaseViewMapper<PlaceDomainModel, PlaceViewModel>() {

    override fun transform(domainModel: PlaceDomainModel?): PlaceViewModel? {
        return domainModel?.run {
            PlaceViewModel(
                id = id,
                placeType = placeType,
                placeTypeTitle = placeTypeTitle,
                latitude = latitude,
                longitude = longitude,
                radiusM = radiusM,
                title = title,
                iconUrl = iconUrl,
                contentUrl = contentUrl,
                instructions = instructions,
                socialUrl = socialUrl,
                animalIds = animalIds
            )
        }
    }
}
