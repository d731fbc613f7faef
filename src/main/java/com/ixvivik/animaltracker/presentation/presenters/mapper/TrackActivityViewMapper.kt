/*
 * Maps a track activity to its view model. The activity type is converted through
 * TrackActivityType.fromApi, and the start timestamp is copied unchanged; a null input yields
 * null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.TrackActivityDomainModel
import com.ixvivik.animaltracker.domain.model.TrackActivityType
import com.ixvivik.animaltracker.presentation.presenters.model.TrackActivityViewModel

class TrackActivityViewMapper : BaseViewMapper<TrackActivityDomainModel, TrackActivityViewModel>() {

    override fun transform(domainModel: TrackActivityDomainModel?): TrackActivityViewModel? {
        return domainModel?.run {
            TrackActivityViewModel(
                activityType = TrackActivityType.fromApi(activityType),
                startTimestamp = startTimestamp
            )
        }
    }

}
