/*
 * Sets one favorite flag on each id in turn through FavoriteRepository. It reports the flag back
 * to the Callback as done or failed via mMainThread. No error bundle is built: a
 * BaseCheckedException becomes onSetFavoriteStateFailed carrying only the requested flag.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.SetFavoriteStateInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Interactor class to change the favorite state of an animal.
 */
public class SetFavoriteStateInteractorImpl extends AbstractInteractor<SetFavoriteStateInteractorImpl.Params> implements SetFavoriteStateInteractor {

    private final Callback                  mCallback;
    private final FavoriteRepository mFavoriteRepository;

    public SetFavoriteStateInteractorImpl(final Executor threadExecutor,
                                          final MainThread mainThread,
                                          final Callback callback,
                                          final FavoriteRepository favoriteRepository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mFavoriteRepository = favoriteRepository;
    }

    @Override
    public void run(final Params params) {
        try {
            // Ids are processed in list order with no rollback. If the third of five ids throws,
            // the first two keep the new state, the last three are untouched, and
            // onSetFavoriteStateFailed is posted. An empty list makes no repository calls and
            // still posts onSetFavoriteStateDone. A duplicate id is simply set twice.
            for (final String id : params.ids) {
                mFavoriteRepository.setFavoriteState(id, params.favorite);
            }
            mMainThread.post(() -> mCallback.onSetFavoriteStateDone(params.favorite));
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onSetFavoriteStateFailed(params.favorite));
        }
    }

    public static final class Params implements InteractorParameters {

        /**
         * Kept by reference, not copied. Changes the caller makes to the list before run executes
         * are seen by the loop.
         */
        private final List<String> ids;
        private final boolean      favorite;

        public Params(final List<String> ids, final boolean favorite) {
            this.ids = ids;
            this.favorite = favorite;

        }

        public static Params create(final List<String> ids, final boolean favorite) {
            return new Params(ids, favorite);
        }

        public static Params create(final String id, final boolean favorite) {
            // Lists.newArrayList wraps the single id in a new mutable one-element list, so both
            // factories feed the same loop in run.
            return new Params(Lists.newArrayList(id), favorite);
        }
    }
}
