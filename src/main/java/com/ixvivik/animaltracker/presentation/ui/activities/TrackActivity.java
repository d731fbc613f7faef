/*
 * Plays back animal tracks, with the activity sitting between the TrackFragment, which draws
 * tracks on the map, and the AnimalTrackBottomSheet timeline, passing each side's calls to the
 * other. The fragment pushes playback commands, track data and the list of switchable tracks
 * through TrackFragmentCallback. The sheet reports needle movement and animation events back, and
 * these reach the fragment only while its view exists. Tabs carry track keys as tags, and a flag
 * keeps tab changes made from code from echoing back to the fragment.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvivik.animaltracker.domain.model.TrackSpeed;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackActivityViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;
import com.ixvivik.animaltracker.presentation.ui.fragments.TrackFragment;
import com.ixvivik.animaltracker.presentation.ui.fragments.TrackFragmentCallback;
import com.ixvivik.animaltracker.presentation.ui.view.AnimalTrackBottomSheet;
import com.google.android.material.tabs.TabLayout;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Shows the tracks of one or more animals: the TrackFragment draws them on the map, the timeline
 * sheet below plays them back and the toolbar tabs switch between the tracks.
 */
public class TrackActivity extends AppCompatActivity implements TrackFragmentCallback, AnimalTrackBottomSheet.Callback {

    /**
     * Passed unchanged to TrackFragment.newInstance on first creation.
     */
    private static final String EXTRA_ANIMAL_IDS = "com.ixvivik.animaltracker.ANIMAL_IDS";
    /**
     * Looked up by getTrackFragment, so both places must use the same tag.
     */
    private static final String TAG_CONTENT = "com.ixvivik.animaltracker.FRAG_CONTENT";

    private AnimalTrackBottomSheet mAnimalTrackBottomSheet;
    private TabLayout mTrackSwitchTabLayout;
    // Set while the tabs are changed from code, so only a user's tap switches the shown track.
    private boolean mIgnoreTabSelection = false;

    public static void start(final Context context, final ArrayList<String> animalIds) {
        final Intent intent = new Intent(context, TrackActivity.class);
        intent.putStringArrayListExtra(EXTRA_ANIMAL_IDS, animalIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The built-in title is hidden because the layout's own toolbar_title view shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.track_activity_title);

        mTrackSwitchTabLayout = findViewById(R.id.track_switch_tab_layout);
        mTrackSwitchTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                final TrackFragment trackFragment = getTrackFragment();
                // Skipped while code changes the tabs and while the fragment has no view.
                if (!mIgnoreTabSelection && trackFragment != null) {
                    // The tab's tag is the option key set in trackSwitchOptions, so the fragment
                    // receives that key.
                    trackFragment.showTrackOnMap((String) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });

        mAnimalTrackBottomSheet = findViewById(R.id.animal_track_bottom_sheet);
        // Binds the sheet's bottom-sheet behavior to its parent view.
        mAnimalTrackBottomSheet.initBottomSheetBehavior(mAnimalTrackBottomSheet.getParent());
        mAnimalTrackBottomSheet.setCallback(this);

        // On recreation the restored fragment is kept; only a fresh start creates it from the
        // intent.
        if (savedInstanceState == null) {
            final ArrayList<String> animalIds = getIntent().getStringArrayListExtra(EXTRA_ANIMAL_IDS);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TrackFragment.Companion.newInstance(animalIds), TAG_CONTENT)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes directly, without going through back-press handling.
        finish();
        return true;
    }

    /**
     * Null until the fragment is added and while its view does not exist.
     */
    private TrackFragment getTrackFragment() {
        final TrackFragment trackFragment = (TrackFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
        // A fragment without a view cannot take map updates, so callbacks arriving before its view
        // is created or after it is destroyed are dropped.
        return trackFragment != null && trackFragment.getView() != null ? trackFragment : null;
    }

    // TrackFragmentCallback

    @Override
    public void needleLabelVisibility(final int visibility) {
        // These TrackFragmentCallback methods pass the fragment's commands to the sheet unchanged.
        mAnimalTrackBottomSheet.needleLabelVisibility(visibility);
    }

    @Override
    public void setSelectedAnimalId(final String animalId) {
        mAnimalTrackBottomSheet.setSelectedAnimalId(animalId);
    }

    @Override
    public void play() {
        mAnimalTrackBottomSheet.play();
    }

    @Override
    public void pause() {
        mAnimalTrackBottomSheet.pause();
    }

    @Override
    public void playFromBeginning() {
        mAnimalTrackBottomSheet.playFromBeginning();
    }

    @Override
    public void setTrackSpeed(final TrackSpeed trackSpeed) {
        mAnimalTrackBottomSheet.setTrackSpeed(trackSpeed);
    }

    @Override
    public void updateTracks(final Collection<TrackViewModel> tracks, final Collection<TrackActivityViewModel> activities,
                             final String tabId, final String selectedAnimalId) {
        // The fragment may have chosen another tab than the selected one (the first with enough
        // locations), so the tabs follow it.
        for (int i = 0; i < mTrackSwitchTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = mTrackSwitchTabLayout.getTabAt(i);
            // Only a tab whose tag equals tabId and is not yet selected is switched, so a repeated
            // update selects nothing.
            if (tab != null && tabId.equals(tab.getTag()) && !tab.isSelected()) {
                // Selecting from code fires onTabSelected, which would send the same track back to
                // the fragment; the flag suppresses that.
                mIgnoreTabSelection = true;
                tab.select();
                mIgnoreTabSelection = false;
            }
        }
        // The sheet gets the new content after the tabs agree with tabId.
        mAnimalTrackBottomSheet.updateContentAndScrollToMax(tracks, activities, tabId, selectedAnimalId);
    }

    @Override
    public void trackSwitchOptions(final Map<String, String> options) {
        // Removing and adding tabs fires selection events (TabLayout selects the first tab added),
        // which must not reach the fragment.
        mIgnoreTabSelection = true;
        mTrackSwitchTabLayout.removeAllTabs();
        // Tabs appear in the map's iteration order, with text from each value and the tag from
        // each key.
        for (Map.Entry<String, String> option : options.entrySet()) {
            mTrackSwitchTabLayout.addTab(mTrackSwitchTabLayout.newTab().setText(option.getValue()).setTag(option.getKey()));
        }
        mIgnoreTabSelection = false;
        // A single track needs no switch.
        mTrackSwitchTabLayout.setVisibility(options.size() > 1 ? View.VISIBLE : View.GONE);
    }

    // AnimalTrackBottomSheet.Callback

    @Override
    public void onNeedlePositionChanged(final LocalDateTime timestamp) {
        // Needle moves from the sheet reach the fragment only when it has a view.
        final TrackFragment trackFragment = getTrackFragment();
        if (trackFragment != null) {
            trackFragment.onNeedlePositionChanged(timestamp);
        }
    }

    @Override
    public void onAnimationStart() {
        final TrackFragment trackFragment = getTrackFragment();
        if (trackFragment != null) {
            // Animation start, end and manual pause follow the same guarded path.
            trackFragment.onAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd() {
        final TrackFragment trackFragment = getTrackFragment();
        if (trackFragment != null) {
            trackFragment.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationManualPaused() {
        final TrackFragment trackFragment = getTrackFragment();
        if (trackFragment != null) {
            trackFragment.onAnimationManualPaused();
        }
    }
}
