/*
 * Reads the stored user profile and the login flag from the repository and reports the outcome to
 * the callback through the main-thread poster. run reads both values first, then posts exactly one
 * of three results: the profile, not-logged-in, or an error bundle wrapping a checked repository
 * failure.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetUserProfileInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

public class GetUserProfileInteractorImpl extends AbstractInteractor<GetUserProfileInteractorImpl.Params>
        implements GetUserProfileInteractor<GetUserProfileInteractorImpl.Params> {
    private GetUserProfileInteractor.Callback mCallback;
    private Repository mRepository;

    public GetUserProfileInteractorImpl(
            Executor executor,
            MainThread mainThread,
            Callback callback,
            Repository repository
    ) {
        super(executor, mainThread, callback);
        this.mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run() {
        try {
            final UserProfileDomainModel userProfileDomainModel = mRepository.getUserProfile();
            final boolean isUserLoggedIn = mRepository.isUserLoggedIn();
            // A stored profile alone is not enough: a profile with the user logged out, or no
            // profile at all, both end in notLoggedIn.
            if (userProfileDomainModel != null && isUserLoggedIn) {
                mMainThread.post(() -> mCallback.onUserProfileRetrieved(userProfileDomainModel));
            } else {
                mMainThread.post(() -> mCallback.notLoggedIn());
            }
        } catch (BaseCheckedException e) {
            // Only BaseCheckedException is caught here, and it is wrapped in a DefaultErrorBundle
            // before it reaches the callback.
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    public static final class Params implements InteractorParameters {
    }
}
