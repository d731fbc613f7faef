/*
 * Interactor contract that takes GetTagReportInteractorImpl.Params and returns one tag report
 * through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportInteractorImpl
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel

interface GetTagReportInteractor : Interactor<GetTagReportInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * A single non-null TagReportDomainModel is delivered, with no separate callback for an
         * empty result.
         */
        fun onTagReportRetrieved(tagReport: TagReportDomainModel)
    }
}
