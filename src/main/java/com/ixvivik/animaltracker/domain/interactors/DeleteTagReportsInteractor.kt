/*
 * Interactor contract that takes DeleteTagReportsInteractorImpl.Params and signals that several
 * tag reports were deleted.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteTagReportsInteractorImpl

interface DeleteTagReportsInteractor: Interactor<DeleteTagReportsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * This callback has no arguments, so the receiver learns only that the deletion finished.
         */
        fun onTagReportsDeleted()
    }

}
