package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.QueueSightingReportInteractorImpl;

/**
 * Stores a sighting report on the device so that it can be uploaded later.
 */
public interface QueueSightingReportInteractor extends Interactor<QueueSightingReportInteractorImpl.Params> {

    /**
     * reportId names the stored report so that it can be found for the later upload.
     */
    interface Callback extends BaseCallback {
        void onReportQueued(String reportId);
    }
}
