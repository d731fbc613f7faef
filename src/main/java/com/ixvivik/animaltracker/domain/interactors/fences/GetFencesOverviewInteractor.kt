/*
 * Contract for loading an overview of fences. Params is declared in this interface, and a Callback
 * delivers the fence models.
 */
package com.ixvivik.animaltracker.domain.interactors.fences

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.model.FenceDomainModel

interface GetFencesOverviewInteractor : Interactor<GetFencesOverviewInteractor.Params> {

    /**
     * Flag for whether GeoJSON is loaded with the fences. What it changes is decided by the
     * implementation.
     */
    data class Params(
        val loadGeoJson: Boolean
    ) : InteractorParameters

    interface Callback : BaseCallback {
        fun onFencesOverviewLoaded(fences: Collection<FenceDomainModel>)
    }
}
