/*
 * Defines the fence editing contract: editFence hands over a fence's title, color and GeoJSON, and
 * View.fenceEdited signals completion.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface DrawFencePresenter : BasePresenter {
    interface View : BaseView {
        fun fenceEdited()
    }

    fun editFence(id: String?, title: String, color: String, geoJson: String)
}
