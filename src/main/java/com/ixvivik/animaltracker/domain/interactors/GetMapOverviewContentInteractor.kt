/*
 * Interactor contract that takes GetMapOverviewContentInteractorImpl.Params and delivers animals,
 * places and fences for the map in one bundle. The DataSource value tells receivers how the
 * content arrived, and the filter interactors pass that same value along with their results. An
 * empty places or fences part can come as null, whereas animals is always a collection.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapOverviewContentInteractorImpl
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.FenceDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

interface GetMapOverviewContentInteractor : Interactor<GetMapOverviewContentInteractorImpl.Params> {

    /**
     * The two values CALLBACK and ASYNC label how a given batch of map content was delivered.
     */
    enum class DataSource {
        CALLBACK, ASYNC
    }

    interface Callback : BaseCallback {

        /**
         * filterActive is nullable, so a receiver must handle the case where no filter state is
         * known.
         */
        fun onMapOverviewRetrieved(content: MapOverviewContent, filterActive: Boolean?, source: DataSource)
    }

    /**
     * Only animals is non-null; places and fences may be null, so callers check them before
     * filtering or drawing.
     */
    data class MapOverviewContent(val animals: Collection<AnimalDomainModel>,
                                  val places: Collection<PlaceDomainModel>?,
                                  val fences: Collection<FenceDomainModel>?)
}
