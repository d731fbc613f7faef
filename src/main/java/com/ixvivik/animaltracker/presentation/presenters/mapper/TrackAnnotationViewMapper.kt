/*
 * Maps a track annotation to its view model. The avatar and avatar texture ids are copied, and the
 * list of track activities is converted with a private TrackActivityViewMapper.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.TrackAnnotationDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.TrackAnnotationViewModel

class TrackAnnotationViewMapper : BaseViewMapper<TrackAnnotationDomainModel, TrackAnnotationViewModel>() {

    /**
     * This mapper is built directly instead of being injected, since TrackActivityViewMapper takes
     * no constructor arguments and holds no state.
     */
    private val activityMapper = TrackActivityViewMapper()

    override fun transform(domainModel: TrackAnnotationDomainModel?): TrackAnnotationViewModel? {
        return domainModel?.run {
            TrackAnnotationViewModel(
                avatarId = avatarId,
                avatarTextureId = avatarTextureId,
                trackActivities = activityMapper.transform(trackActivities)
            )
        }
    }

}
