/*
 * Process-wide holder of one token manager, one platform information object and one log settings
 * manager, each built lazily on its first request. The token and log settings managers both read
 * the default shared preferences of the context they are given.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager;
import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.squareup.moshi.Moshi;

public enum ConnectionFactory {

    INSTANCE;

    TokenManager mTokenManager;
    PlatformInformation mPlatformInformation;
    LogSettingsManager mLogSettingsManager;

    /**
     * Arguments matter only on the first call; later calls return the cached manager even when
     * given another context, validator or Moshi.
     */
    public TokenManager getTokenManager(Context context, TokenValidator tokenValidator, Moshi moshi) {
        if (mTokenManager == null) {
            mTokenManager = new SharedPreferencesTokenManager(PreferenceManager.getDefaultSharedPreferences(context),
                    tokenValidator, moshi);
        }

        return mTokenManager;
    }

    /**
     * The context from the first call is the one kept for all later queries.
     */
    public PlatformInformation getPlatformInformation(Context context) {
        if (mPlatformInformation == null) {
            mPlatformInformation = new PlatformInformation(context);
        }
        return mPlatformInformation;

    }

    public LogSettingsManager getLogSettingsManager(Context context) {
        if (mLogSettingsManager == null) {
            mLogSettingsManager = new LogSettingsDefaultManager(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return mLogSettingsManager;
    }

}
