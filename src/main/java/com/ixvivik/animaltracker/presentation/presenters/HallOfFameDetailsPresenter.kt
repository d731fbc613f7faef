/*
 * Shows the details of one hall of fame entry. The entry is looked up by a UUID rather than by a
 * String id.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView
import java.util.UUID

interface HallOfFameDetailsPresenter : BasePresenter {
    interface View : BaseView {
        fun showHallOfFameDetails(hallOfFame: HallOfFameViewModel)
    }

    fun getHallOfFameDetails(id: UUID)
}
