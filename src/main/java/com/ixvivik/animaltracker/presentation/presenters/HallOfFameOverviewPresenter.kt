/*
 * Shows the hall of fame overview. The View gets either a list of entries through
 * showHallOfFameOverview or a showNothing call.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface HallOfFameOverviewPresenter : BasePresenter {
    interface View : BaseView {
        fun showHallOfFameOverview(overview: List<HallOfFameViewModel>)
        fun showNothing()
    }

    fun getHallOfFameOverview()
}
