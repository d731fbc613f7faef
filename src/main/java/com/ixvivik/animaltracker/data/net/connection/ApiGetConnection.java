/*
 * Sends a synchronous HTTP GET to the URL given at construction. All transport setup (token
 * manager, platform details, log settings, security provider) goes straight to ApiConnection, and
 * this class only chooses the verb.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.Context;

import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider;

import java.net.MalformedURLException;

import okhttp3.Response;

public class ApiGetConnection extends ApiConnection {

    public ApiGetConnection(Context context,
                            String requestUrl,
                            TokenManager authTokenSharedPreferenceHelper,
                            PlatformInformation platformInformation,
                            LogSettingsManager logSettingsManager,
                            UpdateAndroidSecurityProvider updateAndroidSecurityProvider) throws MalformedURLException {
        super(context, requestUrl, authTokenSharedPreferenceHelper, platformInformation, logSettingsManager, updateAndroidSecurityProvider);
    }

    @Override
    public Response request() throws NetworkConnectionException {
        // Returns the okhttp Response directly, and failures surface as the declared
        // NetworkConnectionException.
        return httpGetSyncCall();
    }

    @Override
    public Response call() throws Exception {
        // Delegates to request(), so the Exception-throwing entry point behaves the same way.
        return request();
    }


}
