/*
 * Contract for map filter settings. The presenter saves a filter built from a FilterType, two
 * string sets, a sync FilterType and a set of map filter types, and reads back the current
 * selection. The View shows the selection, hears when filters are saved and toggles access to a
 * private-animals-only filter.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.FilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Set;

public interface MapFilterSettingsPresenter extends BasePresenter {

    void setMapFilter(FilterType filterType, Set<String> speciesFilter, Set<String> favoriteFilter, FilterType syncFilter, Set<FilterType> mapFilterTypes);

    void getSelectedMapFilter();

    interface View extends BaseView {
        void selectMapFilter(FilterSelectionViewModel filterSelectionViewModel);

        void filterArePersisted();

        void setPrivateAnimalsOnlyFilterAccessible(boolean accessible);
    }
}
