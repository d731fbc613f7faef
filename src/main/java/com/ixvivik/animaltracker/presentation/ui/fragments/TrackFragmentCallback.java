package com.ixvivik.animaltracker.presentation.ui.fragments;

import com.ixvivik.animaltracker.domain.model.TrackSpeed;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackActivityViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;

import java.util.Collection;
import java.util.Map;

/**
 * Implemented by the activity hosting a TrackFragment; the fragment drives the activity's
 * timeline and track switch through it.
 */
public interface TrackFragmentCallback {

    /**
     * Carries a visibility value for the timeline needle's label, in the form View.setVisibility
     * takes.
     */
    void needleLabelVisibility(int visibility);

    void setSelectedAnimalId(String animalId);

    void play();

    void pause();

    /**
     * Unlike play, this starts playback over from the start of the timeline.
     */
    void playFromBeginning();

    void setTrackSpeed(TrackSpeed trackSpeed);

    /**
     * Hands the tracks of the shown tab to the timeline once the camera has framed them.
     */
    void updateTracks(Collection<TrackViewModel> tracks, Collection<TrackActivityViewModel> activities,
                      String tabId, String selectedAnimalId);

    /**
     * Offers the tabs to switch between, as tab id to title in display order.
     */
    void trackSwitchOptions(Map<String, String> options);
}
