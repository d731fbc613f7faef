/*
 * Maps an animal image domain model to its view model; a null input yields null rather than an
 * empty object.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.AnimalImageDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalImageViewModel

class AnimalImageViewMapper: BaseViewMapper<AnimalImageDomainModel, AnimalImageViewModel>() {

    override fun transform(domainModel: AnimalImageDomainModel?): AnimalImageViewModel? {
        return domainModel?.run {
            // These arguments are positional, so their order must match the view model
            // constructor's parameter order.
            AnimalImageViewModel(title, description, imageUrl, thumbUrl)
        }
    }

}
