package com.ixvivik.animaltracker.data.net.connection;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract implementation of a callable connection.
 */
public abstract class ApiConnection implements Callable<Response> {

    /** Header label for the authorization token. */
    public static final String AUTHORIZATION_LABEL = "Authorization";
    /** Header label for the application name. */
    public static final String APP_LABEL = "X-AT-Application";
    /** Header label for the density of the client device. Holds the density bucket. */
    public static final String DENSITY_BUCKET_LABEL = "X-AT-DensityBucket";
    /** Header label for the current device name. */
    public static final String DEVICE_NAME = "X-AT-DeviceName";
    /** Header label for the current app installation. */
    public static final String INSTALLATION_ID = "X-AT-InstallationId";
    /** Header label for the user-language. */
    public static final String ACCEPT_LANGUAGE = "Accept-Language";
    /** Header label for the two factor auth token header. */
    public static final String TWO_FACTOR_AUTH_LABEL = "X-2FA-CODE";
    /** JSON variation specific to the JSON API. */
    private static final MediaType JSON_API = MediaType.parse("application/vnd.api+json; charset=utf-8");
    /** Pure JSON specifier. */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Pre-defined value for the JSON specifier of the content-type header. */
    public static final String CONTENT_TYPE_VALUE_JSON = "application/json; charset=utf-8";
    /** Pre-defined value for the JSON API specifier of the content-type header. */
    public static final String CONTENT_TYPE_VALUE_JSON_API = "application/vnd.api+json; charset=utf-8";
    /** Header label for the content-type header type. */
    private static final String CONTENT_TYPE_LABEL = "Content-Type";
    /**
     * Header label for the accepted response type.
     * Possible values: application/json; charset=utf-8
     *                  application/vnd.api+json; charset=utf-8
     */
    public static final String ACCEPT_LABEL = "Accept";

    /**
     * Shared by all subclasses, so their log lines carry this class's name.
     */
    protected static final Logger LOG = LoggerFactory.getLogger(ApiConnection.class);

}
