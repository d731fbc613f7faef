/*
 * Interactor contract that takes FileMigrationInteractorImpl.Params and signals through its
 * Callback when the file migration is done.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.FileMigrationInteractorImpl

interface FileMigrationInteractor : Interactor<FileMigrationInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * No result data is passed; only the fact that the migration completed.
         */
        fun onMigrationComplete()
    }
}
