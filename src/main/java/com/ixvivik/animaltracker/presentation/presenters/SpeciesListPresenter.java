/*
 * Contract for the species list: the presenter loads all species or searches with a query string.
 * The View shows the resulting view models or shows nothing.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.List;

public interface SpeciesListPresenter extends BasePresenter {

    void getAllSpecies();

    void onSearch(String query);

    interface View extends BaseView {
        void showSpecies(List<SpeciesViewModel> speciesViewModels);

        void showNothing();
    }
}
