/*
 * Presents one animal's details and its favourite flag. Each request shows progress and runs a
 * lazily injected interactor, and that interactor's callbacks on this presenter hide progress and
 * pass the outcome to the view. Details are mapped from the domain model to a view model before
 * display, and error callbacks go through the inherited onError.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.interactors.GetAnimalDetailsInteractor;
import com.ixvivik.animaltracker.domain.interactors.SetFavoriteStateInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalDetailsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.SetFavoriteStateInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collections;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class AnimalDetailsPresenterImpl extends AbstractPresenter implements AnimalDetailsPresenter,
        GetAnimalDetailsInteractor.Callback, SetFavoriteStateInteractor.Callback {
    
    private final View mView;
    private final AnimalViewMapper animalViewMapper;

    /**
     * Resolved through Koin on the first getValue() call, not at construction; the parameter
     * lambda hands this presenter to the definition as its only parameter.
     */
    private final Lazy<GetAnimalDetailsInteractor> getAnimalDetailsInteractor =
            KoinJavaComponent.inject(GetAnimalDetailsInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalDetailsPresenterImpl.this)));

    /**
     * Injected the same lazy way as the details interactor.
     */
    private final Lazy<SetFavoriteStateInteractor> setFavoriteStateInteractor =
            KoinJavaComponent.inject(SetFavoriteStateInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalDetailsPresenterImpl.this)));

    public AnimalDetailsPresenterImpl(final View view, final AnimalViewMapper animalViewMapper) {
        this.mView = view;
        this.animalViewMapper = animalViewMapper;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void onAnimalDetailsRetrieved(final AnimalDomainModel animal) {
        if (mView.fragmentAddedOnActivity()) {
            final AnimalViewModel animalViewModel = animalViewMapper.transform(animal);
            mView.showDetailsOfAnimal(animalViewModel);
            mView.hideProgress();
        }
    }

    @Override
    public void onNoAnimalDetailsAvailable() {
        if (mView.fragmentAddedOnActivity()) {
            mView.hideProgress();
            mView.showError("Animal not found.");
        }
    }

    @Override
    public void getDetailsOfAnimal(final String animalId) {
        mView.showProgress();
        getAnimalDetailsInteractor.getValue().execute(GetAnimalDetailsInteractorImpl.Params.forAnimal(animalId));
    }

    @Override
    public void setFavoriteState(String animalId, boolean favorised) {
        mView.showProgress();
        setFavoriteStateInteractor.getValue().execute(SetFavoriteStateInteractorImpl.Params.create(animalId, favorised));
    }

    @Override
    public void onSetFavoriteStateDone(boolean newFavoritedState) {
        mView.hideProgress();
        mView.onSetFavoriteStateSuccess(newFavoritedState);
    }

    @Override
    public void onSetFavoriteStateFailed(boolean oldFavoritedState) {
        mView.hideProgress();
        mView.onSetFavoriteStateFailed(oldFavoritedState);
    }
}
