/*
 * Sends a synchronous HTTP POST whose body, media type and optional credentials are fixed when the
 * object is built. One constructor is for plain body posts, and the other also carries a username,
 * password and two-factor code. Every request() call hands the same stored values to
 * httpPostSyncCall in ApiConnection, so calling it again resends an identical request.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.Context;

import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider;

import java.net.MalformedURLException;

import okhttp3.MediaType;
import okhttp3.Response;

public class ApiPostConnection extends ApiConnection {

    private final MediaType mediaTypeOfBody;
    private final String jsonRequestBody;
    private final String username;
    private final String password;
    /**
     * username, password and twoFactorAuthCode stay null when the shorter constructor is used.
     */
    private final String twoFactorAuthCode;

    public ApiPostConnection(Context context,
                             String requestUrl,
                             MediaType mediaTypeOfBody,
                             String jsonRequestBody,
                             TokenManager authTokenSharedPreferenceHelper,
                             PlatformInformation platformInformation,
                             LogSettingsManager logSettingsManager,
                             UpdateAndroidSecurityProvider updateAndroidSecurityProvider) throws MalformedURLException {
        // Delegates with null credentials. The argument order differs between the two
        // constructors, with the credentials placed before the media type and body in the longer
        // one.
        this(context, requestUrl, null, null, null, mediaTypeOfBody, jsonRequestBody, authTokenSharedPreferenceHelper, platformInformation, logSettingsManager, updateAndroidSecurityProvider);
    }

    public ApiPostConnection(Context context,
                             String requestUrl,
                             String username,
                             String password,
                             String twoFactorAuthCode,
                             MediaType mediaTypeOfBody,
                             String jsonRequestBody,
                             TokenManager authTokenSharedPreferenceHelper,
                             PlatformInformation platformInformation,
                             LogSettingsManager logSettingsManager,
                             UpdateAndroidSecurityProvider updateAndroidSecurityProvider) throws MalformedURLException {
        super(context, requestUrl, authTokenSharedPreferenceHelper, platformInformation, logSettingsManager, updateAndroidSecurityProvider);

        this.username = username;
        this.password = password;
        this.twoFactorAuthCode = twoFactorAuthCode;
        this.mediaTypeOfBody = mediaTypeOfBody;
        this.jsonRequestBody = jsonRequestBody;
    }

    @Override
    public Response call() throws Exception {
        return request();
    }

    @Override
    public Response request() throws NetworkConnectionException {
        // Credentials go first, then media type and body, and null credentials are passed through
        // unchanged.
        return httpPostSyncCall(username, password, twoFactorAuthCode, mediaTypeOfBody, jsonRequestBody);
    }
}
