/*
 * Opens a detail, settings, web or map-filter screen inside one toolbar activity. A static starter
 * writes the screen type and its arguments into an intent, and onCreate turns that intent into a
 * single content fragment. The activity then passes back presses, Up, permission results and title
 * changes between itself and that fragment. The map-filter selection screens are started for a
 * result by a calling fragment.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.databinding.ActivityNamedToolbarBinding;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.common.NavigationTitleProvider;
import com.ixvivik.animaltracker.presentation.ui.common.OnBackPressed;
import com.ixvivik.animaltracker.presentation.ui.fragments.AnimalDetailsFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.AnimalSightingFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.BlogPostDetailsFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.HallOfFameOverviewFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.MapFilterSettingsFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.PlaceDetailsFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.PlaceReportFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.SelectFavoriteGroupsMapFilterFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.SelectSpeciesMapFilterFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.SettingsFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.SpeciesDetailsFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.WebContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the screens that are not part of the main navigation graph below a toolbar with a title.
 * Every screen is started through one of the static starters; the content type travels as the
 * name of a {@link ContentFragmentType} in {@link #EXTRA_CONTENT}.
 */
public class NamedToolbarActivity extends BaseActivity implements
        HallOfFameOverviewFragment.HallOfFameOverviewFragmentCallback,
        MapFilterSettingsFragment.MapFilterSettingsFragmentCallback,
        SelectFavoriteGroupsMapFilterFragment.SelectFavoriteGroupsFragmentCallback {

    /**
     * Holds the enum constant's name; createContentFragment resolves it with valueOf, so a missing
     * or unknown name ends in finish().
     */
    private static final String EXTRA_CONTENT = "extra_named_toolbar_frag";
    /**
     * Shared by the five id-based screens: animal, species, place, blog post and sighting.
     */
    private static final String EXTRA_ID = "extra_named_toolbar_id";
    private static final String EXTRA_PLACE = "extra_named_toolbar_place";
    private static final String EXTRA_URL = "extra_named_toolbar_url";
    private static final String EXTRA_TITLE = "extra_named_toolbar_title";
    /**
     * The full list of selectable items for either map-filter selection screen; EXTRA_SELECTED_IDS
     * carries which of them start selected.
     */
    private static final String EXTRA_ALL_ITEMS = "extra_named_toolbar_all_items";
    private static final String EXTRA_SELECTED_IDS = "extra_named_toolbar_selected_ids";
    /**
     * Used as the fragment tag of the content fragment.
     */
    private static final String TAG_CONTENT = "com.ixvivik.animaltracker.FRAG_CONTENT";

    /**
     * Null before the layout is inflated in onCreate.
     */
    private ActivityNamedToolbarBinding binding;

    /**
     * Each id-based starter stores the id under EXTRA_ID; a null id is stored as is and reaches
     * the fragment's newInstance unchanged, except for the place screen.
     */
    public static void startForAnimalDetail(final Context context, final String animalId) {
        context.startActivity(intentFor(context, ContentFragmentType.ANIMAL_DETAIL).putExtra(EXTRA_ID, animalId));
    }

    public static void startForSpeciesDetail(final Context context, final String speciesId) {
        context.startActivity(intentFor(context, ContentFragmentType.SPECIES_DETAIL).putExtra(EXTRA_ID, speciesId));
    }

    public static void startForPlaceDetail(final Context context, final String placeId) {
        context.startActivity(intentFor(context, ContentFragmentType.PLACE_DETAIL).putExtra(EXTRA_ID, placeId));
    }

    public static void startForBlogPost(final Context context, final String postId) {
        context.startActivity(intentFor(context, ContentFragmentType.BLOG_POST).putExtra(EXTRA_ID, postId));
    }

    public static void startForAnimalSighting(final Context context, final String animalId) {
        context.startActivity(intentFor(context, ContentFragmentType.ANIMAL_SIGHTING).putExtra(EXTRA_ID, animalId));
    }

    /**
     * The whole place object travels in the intent rather than an id.
     */
    public static void startForPlaceReporting(final Context context, final PlaceViewModel place) {
        context.startActivity(intentFor(context, ContentFragmentType.PLACE_REPORTING).putExtra(EXTRA_PLACE, place));
    }

    public static void startForSettings(final Context context) {
        context.startActivity(intentFor(context, ContentFragmentType.SETTINGS));
    }

    public static void startForHallOfFameOverview(final Context context) {
        context.startActivity(intentFor(context, ContentFragmentType.HALL_OF_FAME_OVERVIEW));
    }

    /**
     * Returns the intent instead of starting it, leaving the launch to the caller; the title is
     * read back in onCreate.
     */
    public static Intent intentForWebView(final Context context, final String url, final String title) {
        return intentFor(context, ContentFragmentType.WEB_VIEW)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
    }

    /**
     * Also returned unstarted, for the caller to launch.
     */
    public static Intent intentForMapFilterSettings(final Context context) {
        return intentFor(context, ContentFragmentType.MAP_FILTER_SETTINGS);
    }

    /**
     * The result comes back to the fragment's onActivityResult with the selected ids under
     * "SELECTED_SPECIE_IDS".
     */
    public static void startForSelectSpeciesMapFilter(final Context context,
                                                      final Fragment fragment,
                                                      final int requestCode,
                                                      final List<FilterSelectionViewModel.SpecieFilterSelectionViewModel> allSpecies,
                                                      final ArrayList<String> selectedSpecieIds) {
        // Copied because the intent extra needs an ArrayList, while callers may pass any List.
        final ArrayList<FilterSelectionViewModel.SpecieFilterSelectionViewModel> allItems = new ArrayList<>(allSpecies);
        final Intent intent = intentFor(context, ContentFragmentType.SELECT_SPECIES_MAP_FILTER)
                .putParcelableArrayListExtra(EXTRA_ALL_ITEMS, allItems)
                .putStringArrayListExtra(EXTRA_SELECTED_IDS, selectedSpecieIds);
        // Started from the fragment, not the activity, so the result and requestCode are delivered
        // to that fragment.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult with the selected ids under
     * "SELECTED_FAVORITE_GROUP_IDS".
     */
    public static void startForSelectFavoriteGroupsMapFilter(final Context context,
                                                             final Fragment fragment,
                                                             final int requestCode,
                                                             final List<FavoriteGroupFilterSelectionViewModel> allFavoriteGroups,
                                                             final ArrayList<String> selectedFavoriteGroupIds) {
        // Same copying and launching as the species selection, with favorite groups as the items.
        final ArrayList<FavoriteGroupFilterSelectionViewModel> allItems = new ArrayList<>(allFavoriteGroups);
        final Intent intent = intentFor(context, ContentFragmentType.SELECT_FAVORITE_GROUPS_MAP_FILTER)
                .putParcelableArrayListExtra(EXTRA_ALL_ITEMS, allItems)
                .putStringArrayListExtra(EXTRA_SELECTED_IDS, selectedFavoriteGroupIds);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Every starter goes through here, so each intent they build carries EXTRA_CONTENT; the name()
     * string is what valueOf later reads back.
     */
    private static Intent intentFor(final Context context, final ContentFragmentType type) {
        final Intent intent = new Intent(context, NamedToolbarActivity.class);
        intent.putExtra(EXTRA_CONTENT, type.name());
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Screens that name themselves through NavigationTitleProvider get their title as soon as
        // they are attached; registered before super.onCreate so that restored screens are seen too.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            if (fragment instanceof NavigationTitleProvider) {
                final NavigationTitleProvider titleProvider = (NavigationTitleProvider) fragment;
                // Runs for each attached provider, so the most recently attached one decides the
                // title.
                setTitle(titleProvider.getTitleResId());
                // The toolbar exists only once the layout is set; restored screens attach earlier.
                if (binding != null && getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayUseLogoEnabled(titleProvider.showsLogoWithTitle());
                }
            }
        });

        super.onCreate(savedInstanceState);
        // Inflated only after super.onCreate, so restored fragments attach while binding is still
        // null.
        binding = ActivityNamedToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar from the inflated layout becomes the action bar; its Up arrow leads to
        // onSupportNavigateUp.
        setSupportActionBar(binding.toolbarHolder.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        // A web page is titled by its caller.
        if (ContentFragmentType.WEB_VIEW.name().equals(getIntent().getStringExtra(EXTRA_CONTENT))) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }

        // On recreation the fragment manager restores the content fragment under TAG_CONTENT, so
        // creating one again would replace the restored screen and its state.
        if (savedInstanceState == null) {
            final Fragment contentFragment = createContentFragment(getIntent());
            if (contentFragment == null) {
                // Finishing before any transaction leaves no empty activity on screen for an
                // intent without a usable type or place id.
                finish();
                return;
            }
            // Replacing under TAG_CONTENT keeps one content fragment in the container; commit is
            // asynchronous, so the fragment attaches after onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, contentFragment, TAG_CONTENT)
                    .commit();
        }
    }

    /**
     * Returns null for an intent that names no known content type.
     */
    private Fragment createContentFragment(final Intent intent) {
        final ContentFragmentType type;
        try {
            // valueOf throws NullPointerException when the extra is missing and
            // IllegalArgumentException for an unknown name; both become null.
            type = ContentFragmentType.valueOf(intent.getStringExtra(EXTRA_CONTENT));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
        // Read once for all types; types that take no id ignore it.
        final String id = intent.getStringExtra(EXTRA_ID);
        switch (type) {
            case ANIMAL_DETAIL:
                return AnimalDetailsFragment.Companion.newInstance(id);
            case SPECIES_DETAIL:
                return SpeciesDetailsFragment.Companion.newInstance(id);
            case PLACE_DETAIL:
                // The place screen needs an id; without one nothing is shown.
                return id != null ? PlaceDetailsFragment.Companion.newInstance(id) : null;
            case BLOG_POST:
                return BlogPostDetailsFragment.Companion.newInstance(id);
            case ANIMAL_SIGHTING:
                return AnimalSightingFragment.Companion.newInstance(id);
            case PLACE_REPORTING:
                // Passed on even when missing; the report fragment then receives null.
                final PlaceViewModel place = intent.getParcelableExtra(EXTRA_PLACE);
                return PlaceReportFragment.Companion.newInstance(place);
            case SETTINGS:
                return new SettingsFragment();
            case HALL_OF_FAME_OVERVIEW:
                return HallOfFameOverviewFragment.Companion.newInstance();
            case WEB_VIEW:
                return WebContentFragment.Companion.newInstance(intent.getStringExtra(EXTRA_URL));
            case MAP_FILTER_SETTINGS:
                return MapFilterSettingsFragment.newInstance();
            case SELECT_SPECIES_MAP_FILTER: {
                final ArrayList<FilterSelectionViewModel.SpecieFilterSelectionViewModel> allSpecies =
                        intent.getParcelableArrayListExtra(EXTRA_ALL_ITEMS);
                // A missing list becomes an empty one, as do the selected ids through selectedIds.
                return SelectSpeciesMapFilterFragment.Companion.newInstance(
                        allSpecies != null ? allSpecies : new ArrayList<>(),
                        selectedIds(intent));
            }
            case SELECT_FAVORITE_GROUPS_MAP_FILTER: {
                final ArrayList<FavoriteGroupFilterSelectionViewModel> allFavoriteGroups =
                        intent.getParcelableArrayListExtra(EXTRA_ALL_ITEMS);
                return SelectFavoriteGroupsMapFilterFragment.Companion.newInstance(
                        allFavoriteGroups != null ? allFavoriteGroups : new ArrayList<>(),
                        selectedIds(intent));
            }
            // Each current constant has a case; a constant without one would get null here, and
            // onCreate would finish.
            default:
                return null;
        }
    }

    /**
     * Missing selected ids are treated as none selected rather than null.
     */
    private static ArrayList<String> selectedIds(final Intent intent) {
        final ArrayList<String> selectedIds = intent.getStringArrayListExtra(EXTRA_SELECTED_IDS);
        return selectedIds != null ? selectedIds : new ArrayList<>();
    }

    @Override
    public void updateToolbarTitle(final String title) {
        // Lets a hosted screen replace the title after the one set when it attached.
        setTitle(title);
    }

    /**
     * The content screen sees the back press first. A screen that consumes it has already set the
     * activity result, so the activity only finishes; otherwise the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        // The content fragment is found by its container, which works whether it was just added or
        // restored.
        final Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The instanceof check runs first, so screens without OnBackPressed go straight to the
        // default handling.
        if (contentFragment instanceof OnBackPressed && ((OnBackPressed) contentFragment).onBackPressed(this)) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Permissions asked for on behalf of the content screen are requested by this activity, so
     * their result is handed on to the screen.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The activity's own handling runs first, and then only the content fragment receives the
        // result; nothing is forwarded when the container is empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (contentFragment != null) {
            contentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up shares the back path, so a screen that consumes back also finishes the activity with
        // its result when the toolbar arrow is tapped; true reports the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * The constant names are what travels in EXTRA_CONTENT, so renaming one changes the string
     * that valueOf expects.
     */
    public enum ContentFragmentType {
        ANIMAL_DETAIL,
        SPECIES_DETAIL,
        PLACE_DETAIL,
        BLOG_POST,
        ANIMAL_SIGHTING,
        PLACE_REPORTING,
        SETTINGS,
        HALL_OF_FAME_OVERVIEW,
        WEB_VIEW,
        MAP_FILTER_SETTINGS,
        SELECT_SPECIES_MAP_FILTER,
        SELECT_FAVORITE_GROUPS_MAP_FILTER
    }
}
