/*
 * Logs the user out through Repository, then reloads the profile through UserRepository. It
 * reports one of three outcomes to the Callback via mMainThread: success, failure carrying the
 * reloaded profile, or a wrapped error. mCallback holds the same object passed to the base class,
 * and run calls the logout-specific methods on it.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.LogoutInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.domain.repository.UserRepository;

/**
 * Interactor class to log the user out.
 */
public class LogoutInteractorImpl extends AbstractInteractor<LogoutInteractorImpl.Params> implements LogoutInteractor {

    private final Callback    mCallback;
    private final Repository  mRepository;
    private final UserRepository mUserRepository;

    public LogoutInteractorImpl(final Executor threadExecutor,
                                final MainThread mainThread,
                                final Callback callback,
                                final Repository repository,
                                final UserRepository userRepository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
        mUserRepository = userRepository;
    }

    @Override
    public void run(final Params params) {
        try {

            // The profile is loaded after logout on both branches. A throw from either call
            // therefore ends in onError, even when logout itself returned true.
            final boolean logoutSuccessful = mRepository.logout();
            final UserProfileDomainModel emptyUserProfile = mUserRepository.loadProfile(false);
            if (logoutSuccessful) {
                mMainThread.post(mCallback::onLogoutSuccessful);
            } else {
                // emptyUserProfile is final, so the lambda can capture it. Only the failure branch
                // passes it on; the success branch discards it.
                mMainThread.post(() -> mCallback.onLogoutFailed(emptyUserProfile));
            }
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(exception)));
        }
    }

    /**
     * Carries no data, and run never reads params.
     */
    public static final class Params implements InteractorParameters {
    }
}
