/*
 * Base for presenters: gives them one error callback and empty lifecycle hooks, and each subclass
 * supplies its view through getView.
 */
package com.ixvivik.animaltracker.presentation.presenters.base;

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.presentation.exceptions.ErrorMessageFactory;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public abstract class AbstractPresenter implements BaseCallback, BasePresenter {

    @Override
    public void onError(final ErrorBundle errorBundle) {
        if (getView() == null || !getView().fragmentAddedOnActivity()) {
            return;
        }
        getView().hideProgress();
        String message = ErrorMessageFactory.create(getView().context(),
                errorBundle.getException());
        getView().showError(message);
    }

    protected abstract BaseView getView();

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void loadData() {
    }
}
