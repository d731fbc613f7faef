/*
 * Contract for the favorites list. The presenter loads favorites, optionally forcing a refresh,
 * and filters by all favorites or by one group. It creates, renames and deletes groups, removes
 * animals from favorites and checks login before a new group is made. Results come back through
 * View callbacks.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.List;

public interface FavoriteListPresenter extends BasePresenter {

    void getAllFavorites(boolean forceRefresh);

    void setAllFavoritesFilter();

    void setFavoriteGroupFilter(String groupId);

    void deleteFavoriteGroup(String groupId);

    void createFavoriteGroup(String name);

    void renameFavoriteGroup(String groupId, String name);

    void defavoritizeAnimals(List<String> animalIds);

    void precheckLoginForNewGroup();

    interface View extends BaseView {
        void showFavorites(List<FavoriteGroupViewModel> favoriteGroupViewModels);

        void didSetFavoriteGroupFilter();

        void setFilterWarningVisibility(boolean visible);

        void onFavoriteGroupDeleted(String groupId);

        void onFavoriteGroupCreated(FavoriteGroupViewModel favoriteGroupViewModel);

        /**
         * Receives the group's name from before the rename together with the updated model.
         */
        void onFavoriteGroupUpdated(String oldName, FavoriteGroupViewModel favoriteGroupViewModel);

        void showNothing();

        void precheckLoginForNewGroupSuccess();
    }
}
