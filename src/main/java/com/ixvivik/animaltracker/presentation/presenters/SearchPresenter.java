/*
 * Contract for search: the presenter loads results without a query argument, and the View receives
 * them as a list of view models.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.SearchResultViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.List;

public interface SearchPresenter extends BasePresenter {

    void loadSearchResults();

    interface View extends BaseView {
        void onSearchResultsLoaded(List<SearchResultViewModel> searchResults);
    }
}
