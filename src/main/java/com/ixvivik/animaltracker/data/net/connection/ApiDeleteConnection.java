/*
 * Sends a synchronous HTTP DELETE to the URL given at construction. It passes the auth token
 * manager, platform details, log settings and security provider straight to ApiConnection, and
 * this class only picks the verb.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.Context;

import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider;

import java.net.MalformedURLException;

import okhttp3.Response;

public class ApiDeleteConnection extends ApiConnection {

    public ApiDeleteConnection(Context context,
                               String requestUrl,
                               TokenManager authTokenSharedPreferenceHelper,
                               PlatformInformation platformInformation,
                               LogSettingsManager logSettingsManager,
                               UpdateAndroidSecurityProvider updateAndroidSecurityProvider) throws MalformedURLException {
        // The MalformedURLException this constructor declares can only come from this parent
        // constructor call, the sole statement in the body.
        super(context, requestUrl, authTokenSharedPreferenceHelper, platformInformation, logSettingsManager, updateAndroidSecurityProvider);
    }

    @Override
    public Response call() throws Exception {
        // call() and request() both end in httpDeleteSyncCall, so either entry point sends the
        // same request and returns the okhttp Response as is.
        return request();
    }

    @Override
    public Response request() throws NetworkConnectionException {
        return httpDeleteSyncCall();
    }
}
