/*
 * Hands a messaging registration token to background work: sendRegistrationToServer enqueues a
 * WorkManager request built from the token, with no interactor and no view update involved.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import androidx.work.WorkManager;

import com.ixvivik.animaltracker.presentation.jobs.UploadRegistrationTokenWorker;
import com.ixvivik.animaltracker.presentation.presenters.CloudMessagingPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public class CloudMessagingPresenterImpl extends AbstractPresenter implements CloudMessagingPresenter {

    private final View mView;

    public CloudMessagingPresenterImpl(final View view) {
        this.mView = view;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void sendRegistrationToServer(String registrationToken) {
        WorkManager.getInstance(mView.context()).enqueue(UploadRegistrationTokenWorker.Companion.registrationTokenUploadWork(registrationToken));
    }
}
