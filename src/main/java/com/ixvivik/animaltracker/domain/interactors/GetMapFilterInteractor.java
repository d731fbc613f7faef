/*
 * Declares the use case that reads the map filter state, executed with
 * GetMapFilterInteractorImpl.Params, and a callback that receives all of that state in one call.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapFilterInteractorImpl;
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;

import java.util.Collection;
import java.util.Set;

/**
 * Reads the selected map filter together with everything a filter can be chosen from.
 */
public interface GetMapFilterInteractor extends Interactor<GetMapFilterInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        /**
         * Three filter selections arrive separately: the animal filter, the communication status
         * filter and a set of additional filter types, next to the selected id sets and the
         * choices.
         */
        void onFilterRetrieved(FilterType selectedAnimalFilter, Set<SpecieDomainModel> allSpecies, Set<FavoriteGroupDomainModel> allFavoriteGroups, Set<String> selectedSpeciesIds, Set<String> selectedFavoriteGroupIds, FilterType selectedAnimalCommunicationStatusFilter, Set<FilterType> selectedAdditionalFilterTypes, Collection<PlaceDomainModel> allPlaces);
    }
}
