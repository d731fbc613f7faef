/*
 * Registers a user in stages. run first checks that the password and its confirmation match, then
 * asks UserRepository to sign up. On success it evicts Repository's cache and reloads the profile
 * before signalling success. Failures carry a SignUpResultDomainModel to onSignUpFailed, and a
 * BaseCheckedException from any repository call becomes onError with a wrapped bundle; every
 * result is posted through mMainThread.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.SignUpInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.SignUpResultDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.domain.repository.UserRepository;

import org.apache.commons.lang3.StringUtils;

/**
 * Interactor class to register a new user.
 */
public class SignUpInteractorImpl extends AbstractInteractor<SignUpInteractorImpl.Params> implements SignUpInteractor {

    private final Callback    mCallback;
    private final Repository  mRepository;
    private final UserRepository mUserRepository;

    public SignUpInteractorImpl(final Executor threadExecutor,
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
            // StringUtils.equals is null-safe, so two null passwords count as matching. "abc"
            // against "abd", or "abc" against null, fails here without contacting any repository.
            if (!StringUtils.equals(params.password, params.passwordConfirmation)) {
                // Only the confirmation flag is set on this result; the other fields keep whatever
                // the builder defaults to.
                final SignUpResultDomainModel result = SignUpResultDomainModel.builder().setPasswordConfirmationIncorrect(true).build();
                mMainThread.post(() -> mCallback.onSignUpFailed(result));
                // Returning here keeps signUp from running when the two passwords differ.
                return;
            }

            final SignUpResultDomainModel result = mUserRepository.signUp(params.email, params.password, params.fistName, params.lastName);
            if (result.isSignUpSuccessful()) {
                // evictCache(true) runs before loadProfile, and the returned profile is discarded.
                // If either call throws, onError is posted instead of onSignUpSuccessful, even
                // though signUp itself reported success.
                mRepository.evictCache(true);
                mUserRepository.loadProfile(false);
                mMainThread.post(mCallback::onSignUpSuccessful);
            } else {
                mMainThread.post(() -> mCallback.onSignUpFailed(result));
            }
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(exception)));
        }
    }

    public static final class Params implements InteractorParameters {

        /**
         * All five values are stored as given. Only password and passwordConfirmation are
         * compared, and passwordConfirmation is never sent to the repository.
         */
        private final String email;
        private final String password;
        private final String passwordConfirmation;
        private final String fistName;
        private final String lastName;

        public Params(final String email, final String password, final String passwordConfirmation, final String fistName, final String lastName) {
            this.email = email;
            this.password = password;
            this.passwordConfirmation = passwordConfirmation;
            this.fistName = fistName;
            this.lastName = lastName;
        }

        public static Params create(final String email, final String password, final String passwordConfirmation, final String fistName, final String lastName) {
            return new Params(email, password, passwordConfirmation, fistName, lastName);
        }
    }
}
