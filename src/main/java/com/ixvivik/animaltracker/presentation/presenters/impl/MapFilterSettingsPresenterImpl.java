/*
 * Backs the map filter settings screen. It loads the stored filter through one interactor, turns
 * its species and favorite groups into selection view models for the view, and saves a new filter
 * through another. Both interactors are resolved lazily with this presenter as their parameter and
 * answer through the callback methods. Once a loaded filter is shown, a user-profile lookup and
 * the PrivateAnimalAccess feature flag decide whether the private-animals-only filter is offered.
 * Progress is shown before each request and hidden by the handler of its result.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.GetMapFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.SetMapFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapFilterInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapFilterInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService;
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor;
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel;
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.MapFilterSettingsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class MapFilterSettingsPresenterImpl extends AbstractPresenter
        implements MapFilterSettingsPresenter, SetMapFilterInteractor.Callback, GetMapFilterInteractor.Callback {

    /**
     * Receives the filter selection, progress and persistence notices; getView also hands it to
     * the base presenter.
     */
    private final View mView;
    private final UserProfileViewMapper mUserProfileViewMapper;

    /**
     * Resolved on first use without parameters; read only after a user profile was retrieved.
     */
    private final Lazy<FeatureFlagService> featureFlagService = KoinJavaComponent.inject(FeatureFlagService.class);

    /**
     * Resolved on first getValue() with this presenter, which implements the matching Callback, as
     * its only parameter.
     */
    private final Lazy<GetMapFilterInteractor> getMapFilterInteractor =
            KoinJavaComponent.inject(GetMapFilterInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<SetMapFilterInteractor> setMapFilterInteractor =
            KoinJavaComponent.inject(SetMapFilterInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));

    public MapFilterSettingsPresenterImpl(final View view, final UserProfileViewMapper userProfileViewMapper) {
        mView = view;
        mUserProfileViewMapper = userProfileViewMapper;
    }

    @Override
    public void loadData() {
        getSelectedMapFilter();
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void onSetMapFilterDone() {
        mView.hideProgress();
        // Runs once the interactor has stored the filter, ending the progress that setMapFilter
        // started.
        mView.filterArePersisted();
    }

    @Override
    public void onFilterRetrieved(final FilterType selectedAnimalFilter,
                                  final Set<SpecieDomainModel> selectedSpecies,
                                  final Set<FavoriteGroupDomainModel> selectedFavoriteGroups,
                                  final Set<String> selectedTags,
                                  final Set<String> selectedIdentifiers,
                                  final FilterType selectedCommunicationStatusFilter,
                                  final Set<FilterType> selectedAdditionalFilterTypes,
                                  final Collection<PlaceDomainModel> places) {
        // Null species are dropped. Each remaining species becomes a selection view model holding
        // its id, name, Latin name and icon URL.
        final List<FilterSelectionViewModel.SpecieFilterSelectionViewModel> selectedSpecieViewModels =
                StreamSupport.stream(selectedSpecies)
                        .filter(specie -> specie != null)
                        .map(specie -> new FilterSelectionViewModel.SpecieFilterSelectionViewModel(
                                specie.getId(),
                                specie.getName(),
                                specie.getLatinName(),
                                specie.getIconUrl()))
                        .collect(Collectors.toList());

        // Null groups are dropped, and each group keeps only the ids of its favorites, not the
        // favorite objects.
        final List<FavoriteGroupFilterSelectionViewModel> selectedFavoriteGroupsViewModels =
                StreamSupport.stream(selectedFavoriteGroups)
                        .filter(favoriteGroups -> favoriteGroups != null)
                        .map(favoriteGroups -> new FavoriteGroupFilterSelectionViewModel(
                                favoriteGroups.getId(),
                                favoriteGroups.getGroupName(),
                                StreamSupport.stream(favoriteGroups.getFavorites())
                                        .map(FavoriteDomainModel::getId)
                                        .collect(Collectors.toList())
                        )).collect(Collectors.toList());

        // The last argument is true when the places collection is empty; e.g. no places gives
        // true. The places collection must be non-null here.
        final FilterSelectionViewModel filterSelectionViewModel = new FilterSelectionViewModel(
                selectedAnimalFilter,
                selectedTags,
                selectedIdentifiers,
                selectedAdditionalFilterTypes,
                selectedCommunicationStatusFilter,
                selectedSpecieViewModels,
                selectedFavoriteGroupsViewModels,
                places.isEmpty()
        );
        // When the fragment is not attached, nothing is shown, progress is not hidden here and the
        // user-state check is skipped.
        if (mView.fragmentAddedOnActivity()) {
            mView.selectMapFilter(filterSelectionViewModel);
            mView.hideProgress();
            checkUserState();
        }
    }

    @Override
    public void getSelectedMapFilter() {
        // Progress is hidden in onFilterRetrieved, and only if the fragment is attached.
        mView.showProgress();
        getMapFilterInteractor.getValue().execute(new GetMapFilterInteractorImpl.Params());
    }

    @Override
    public void setMapFilter(final FilterType selectedAnimalFilter,
                             final Set<String> selectedTags,
                             final Set<String> selectedIdentifiers,
                             final FilterType selectedCommunicationStatusFilter,
                             final Set<FilterType> selectedAdditionalFilterTypes) {
        mView.showProgress();
        // onSetMapFilterDone hides progress and reports the saved filter to the view.
        setMapFilterInteractor.getValue().execute(
                SetMapFilterInteractorImpl.Params.create(selectedAnimalFilter, selectedTags, selectedIdentifiers, selectedCommunicationStatusFilter, selectedAdditionalFilterTypes));
    }

    /**
     * Each call resolves a GetUserProfileInteractor from Koin right away, passing a new anonymous
     * callback as its only parameter, and executes it. Every outcome hides progress again.
     */
    private void checkUserState() {
        mView.showProgress();
        final GetUserProfileInteractor getUserProfileInteractor =
                KoinJavaComponent.<GetUserProfileInteractor>get(GetUserProfileInteractor.class,
                        null,
                        () -> new ParametersHolder(Collections.singletonList(new GetUserProfileInteractor.Callback() {
                            @Override
                            public void onUserProfileRetrieved(final UserProfileDomainModel userProfileDomainModel) {
                                // Once a profile is retrieved, access follows the
                                // PrivateAnimalAccess feature flag.
                                mView.setPrivateAnimalsOnlyFilterAccessible(featureFlagService.getValue().isActive(FeatureFlagService.AnimaltrackerFeature.PrivateAnimalAccess));
                                mView.hideProgress();
                            }

                            @Override
                            public void notLoggedIn() {
                                // Without a logged-in user, and likewise on any error below, the
                                // private-animals-only filter is not offered.
                                mView.setPrivateAnimalsOnlyFilterAccessible(false);
                                mView.hideProgress();
                            }

                            @Override
                            public void onError(final ErrorBundle error) {
                                mView.setPrivateAnimalsOnlyFilterAccessible(false);
                                mView.hideProgress();
                            }
                        })));
        getUserProfileInteractor.execute(new GetUserProfileInteractor.Params());
    }

}
