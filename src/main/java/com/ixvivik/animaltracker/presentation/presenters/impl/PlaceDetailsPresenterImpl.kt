/*
 * Drives the place details screen and the entry point for reporting a place. getDetailsOfPlace
 * shows progress and asks the interactor for the place. The interactor answers through
 * onPlaceDetailsRetrieved or onNoPlaceDetailsAvailable, since the presenter is injected into it as
 * its callback, and both answers hide the progress. openReportForPlace is independent of that
 * flow: it checks the user profile and either opens the report screen or, for a signed-out user,
 * offers a sign-up that links back to the report.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import android.content.Context
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle
import com.ixvivik.animaltracker.domain.interactors.GetPlaceDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetPlaceDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Presenter for the details screen of a place.
 */
class PlaceDetailsPresenterImpl(
    private val view: PlaceDetailsPresenter.View,
    private val placeViewMapper: PlaceViewMapper
) : AbstractPresenter(), PlaceDetailsPresenter, GetPlaceDetailsInteractor.Callback, KoinComponent {

    /**
     * Resolved lazily by Koin on first use, with this presenter passed as the parameter so the
     * interactor's results arrive in the callbacks below.
     */
    private val getPlaceDetailsInteractor: GetPlaceDetailsInteractor by inject { parametersOf(this@PlaceDetailsPresenterImpl) }

    /**
     * Retrieved details of the place of interest.
     */
    override fun onPlaceDetailsRetrieved(place: PlaceDomainModel) {
        // The mapper turns the domain model into the view model before anything reaches the view.
        val placeViewModel = placeViewMapper.transform(place)
        view.showDetailsOfPlace(placeViewModel)
        view.hideProgress()
    }

    override fun getView(): BaseView {
        return view
    }

    /**
     * No details available for the place of interest.
     */
    override fun onNoPlaceDetailsAvailable() {
        view.hideProgress()
        // The message is read from the view's own context, so the view must still have a usable
        // context when this callback arrives.
        view.showError(getView().context().getString(R.string.place_details_not_found))
    }

    /**
     * Retrieve details of the place of interest.
     */
    override fun getDetailsOfPlace(placeId: String) {
        view.showProgress()
        getPlaceDetailsInteractor.execute(GetPlaceDetailsInteractorImpl.Params(placeId))
    }

    override fun openReportForPlace(context: Context, place: PlaceViewModel) {
        // Only logged-in users can report a place; otherwise a sign-up is offered that returns to the report.
        getKoin()
            .get<GetUserProfileInteractor> {
                // The profile interactor is looked up from Koin on each call and not kept in a
                // field; an anonymous callback is its parameter, and no progress is shown while it
                // runs.
                parametersOf(
                    object : GetUserProfileInteractor.Callback {

                        // Any retrieved profile, a null one included, opens the report screen; the
                        // profile itself is never read.
                        override fun onUserProfileRetrieved(userProfile: UserProfileDomainModel?) {
                            NamedToolbarActivity.startForPlaceReporting(context, place)
                        }

                        override fun notLoggedIn() {
                            // The dialog is built only when view.fragmentAddedOnActivity() is
                            // true; otherwise a signed-out user gets no response.
                            if (view.fragmentAddedOnActivity()) {
                                // The cancel button has no listener, so it only dismisses the
                                // dialog.
                                val dialog = AlertDialog.Builder(context)
                                    .setTitle(R.string.login_required_dialog_title)
                                    .setMessage(R.string.login_required_place_report_message)
                                    .setNegativeButton(R.string.__cancel, null)
                                    .setPositiveButton(R.string.__continue) { _, _ ->
                                        val uriToReturn = "animaltracker://${context.getString(R.string.host_type_places_reporting)}/${place.id}"
                                        FullScreenActivity.startForCloudSignUp(
                                            context,
                                            Uri.parse(uriToReturn)
                                        )
                                    }.create()

                                dialog.show()
                            }
                        }

                        override fun onError(errorBundle: ErrorBundle) {
                            // Any profile lookup failure shows the same generic message; the error
                            // bundle's contents are not used.
                            view.showError(getView().context().getString(R.string.common_error_message))
                        }

                    }
                )
            }.execute(GetUserProfileInteractor.Params())
    }

}
