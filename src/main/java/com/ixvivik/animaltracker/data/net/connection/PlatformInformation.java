/*
 * Supplies client details: the screen density bucket from resources, the OS API level, the app
 * version and the device language.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.Context;
import android.os.Build;

import com.ixvivik.animaltracker.data.R;

import java.util.Locale;

public class PlatformInformation {

    private final Context mContext;

    public PlatformInformation(final Context context) {
        mContext = context;
    }

    public Float getDensity() {
        // A non-numeric resource value makes Float.valueOf throw NumberFormatException, and the
        // positive check below runs only when assertions are enabled.
        final String densityString = mContext.getString(R.string.density_bucket);
        final Float density = Float.valueOf(densityString);
        assert density > 0F;
        return density;
    }

    public int getAndroidOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * For API level 30 this yields "Android;30;11106".
     */
    public String getFullAppVersionIdentifier() {
        return "Android;" + getAndroidOsVersion() + ";" + getAnimalTrackerVersion();
    }

    public int getAnimalTrackerVersion() {
        return 11106;
    }

    /**
     * Lowercase language code of the default locale, such as "en".
     */
    public String getAndroidLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
