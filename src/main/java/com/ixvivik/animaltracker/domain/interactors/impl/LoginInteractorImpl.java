/*
 * Logs in through the user repository with email, password and a two-factor code. On success it
 * evicts the repository cache, optionally synchronizes favourites and loads the profile before
 * posting onLoginSuccessful on the main thread. A false result posts onLoginFailed. The two
 * two-factor exceptions map to their own callbacks, and any other checked exception maps to
 * onError.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException;
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.LoginInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.domain.repository.UserRepository;

public class LoginInteractorImpl extends AbstractInteractor<LoginInteractorImpl.Params> implements LoginInteractor {

    private final Repository mRepository;

    private final UserRepository mUserRepository;

    private final FavoriteRepository mFavoriteRepository;

    private final Callback mCallback;

    public LoginInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository, final UserRepository userRepository,
                        final FavoriteRepository favoriteRepository) {

        super(interactorExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
        mUserRepository = userRepository;
        mFavoriteRepository = favoriteRepository;
    }

    @Override
    public void run(final Params params) {
        try {
            // A false result means rejected credentials and is not an exception. It is reported
            // through onLoginFailed.
            final boolean success = mUserRepository.login(params.email, params.password, params.twoFactorAuthCode);
            if (success) {
                // Eviction happens right after a successful login and before favourites and
                // profile are loaded, so those later steps run against an emptied cache.
                mRepository.evictCache(true);

                if (params.synchronizeFavorites) {
                    // Runs only when the caller asked for it. If it throws, onError is posted even
                    // though the login itself succeeded.
                    mFavoriteRepository.synchronizeFavorites();
                }

                // The returned profile is ignored, so the call is made only for its effect.
                // onLoginSuccessful is posted only after every step above has completed without a
                // checked exception.
                mUserRepository.loadProfile(false);
                mMainThread.post(() -> mCallback.onLoginSuccessful());
            }
            else {
                mMainThread.post(() -> mCallback.onLoginFailed());
            }
        } catch (TwoFactorAuthRequiredException e) {
            mMainThread.post(() -> mCallback.onTwoFactorAuthRequired());
        } catch (TwoFactorAuthInvalidCodeException e) {
            mMainThread.post(() -> mCallback.onTwoFactorCodeInvalid());
        } catch(BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Immutable login input: the credentials, the two-factor code, and whether favourites are
     * synchronized after a successful login.
     */
    public static final class Params implements InteractorParameters {
        private final String email;

        private final String password;

        private final String twoFactorAuthCode;

        private final boolean synchronizeFavorites;

        public Params(final String email, final String password, final String twoFactorAuthCode, final boolean synchronizeFavorites) {
            this.email = email;
            this.password = password;
            this.twoFactorAuthCode = twoFactorAuthCode;
            this.synchronizeFavorites = synchronizeFavorites;
        }

        public static Params create(final String email, final String password, final String twoFactorAuthCode, final boolean synchronizeFavorites) {
            return new Params(email, password, twoFactorAuthCode, synchronizeFavorites);
        }
    }
}
