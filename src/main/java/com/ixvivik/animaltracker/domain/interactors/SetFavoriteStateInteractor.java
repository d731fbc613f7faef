/*
 * Declares the favorite state use case, executed with SetFavoriteStateInteractorImpl.Params; both
 * the done and the failed callback carry the favorite flag, so the receiver knows which change the
 * outcome belongs to.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.SetFavoriteStateInteractorImpl;

/**
 * Marks animals as favorites or removes them from the favorites.
 */
public interface SetFavoriteStateInteractor extends Interactor<SetFavoriteStateInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSetFavoriteStateDone(boolean favorite);

        void onSetFavoriteStateFailed(boolean favorite);
    }
}
