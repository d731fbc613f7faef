/*
 * Builds an animal view model from its domain model. The nested last location, species and image
 * list are handed to the three injected mappers, and every other field is copied by name. A null
 * domain model yields null.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel

class AnimalViewMapper(
    private val locationViewMapper: LocationViewMapper,
    private val specieDataMapper: SpecieViewMapper,
    private val animalImageViewMapper: AnimalImageViewMapper
) : BaseViewMapper<AnimalDomainModel, AnimalViewModel>() {

    override fun transform(domainModel: AnimalDomainModel?): AnimalViewModel? {
        return domainModel?.run {
            // LocationViewMapper returns null for a null location, so an absent last location
            // stays null in the view model.
            val lastLocationModel = locationViewMapper.transform(lastLocation)
            val specieDataModel = specieDataMapper.transform(specie)
            // This uses the collection overload of transform inherited from BaseViewMapper, not
            // the single-item one.
            val imagesModels = animalImageViewMapper.transform(images)
            AnimalViewModel(
                id = id!!,
                name = name,
                lastLocation = lastLocationModel,
                contentUrl = contentUrl,
                imageUrl = imageUrl,
                specie = specieDataModel,
                isFavorite = isFavorite,
                ringId = ringId,
                isHighlighted = isHighlighted,
                distance24hMeters = distance24hMeters,
                images = imagesModels,
                socialUrl = socialUrl,
                animalCommunicationStatus = animalCommunicationStatus
            )
        }
    }

}
