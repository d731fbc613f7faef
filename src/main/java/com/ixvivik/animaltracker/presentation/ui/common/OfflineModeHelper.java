/*
 * Reads a stored offline-mode flag and uses it to gate features, showing a long toast whenever a
 * feature is refused. Callers go ahead only when a method returns true.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;

public class OfflineModeHelper {
    public static boolean isOfflineModeActive(Context context) {
        // Reads a private preferences file; with no stored value the flag defaults to false, so
        // offline mode is off until true is written.
        final SharedPreferences preferences = context.getSharedPreferences("offline_mode_settings", Context.MODE_PRIVATE);
        return preferences.getBoolean("offline_mode_activated", false);
    }

    public static boolean protectUsageDuringActiveOfflineMode(Context context) {
        final boolean offlineModeActive = isOfflineModeActive(context);

        if (offlineModeActive) {
            Toast.makeText(context, R.string.offline_mode_function_not_available, Toast.LENGTH_LONG).show();
        }

        // Inverted on purpose: true means the caller may proceed because offline mode is off.
        return !offlineModeActive;
    }

    public static boolean protectUsageDuringActiveOfflineModeRespectFavorite(Context context, AnimalViewModel animal) {
        // A favorite animal passes even when offline mode is on, and the preference is then not
        // read at all; animal must not be null.
        final boolean functionAllowed = animal.isFavorite() || !isOfflineModeActive(context);

        if (!functionAllowed) {
            Toast.makeText(context, R.string.offline_mode_function_only_for_favorites_available, Toast.LENGTH_LONG).show();
        }

        return functionAllowed;
    }
}
