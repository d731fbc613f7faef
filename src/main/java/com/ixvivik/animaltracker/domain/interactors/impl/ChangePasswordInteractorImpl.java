/*
 * Changes the current user's password through the user repository and reports the outcome to the
 * callback. run takes a Params built by create or the constructor and passes the current and the
 * new password to changePassword. When that call returns, run posts onPasswordChanged through the
 * main thread; a BaseCheckedException posts onChangePasswordFailed instead, with no error details.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.ChangePasswordInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.repository.UserRepository;

/**
 * Interactor class to change the password of the logged-in user.
 */
public class ChangePasswordInteractorImpl extends AbstractInteractor<ChangePasswordInteractorImpl.Params> implements ChangePasswordInteractor {

    /**
     * Kept with this interactor's own Callback type so run can reach onPasswordChanged and
     * onChangePasswordFailed; the same object also goes to the base class constructor.
     */
    private final Callback mCallback;
    private final UserRepository mUserRepository;

    public ChangePasswordInteractorImpl(final Executor threadExecutor,
                                        final MainThread mainThread,
                                        final Callback callback,
                                        final UserRepository userRepository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mUserRepository = userRepository;
    }

    @Override
    public void run(final Params params) {
        try {
            mUserRepository.changePassword(params.currentPassword, params.password);
            // Comes after the repository call, so success is posted only when changePassword
            // returned without throwing.
            mMainThread.post(mCallback::onPasswordChanged);
        } catch (final BaseCheckedException exception) {
            // A wrong current password, a server error and a missing connection all end as one failure.
            mMainThread.post(mCallback::onChangePasswordFailed);
        }
    }

    /**
     * Holds the two passwords for one run; run reads the private fields directly, which Java
     * allows from the enclosing class.
     */
    public static final class Params implements InteractorParameters {

        private final String currentPassword;
        private final String password;

        public Params(final String currentPassword, final String password) {
            this.currentPassword = currentPassword;
            this.password = password;
        }

        /**
         * Neither password is checked, so null or empty values reach the repository unchanged.
         */
        public static Params create(final String currentPassword, final String password) {
            return new Params(currentPassword, password);
        }
    }
}
