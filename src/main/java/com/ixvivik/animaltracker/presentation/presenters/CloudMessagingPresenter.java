/*
 * Contract for passing a messaging instance token to the server; its View adds nothing to
 * BaseView.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface CloudMessagingPresenter extends BasePresenter {

    void sendRegistrationToServer(String instanceToken);

    interface View extends BaseView {

    }
}
