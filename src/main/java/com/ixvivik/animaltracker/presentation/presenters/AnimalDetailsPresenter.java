/*
 * Contract for an animal details screen: the presenter loads an animal by id and sets its favorite
 * flag. It answers through View with the model, or with the success or failure of the flag change.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface AnimalDetailsPresenter extends BasePresenter {

    void getDetailsOfAnimal(String id);

    void setFavoriteState(String id, boolean isFavorite);

    interface View extends BaseView {
        void showDetailsOfAnimal(AnimalViewModel animalViewModel);

        void onSetFavoriteStateSuccess(boolean isFavorite);

        void onSetFavoriteStateFailed(boolean isFavorite);
    }
}
