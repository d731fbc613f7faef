/*
 * Shows a one-time Spotlight tutorial that highlights the activity's show_activity_container view
 * with a title and a description from string resources. The Once library records completion for
 * this app install, so the tutorial keeps being offered until it has actually been started once.
 */
package com.ixvivik.animaltracker.presentation.ui.showcases;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.common.SpotlightRoundRectangleShape;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.SimpleTarget;

import jonathanfinerty.once.Once;

public class SpecieShowcases {

    private static final String ONCE_SHOWCASE_TRACKS_SPECIE = "showcase_tracks_animals_of_specie";

    public static void showcaseTracksOfAllAnimalsOfSpecie(Activity activity) {
        if (!Once.beenDone(Once.THIS_APP_INSTALL, ONCE_SHOWCASE_TRACKS_SPECIE)) {
            // Posting to a Handler defers the view lookup and the spotlight start to a later turn
            // of the calling thread's message loop, after the current work finishes.
            new Handler().post(() -> {
                final View map = activity.findViewById(R.id.show_activity_container);
                if (map != null) {
                    final SimpleTarget target = new SimpleTarget.Builder(activity)
                            .setPoint(map)
                            .setShape(new SpotlightRoundRectangleShape(map))
                            .setTitle(activity.getString(R.string.spotlight_specie_overview_tracks_of_all_animals_of_specie_heading))
                            .setDescription(activity.getString(R.string.spotlight_specie_overview_tracks_of_all_aniamls_of_specie_sub_headline))
                            .build();
                    Spotlight.with(activity).setTargets(target).start();
                    // Recorded as done only after the spotlight starts; if the container view is
                    // not found, nothing is recorded and a later call tries again.
                    Once.markDone(ONCE_SHOWCASE_TRACKS_SPECIE);
                }
            });
        }
    }
}
