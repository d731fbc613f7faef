/*
 * Declares the use case that reads the current MapType, executed with
 * GetMapTypeInteractorImpl.Params; its callback receives the map type together with an animate
 * flag, and failures through onError.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapTypeInteractorImpl;
import com.ixvivik.animaltracker.domain.model.MapType;

/**
 * Reads the current map type.
 */
public interface GetMapTypeInteractor extends Interactor<GetMapTypeInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onMapTypeRetrieved(MapType mapType, boolean animate);
    }
}
