/*
 * Declares the map type switching use case, executed with SetMapTypeInteractorImpl.Params; on
 * success the callback receives a MapType, and failures come through the inherited onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapTypeInteractorImpl;
import com.ixvivik.animaltracker.domain.model.MapType;

/**
 * Switches to the next map type.
 */
public interface SetMapTypeInteractor extends Interactor<SetMapTypeInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onSetMapTypeDone(MapType mapType);
    }
}
