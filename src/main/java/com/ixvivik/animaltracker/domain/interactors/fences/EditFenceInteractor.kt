package com.ixvivik.animaltracker.domain.interactors.fences

import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor

interface EditFenceInteractor : Interactor<EditFenceInteractor.Params> {

    /**
     * id is nullable while every other field is required. title, color and geoJson are raw strings
     * with no format check here.
     */
    data class Params(
        val id: String?,
        val title: String,
        val color: String,
        val geoJson: String
    ) : InteractorParameters

    interface Callback : BaseCallback {
        /**
         * Returns nothing about the edited fence, so callers must reload it to see the result.
         */
        fun onFenceEdited()
    }
}
