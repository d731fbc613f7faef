/*
 * Builds an AnimalTracksPresenter for Koin. It resolves the view, the track mapper and the map
 * type mapper from the calling scope and hands them to AnimalTracksPresenterImpl.
 */
package com.ixvivik.animaltracker.presentation.di.koin

import com.ixvivik.animaltracker.presentation.presenters.AnimalTracksPresenter
import com.ixvivik.animaltracker.presentation.presenters.impl.AnimalTracksPresenterImpl
import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackViewMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnimalTracksPresenterFactory : (Scope, ParametersHolder) -> AnimalTracksPresenter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AnimalTracksPresenter {
        // The arguments are positional, so their order must match the constructor. A missing
        // definition in the scope makes resolution fail before construction.
        return AnimalTracksPresenterImpl(
            scope.get<AnimalTracksPresenter.View>(),
            scope.get<TrackViewMapper>(),
            scope.get<MapTypeMapper>()
        )
    }
}
