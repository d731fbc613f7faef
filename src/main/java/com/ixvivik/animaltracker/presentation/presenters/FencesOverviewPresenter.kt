/*
 * Links the fence overview screen to its presenter. A fetch can end in showFencesOverview,
 * notLoggedIn or showNothing, and a deletion ends in onFenceDeleted.
 */
package com.ixvivik.animaltracker.presentation.presenters

import android.content.Context
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface FencesOverviewPresenter : BasePresenter {
    interface View : BaseView {
        fun showFencesOverview(overview: List<FenceViewModel>)
        fun onFenceDeleted(fenceId: String)
        fun notLoggedIn()
        fun showNothing()
    }

    /**
     * Unlike the other requests, this one needs an Android Context from the caller.
     */
    fun getFencesOverview(context: Context)
    fun deleteFence(fenceId: String)
}
