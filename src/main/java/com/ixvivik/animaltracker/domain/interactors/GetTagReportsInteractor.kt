/*
 * Contract for loading tag reports, parameterised by the Params nested in its implementation class
 * and answering through the Callback below.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetTagReportsInteractorImpl
import com.ixvivik.animaltracker.domain.model.TagReportDomainModel

interface GetTagReportsInteractor : Interactor<GetTagReportsInteractorImpl.Params> {
    interface Callback : BaseCallback {
        fun onTagReportsRetrieved(tagReports: Collection<TagReportDomainModel>)
        /**
         * A separate callback for the case with no reports, which receivers handle alongside
         * onTagReportsRetrieved.
         */
        fun onEmpty()
    }
}
