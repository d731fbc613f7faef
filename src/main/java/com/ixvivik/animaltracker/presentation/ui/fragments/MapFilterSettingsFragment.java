/*
 * Lets the user edit the map's animal filter and hands the result to a presenter on back press. A
 * single FilterSelectionViewModel in mFilterSelection holds the working state. The
 * individual-filter adapter, the three-level communication-status view, the place row and the
 * private-animals row all write into it, and selectMapFilter pushes a whole selection back into
 * every widget. On first creation the presenter is asked for the stored filter, which arrives
 * through selectMapFilter. After recreation the selection is read from the saved Bundle instead.
 * filterArePersisted closes the host activity.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.MapFilterSettingsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.FilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity;
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity;
import com.ixvivik.animaltracker.presentation.ui.adapters.AnimalFilterAdapter;
import com.ixvivik.animaltracker.presentation.ui.common.OnBackPressed;
import com.ixvivik.animaltracker.presentation.ui.view.AnimalCommunicationStatusFilterView;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

/**
 * Serves as the presenter's View and as the callback for both the communication-status view and
 * the filter adapter, so every user choice reaches this class through one of its methods.
 */
public class MapFilterSettingsFragment extends BaseFragment implements OnBackPressed, MapFilterSettingsPresenter.View,
        AnimalCommunicationStatusFilterView.AnimalCommunicationStatusFilterCallback,
        AnimalFilterAdapter.AnimalFilterAdapterCallback {
    /**
     * Bundle key under which onSaveInstanceState stores the whole selection and onCreateView reads
     * it back.
     */
    private static final String KEY_FILTER_SELECTION = "filter_selection";
    /**
     * Request codes passed to the two selection screens and matched again in onActivityResult to
     * tell which id list came back.
     */
    private static int SELECT_SPECIES_REQUEST = 0;
    private static int SELECT_FAVORITE_GROUPS_REQUEST = 1;
    @BindView(R.id.info_box_content)
    TextView mInfoBoxContent;
    @BindView(R.id.filter_list)
    RecyclerView mFilterList;
    @BindView(R.id.more_options_filter_heading)
    View mMoreFilterOptionsHeading;
    @BindView(R.id.animal_communication_filter_view)
    AnimalCommunicationStatusFilterView mAnimalCommunicationStatusFilterView;
    @BindView(R.id.communication_filter_second_level_label)
    TextView mCommunicationFilterSecondLevelLabel;
    @BindView(R.id.communication_filter_third_level_label)
    TextView mCommunicationFilterThirdLevelLabel;
    /**
     * Host activity, cast in onAttach and used to set the toolbar title in onCreateView.
     */
    private MapFilterSettingsFragmentCallback mActivity;
    private AnimalFilterAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Check icon in the place row. Checked means places are shown, which is the inverse of
     * HIDE_PLACES being in the additional filter set.
     */
    private CustomRadioButtonIconLayout mPlaceFilter;

    private View mPlaceFilterRootView;
    private View mPrivateAnimalsOnlyFilterRootView;
    private CustomRadioButtonIconLayout mPrivateAnimalsOnlyFilter;

    /**
     * Resolved from Koin when the fragment is constructed, with this fragment as the single
     * injection parameter.
     */
    private MapFilterSettingsPresenter mPresenter =
            KoinJavaComponent.get(MapFilterSettingsPresenter.class, null,
                    () -> new ParametersHolder(Collections.singletonList(this)));

    /**
     * Default selection until the presenter or saved state replaces it: no individual filter,
     * every communication status, empty id sets and lists, and zero-place behaviour off, so the
     * place row starts visible.
     */
    private FilterSelectionViewModel mFilterSelection =
            new FilterSelectionViewModel(
                    FilterType.NO_FILTER,
                    Sets.newHashSet(),
                    Sets.newHashSet(),
                    Sets.newHashSet(),
                    FilterType.COMMUNICATION_STATUS_ALL,
                    Lists.newArrayList(),
                    Lists.newArrayList(),
                    false
            );

    /**
     * The arguments bundle is empty; state is loaded from the presenter or the saved instance
     * instead.
     */
    public static Fragment newInstance() {
        Fragment fragment = new MapFilterSettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAnimalCommunicationStatusFilterOptionChange(final FilterType filterStatus) {
        // Without a context the colour and string lookups below cannot run, so a change arriving
        // while detached is dropped.
        if (getContext() == null) {
            return;
        }
        // Builds a new selection that differs only in the communication status; the other seven
        // values are carried over unchanged.
        mFilterSelection = mFilterSelection.copy(
                mFilterSelection.getSelectedAnimalIndividualFilter(),
                mFilterSelection.getSelectedSpeciesIds(),
                mFilterSelection.getSelectedFavoriteGroupIds(),
                mFilterSelection.getSelectedAdditionalFilterTypes(),
                filterStatus,
                mFilterSelection.getAllSpecies(),
                mFilterSelection.getAllFavoriteGroups(),
                mFilterSelection.getZeroPlaceBehavior()
        );
        // Greys out the labels of levels beyond the chosen one. ACTIVE greys both the second and
        // third labels, ACTIVE_OR_INACTIVE greys only the third, and any other status shows both
        // in the primary text colour.
        switch (filterStatus) {
            case COMMUNICATION_STATUS_ACTIVE:
                mCommunicationFilterSecondLevelLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.descriptionColor));
                mCommunicationFilterThirdLevelLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.descriptionColor));
                break;
            case COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE:
                mCommunicationFilterSecondLevelLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryTextColor));
                mCommunicationFilterThirdLevelLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.descriptionColor));
                break;
            default:
                mCommunicationFilterSecondLevelLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryTextColor));
                mCommunicationFilterThirdLevelLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryTextColor));
                break;
        }
        updateInfoBoxContent();
    }

    @Override
    public void onAnimalFilterChanged(final FilterType filterSettings) {
        if (getContext() == null) {
            return;
        }
        // Replaces only the individual filter; the id sets, status, lists and zero-place flag are
        // kept.
        mFilterSelection = mFilterSelection.copy(
                filterSettings,
                mFilterSelection.getSelectedSpeciesIds(),
                mFilterSelection.getSelectedFavoriteGroupIds(),
                mFilterSelection.getSelectedAdditionalFilterTypes(),
                mFilterSelection.getSelectedAnimalCommunicationStatusFilter(),
                mFilterSelection.getAllSpecies(),
                mFilterSelection.getAllFavoriteGroups(),
                mFilterSelection.getZeroPlaceBehavior()
        );
        updateInfoBoxContent();

        // SPECIES and FAVORITE_GROUPS open a selection screen seeded with a copy of the current
        // ids. The choice comes back in onActivityResult under the matching request code. Other
        // filter types need no further input.
        if (filterSettings == FilterType.SPECIES) {
            ArrayList<String> selectedSpecieIds = new ArrayList<>();
            selectedSpecieIds.addAll(mFilterSelection.getSelectedSpeciesIds());
            NamedToolbarActivity.startForSelectSpeciesMapFilter(
                    getContext(),
                    this,
                    SELECT_SPECIES_REQUEST,
                    mFilterSelection.getAllSpecies(),
                    selectedSpecieIds
            );
        } else if (filterSettings == FilterType.FAVORITE_GROUPS) {
            ArrayList<String> selectedFavoriteGroupIds = new ArrayList<>();
            selectedFavoriteGroupIds.addAll(mFilterSelection.getSelectedFavoriteGroupIds());
            NamedToolbarActivity.startForSelectFavoriteGroupsMapFilter(
                    getContext(),
                    this,
                    SELECT_FAVORITE_GROUPS_REQUEST,
                    mFilterSelection.getAllFavoriteGroups(),
                    selectedFavoriteGroupIds
            );
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Binding has to happen before any @BindView field below is touched.
        View view = inflater.inflate(R.layout.fragment_map_filter_settings, container, false);
        ButterKnife.bind(this, view);

        // mActivity was set in onAttach, which runs before onCreateView.
        mActivity.updateToolbarTitle(getString(R.string.animal_filter));

        mFilterList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mFilterList.setLayoutManager(mLayoutManager);

        mAdapter = new AnimalFilterAdapter(getContext(), this);
        mFilterList.setAdapter(mAdapter);
        // Both extra rows have to be set up before checkMoreOptionsVisibility, which reads their
        // visibility.
        initPlaceFilter(view);
        initPrivateAnimalsOnlyFilter(view);

        checkMoreOptionsVisibility();

        // A fresh start asks the presenter for the stored filter. After recreation the parcelled
        // selection is applied directly, so edits not yet handed to the presenter survive.
        if (savedInstanceState == null) {
            mPresenter.getSelectedMapFilter();
        } else {
            FilterSelectionViewModel filterSelection = savedInstanceState.getParcelable(KEY_FILTER_SELECTION);
            selectMapFilter(filterSelection);
        }

        mAnimalCommunicationStatusFilterView.setCallback(this);

        return view;
    }

    /**
     * Fills the shared filter-row layout for places: hides it when zero-place behaviour is on, and
     * sets the title, the description and the marker icon. The row only toggles, so its detail
     * indicator is hidden.
     */
    private void initPlaceFilter(View view) {
        mPlaceFilterRootView = view.findViewById(R.id.places_filter_container);
        zeroPlaceBehaviour();
        mPlaceFilter = mPlaceFilterRootView.findViewById(R.id.filter_selected_icon);
        TextView placeFilterTitle = mPlaceFilterRootView.findViewById(R.id.filter_name);
        placeFilterTitle.setText(R.string.place_filter_name);
        TextView placeFilterDescription = mPlaceFilterRootView.findViewById(R.id.filter_description);
        placeFilterDescription.setText(R.string.place_filter_description);
        Picasso.get().load(R.drawable.ic_map_marker_place_default)
                .into(mPlaceFilter.getBinding().customRadioButtonIcon);
        mPlaceFilter.setChecked(false);

        // The check state is inverted relative to the set: checked removes HIDE_PLACES, unchecked
        // adds it. The set inside mFilterSelection is changed in place, not through copy.
        mPlaceFilterRootView.setOnClickListener(v -> {
            boolean checked = mPlaceFilter.toggleCheckStatus();
            if (checked) {
                mFilterSelection.getSelectedAdditionalFilterTypes().remove(FilterType.HIDE_PLACES);
            } else {
                mFilterSelection.getSelectedAdditionalFilterTypes().add(FilterType.HIDE_PLACES);
            }
        });
        mPlaceFilterRootView.findViewById(R.id.detail_indicator)
                .setVisibility(View.GONE);
    }

    /**
     * Built like the place row, but hidden until setPrivateAnimalsOnlyFilterAccessible shows it.
     * Its check state maps directly to VIEW_PRIVATE_ANIMALS_ONLY being in the set.
     */
    private void initPrivateAnimalsOnlyFilter(View view) {
        mPrivateAnimalsOnlyFilterRootView = view.findViewById(R.id.private_animals_filter_container);
        mPrivateAnimalsOnlyFilterRootView.setVisibility(View.GONE);
        mPrivateAnimalsOnlyFilter = mPrivateAnimalsOnlyFilterRootView.findViewById(R.id.filter_selected_icon);
        mPrivateAnimalsOnlyFilter.setChecked(false);
        mPrivateAnimalsOnlyFilter.getBinding().customRadioButtonIcon
                .setImageDrawable(
                        getResources()
                                .getDrawable(R.drawable.ic_private_animals_icon));
        TextView privateAnimalsOnlyFilterTitle = mPrivateAnimalsOnlyFilterRootView
                .findViewById(R.id.filter_name);
        privateAnimalsOnlyFilterTitle.setText(R.string.private_animals_only_filter_name);
        TextView privateAnimalsOnlyDescription = mPrivateAnimalsOnlyFilterRootView
                .findViewById(R.id.filter_description);
        privateAnimalsOnlyDescription.setText(R.string.private_animals_only_filter_description);

        mPrivateAnimalsOnlyFilterRootView.setOnClickListener(v -> {
            boolean checked = mPrivateAnimalsOnlyFilter.toggleCheckStatus();
            if (checked) {
                mFilterSelection.getSelectedAdditionalFilterTypes().add(FilterType.VIEW_PRIVATE_ANIMALS_ONLY);
            } else {
                mFilterSelection.getSelectedAdditionalFilterTypes().remove(FilterType.VIEW_PRIVATE_ANIMALS_ONLY);
            }
        });
        mPrivateAnimalsOnlyFilterRootView.findViewById(R.id.detail_indicator)
                .setVisibility(View.GONE);
    }

    /**
     * The host activity must implement MapFilterSettingsFragmentCallback. Otherwise attachment
     * fails with a ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Context context) {
        try {
            mActivity = (MapFilterSettingsFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement AnimalFilterSettingsFragmentCallback");
        }
        super.onAttach(context);
    }

    @NotNull
    @Override
    public String getScreenName() {
        return "MapFilterSettingsFragment";
    }

    /**
     * Replaces the whole working selection and refreshes every widget from it. The adapter gets
     * selected and total counts, for example 2 of 5 species, for both species and favourite
     * groups.
     */
    @Override
    public void selectMapFilter(FilterSelectionViewModel filterSelection) {
        mFilterSelection = filterSelection;
        mAnimalCommunicationStatusFilterView.setSelectedAnimalCommunicationStatus(filterSelection.getSelectedAnimalCommunicationStatusFilter());
        mAdapter.setFilterSettings(mFilterSelection.getSelectedAnimalIndividualFilter());
        mAdapter.setSelectedSpeciesCounts(mFilterSelection.getSelectedSpeciesIds().size(), filterSelection.getAllSpecies().size());
        mAdapter.setSelectedFavoriteGroupsCounts(mFilterSelection.getSelectedFavoriteGroupIds().size(), filterSelection.getAllFavoriteGroups().size());
        updateInfoBoxContent();
        updateAdditionalFilterStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Parcels the whole selection, including edits not yet handed to the presenter, so
        // recreation restores them.
        outState.putParcelable(KEY_FILTER_SELECTION, mFilterSelection);
        super.onSaveInstanceState(outState);
    }

    /**
     * Hands the individual filter, both id sets, the status and the additional types to the
     * presenter on each back press. The full species and group lists and the zero-place flag are
     * not passed.
     */
    @Override
    public boolean onBackPressed(BaseActivity activity) {
        mPresenter.setMapFilter(
                mFilterSelection.getSelectedAnimalIndividualFilter(),
                mFilterSelection.getSelectedSpeciesIds(),
                mFilterSelection.getSelectedFavoriteGroupIds(),
                mFilterSelection.getSelectedAnimalCommunicationStatusFilter(),
                mFilterSelection.getSelectedAdditionalFilterTypes());
        return false;
    }

    @Override
    public void filterArePersisted() {
        // getActivity can be null if the fragment is no longer attached when this arrives.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setPrivateAnimalsOnlyFilterAccessible(boolean accessible) {
        // After showing or hiding the private-animals row, the "more options" heading is
        // recomputed because it depends on this row's visibility.
        mPrivateAnimalsOnlyFilterRootView.setVisibility(accessible ? View.VISIBLE : View.GONE);
        checkMoreOptionsVisibility();
    }

    /**
     * The label and the pin of a level both select the same button on the status view; the second
     * and third levels below follow the same pattern.
     */
    @OnClick({R.id.communication_filter_first_level_label, R.id.communication_filter_first_level_pin})
    public void onCommunicationFilterFirstLevelClick() {
        mAnimalCommunicationStatusFilterView.firstButtonSelected();
    }

    @OnClick({R.id.communication_filter_second_level_label, R.id.communication_filter_second_level_pin})
    public void onCommunicationFilterSecondLevelClick() {
        mAnimalCommunicationStatusFilterView.secondButtonSelected();
    }

    @OnClick({R.id.communication_filter_third_level_label, R.id.communication_filter_third_level_pin})
    public void onCommunicationFilterThirdLevelClick() {
        mAnimalCommunicationStatusFilterView.thirdButtonSelected();
    }

    /**
     * Joins a sentence for the individual filter with a suffix for the communication status, and
     * for ALL a period ends the sentence. Any type not listed leaves its part empty. The result is
     * trimmed, so whitespace left at either end by an empty part or a suffix is dropped.
     */
    private void updateInfoBoxContent() {
        String animalIndividualStatusString = "";
        switch (mFilterSelection.getSelectedAnimalIndividualFilter()) {
            case FAVORITE_GROUPS:
                animalIndividualStatusString = getString(R.string.animal_filter_explanation_individual_favorite_groups);
                break;
            case FAVORITES:
                animalIndividualStatusString = getString(R.string.animal_filter_explanation_individual_favorite_animals);
                break;
            case SPECIES:
                animalIndividualStatusString = getString(R.string.animal_filter_explanation_individual_species);
                break;
            case NO_FILTER:
                animalIndividualStatusString = getString(R.string.animal_filter_explanation_individual_all_animals);
                break;
        }
        switch (mFilterSelection.getSelectedAnimalCommunicationStatusFilter()) {
            case COMMUNICATION_STATUS_ACTIVE: {
                animalIndividualStatusString += getString(R.string.animal_filter_explanation_communication_status_active);
                break;
            }
            case COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE: {
                animalIndividualStatusString += getString(R.string.animal_filter_explanation_communication_status_active_or_inactive);
                break;
            }
            case COMMUNICATION_STATUS_ALL: {
                animalIndividualStatusString += ".";
                break;
            }

        }
        mInfoBoxContent.setText(StringUtils.trim(animalIndividualStatusString));
    }

    /**
     * Re-applies row visibility and both check marks from mFilterSelection. The place row is
     * checked when HIDE_PLACES is absent.
     */
    private void updateAdditionalFilterStatus() {
        zeroPlaceBehaviour();
        mPlaceFilter.setChecked(!mFilterSelection.getSelectedAdditionalFilterTypes().contains(FilterType.HIDE_PLACES));
        mPrivateAnimalsOnlyFilter.setChecked(mFilterSelection.getSelectedAdditionalFilterTypes().contains(FilterType.VIEW_PRIVATE_ANIMALS_ONLY));
    }

    /**
     * The null check covers calls made before initPlaceFilter has looked up the row. A true
     * zero-place flag hides the row.
     */
    private void zeroPlaceBehaviour() {
        if (mPlaceFilterRootView != null) {
            mPlaceFilterRootView.setVisibility(mFilterSelection.getZeroPlaceBehavior() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The heading shows when at least one of the two extra rows is visible and is hidden when both
     * are gone.
     */
    private void checkMoreOptionsVisibility() {
        boolean visible = mPlaceFilterRootView.getVisibility() == View.VISIBLE ||
                mPrivateAnimalsOnlyFilterRootView.getVisibility() == View.VISIBLE;
        mMoreFilterOptionsHeading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only RESULT_OK results are applied. The stored ids are cleared before the returned list is
     * checked, so a missing extra leaves the selection empty and the adapter counts unchanged. The
     * favourite-group branch below works the same way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == SELECT_SPECIES_REQUEST && resultCode == Activity.RESULT_OK) {
            //Selected Species
            mFilterSelection.getSelectedSpeciesIds().clear();
            ArrayList<String> selectedSpecieIds = data.getStringArrayListExtra("SELECTED_SPECIE_IDS");
            if (selectedSpecieIds != null) {
                mFilterSelection.getSelectedSpeciesIds().addAll(selectedSpecieIds);
                mAdapter.setSelectedSpeciesCounts(selectedSpecieIds.size(), mFilterSelection.getAllSpecies().size());
            }
        } else if (requestCode == SELECT_FAVORITE_GROUPS_REQUEST && resultCode == Activity.RESULT_OK) {
            mFilterSelection.getSelectedFavoriteGroupIds().clear();
            ArrayList<String> selectedFavoriteGroupIds = data.getStringArrayListExtra("SELECTED_FAVORITE_GROUP_IDS");
            if (selectedFavoriteGroupIds != null) {
                mFilterSelection.getSelectedFavoriteGroupIds().addAll(selectedFavoriteGroupIds);
                mAdapter.setSelectedFavoriteGroupsCounts(selectedFavoriteGroupIds.size(), mFilterSelection.getAllFavoriteGroups().size());
            }
        }
    }

    /**
     * Contract the host activity must fulfil; only the toolbar title is set through it.
     */
    public interface MapFilterSettingsFragmentCallback {
        void updateToolbarTitle(String title);
    }
} // class MapFilterSettingsFragment
