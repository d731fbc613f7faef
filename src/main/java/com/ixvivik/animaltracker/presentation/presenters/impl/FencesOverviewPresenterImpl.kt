/*
 * Loads and deletes fences for the fences overview screen. A load runs in two steps: a
 * user-profile interactor resolved from Koin's root scope first checks for a signed-in user, and
 * the fence interactor runs only after a profile callback arrives. Loaded fences come back in
 * onFencesOverviewLoaded, where they are mapped, sorted by title and shown, or an empty state is
 * shown. A user who is not signed in gets a dialog offering sign-up, provided the fragment is
 * attached. The opt-in allows access to scopeRegistry, which is part of Koin's internal API.
 */
@file:OptIn(KoinInternalApi::class)

package com.ixvivik.animaltracker.presentation.presenters.impl

import android.content.Context
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.GetFencesOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor
import com.ixvivik.animaltracker.domain.model.FenceDomainModel
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.FencesOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

class FencesOverviewPresenterImpl(
        private val view: FencesOverviewPresenter.View,
        private val fenceViewMapper: FenceViewMapper
) : AbstractPresenter(),
        FencesOverviewPresenter,
        GetFencesOverviewInteractor.Callback,
        DeleteFenceInteractor.Callback, KoinComponent {

    /**
     * Properties.
     */

    private val getFencesOverviewInteractor: GetFencesOverviewInteractor
            by inject { parametersOf(this) }

    /**
     * Resolved lazily with this presenter as its callback, so deletion results arrive in
     * onFenceDeleted.
     */
    private val deleteFenceInteractor: DeleteFenceInteractor
            by inject { parametersOf(this) }

    /**
     * FencesOverviewPresenter methods implementation.
     */

    override fun getFencesOverview(context: Context) {
        view.showProgress()
        // The profile interactor is fetched from the root scope on every call with an anonymous
        // callback that captures context, then executed with Params(true).
        getKoin().scopeRegistry.rootScope.get<GetUserProfileInteractor> {
            parametersOf(object : GetUserProfileInteractor.Callback {
                override fun onUserProfileRetrieved(userProfile: UserProfileDomainModel?) {
                    // Runs on any profile callback, including a null profile, and starts the fence
                    // load whose result goes to onFencesOverviewLoaded.
                    getFencesOverviewInteractor.execute(GetFencesOverviewInteractor.Params(true))
                }

                override fun notLoggedIn() {
                    // The dialog is built with the passed context only while the view reports its
                    // fragment is attached to an activity.
                    if (view.fragmentAddedOnActivity()) {
                        val dialog = AlertDialog.Builder(context)
                                .setTitle(R.string.login_required_dialog_title)
                                .setMessage(R.string.login_required_fences_message)
                                .setNegativeButton(R.string.__cancel) { dialog, _ ->
                                    dialog.dismiss()
                                    // Cancelling dismisses the dialog and then lets the view
                                    // handle the signed-out state.
                                    view.notLoggedIn()
                                }
                                .setPositiveButton(R.string.__continue) { _, _ ->
                                    FullScreenActivity.startForCloudSignUp(
                                            context,
                                            Uri.parse(context.getString(R.string.deeplink) + "/fences")
                                    )
                                }
                                .create()
                        dialog.show()
                    }
                }

                override fun onError(errorBundle: ErrorBundle) {
                    // The error text comes from getView().context() rather than from the captured
                    // context argument.
                    view.showError(getView().context().getString(R.string.common_error_message))
                }
            })
        }.execute(GetUserProfileInteractor.Params(true))
    }

    override fun deleteFence(fenceId: String) {
        view.showProgress()
        // The deletion result is delivered asynchronously to onFenceDeleted, which hides the
        // progress shown here.
        deleteFenceInteractor.execute(DeleteFenceInteractor.Params(fenceId))
    }

    /**
     * AbstractPresenter methods implementation.
     */

    override fun getView(): BaseView = view

    /**
     * GetFencesOverviewInteractor.Callback methods implementation.
     */

    override fun onFencesOverviewLoaded(fences: Collection<FenceDomainModel>) {
        // mapNotNull drops fences the mapper cannot convert. For example, fences titled B and A
        // plus one unconvertible fence give [A, B].
        val fenceViewModels = fences
                .mapNotNull { fenceViewMapper.transform(it) }
                .sortedBy { it.title }
        // The check runs after mapping, so a non-empty input in which every fence fails to convert
        // still shows the empty state.
        if (fenceViewModels.isEmpty()) {
            view.showNothing()
        } else {
            view.showFencesOverview(fenceViewModels)
        }
        // Progress is hidden after either branch.
        view.hideProgress()
    }

    /**
     * DeleteFenceInteractor.Callback methods implementation.
     */

    override fun onFenceDeleted(deletedFenceId: String) {
        view.hideProgress()
        // Passes the id on so the view can remove that single fence without reloading.
        view.onFenceDeleted(deletedFenceId)
    }
}
