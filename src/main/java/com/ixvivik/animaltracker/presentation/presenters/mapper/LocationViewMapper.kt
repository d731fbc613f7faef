/*
 * Copies a location's timestamp, latitude and longitude into a view model unchanged; a null
 * location gives null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.LocationDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel

class LocationViewMapper : BaseViewMapper<LocationDomainModel, LocationViewModel>() {

    override fun transform(domainModel: LocationDomainModel?): LocationViewModel? {
        return domainModel?.run {
            LocationViewModel(
                timestamp = timestamp,
                latitude = latitude,
                longitude = longitude
            )
        }
    }
}
