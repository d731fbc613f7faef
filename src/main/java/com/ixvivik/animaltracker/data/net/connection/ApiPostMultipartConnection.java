/*
 * Uploads one file as a multipart HTTP POST, along with extra string fields, to the URL given at
 * construction. The file, its media type, part title, file name and extra fields are stored once.
 * On each request they are passed unchanged to httpPostMultipartSyncCall in ApiConnection.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.Context;

import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

public class ApiPostMultipartConnection extends ApiConnection {

    private final MediaType mediaTypeOfFile;
    private final String multipartTitle;
    private final String filename;
    private final File multipart;
    private final Map<String, String> additionalData;

    /**
     * Unlike the other connection classes, requestUrl comes after logSettingsManager here, so
     * callers must follow this order. The adjacent String parameters multipartTitle and filename
     * can be swapped without a compile error.
     */
    public ApiPostMultipartConnection(Context context,
                                      TokenManager authTokenSharedPreferenceHelper,
                                      PlatformInformation platformInformation,
                                      LogSettingsManager logSettingsManager,
                                      String requestUrl,
                                      UpdateAndroidSecurityProvider updateAndroidSecurityProvider,
                                      MediaType mediaTypeOfFile,
                                      String multipartTitle,
                                      String filename,
                                      File multipart,
                                      Map<String, String> additionalData) throws MalformedURLException {
        super(context, requestUrl, authTokenSharedPreferenceHelper, platformInformation, logSettingsManager, updateAndroidSecurityProvider);

        this.mediaTypeOfFile = mediaTypeOfFile;
        this.multipartTitle = multipartTitle;
        this.filename = filename;
        this.multipart = multipart;
        this.additionalData = additionalData;
    }

    @Override
    public Response call() throws Exception {
        // call() only forwards to request(), so both entry points send the same upload.
        return request();
    }

    @Override
    public Response request() throws NetworkConnectionException {
        return httpPostMultipartSyncCall(mediaTypeOfFile, multipartTitle, filename, multipart, additionalData);
    }
}
