/*
 * Contract for a species details screen: the presenter loads a species by id, loads track activity
 * for its animals and sets a species filter. Unlike the other presenters here, it extends no
 * interface, though its View extends BaseView.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.List;

public interface SpeciesDetailsPresenter {

    void getDetailsOfSpecies(String id);

    void loadTrackActivityForAnimalsOfSpecie(String id, boolean isCollapsed);

    void setSpeciesFilter(String id, boolean doSync);

    interface View extends BaseView {
        void showDetailsOfSpecies(SpeciesViewModel speciesViewModel);

        void showTrackActivityForAnimalsOfSpecie(List<AnimalViewModel> animalViewModels);

        void onSpecieHasNoAnimals();

        void showOptionsForAnimals(int yReal, int yTransition, int circleCenterX, int heightCircle);

        void didSetSpeciesFilter();
    }
}
