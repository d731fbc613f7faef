package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.QueuePlaceReportInteractorImpl;

/**
 * Stores a place report on the device so that it can be uploaded later.
 */
public interface QueuePlaceReportInteractor extends Interactor<QueuePlaceReportInteractorImpl.Params> {

    /**
     * reportId names the stored report so that it can be found for the later upload.
     */
    interface Callback extends BaseCallback {
        void onReportQueued(String reportId);
    }
}
