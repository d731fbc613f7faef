package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalTracksInteractorImpl;
import com.ixvivik.animaltracker.domain.model.TrackDomainModel;

import java.util.Collection;
import java.util.Set;

/**
 * Loads the tracks of one or more animals.
 */
public interface GetAnimalTracksInteractor extends Interactor<GetAnimalTracksInteractorImpl.Params> {

    /**
     * The outer Set has no order, so a receiver cannot match tracks to the requested animals by
     * position.
     */
    interface Callback extends BaseCallback {
        /**
         * multipleTracks is true unless exactly one animal was asked for.
         */
        void onAnimalTrackRetrieved(Set<Collection<TrackDomainModel>> tracks, boolean multipleTracks);

        /**
         * Takes no argument, so the receiver must keep track of which animals were requested.
         */
        void onNoAnimalTrackAvailable();
    }
}
