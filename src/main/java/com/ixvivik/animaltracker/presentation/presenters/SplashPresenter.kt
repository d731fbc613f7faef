/*
 * Splash screen contract without BasePresenter; migration has two possible outcome callbacks.
 */
package com.ixvivik.animaltracker.presentation.presenters

import com.ixvivik.animaltracker.presentation.ui.BaseView

interface SplashPresenter {
    fun getView(): BaseView
    fun checkIfMigrationNeeded()

    interface View : BaseView {
        fun onMigrationComplete()
        fun onNoMigrationNecessary()
    }
}
