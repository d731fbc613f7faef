/*
 * Implements the REST client over HTTP: each public method builds a URL from the ApiEndpoint base
 * URL, opens one GET, POST, multipart POST or DELETE connection object, and turns the response
 * into a result. Every connection receives the same context, token manager, platform information,
 * log settings and security-provider updater held in the fields. Depending on the call, a
 * successful response becomes a deserialized JSON:API list, an "id" or "success" value read from a
 * plain JSON map, or nothing. Most non-2xx codes go through handleNotSuccessfulRequest, which
 * turns them into typed exceptions, while signUp, login and requestDeviceConfirmation handle some
 * codes themselves. signUp and login store the returned tokens in the token manager that later
 * connections receive.
 */
package com.ixvivik.animaltracker.data.net.v1_0;

import android.content.Context;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.BaseJsonApiMapper;
import com.ixvivik.animaltracker.data.device.LogSettingsManager;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.net.v1_0.AnimalsTracksRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.DeviceWrapperRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostBulkFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostSingleFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpResultRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity;
import com.ixvivik.animaltracker.data.net.connection.ApiConnection;
import com.ixvivik.animaltracker.data.net.connection.ApiDeleteConnection;
import com.ixvivik.animaltracker.data.net.connection.ApiEndpoint;
import com.ixvivik.animaltracker.data.net.connection.ApiGetConnection;
import com.ixvivik.animaltracker.data.net.connection.ApiPostConnection;
import com.ixvivik.animaltracker.data.net.connection.ApiPostMultipartConnection;
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation;
import com.ixvivik.animaltracker.data.net.connection.TokenManager;
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider;
import com.ixvivik.animaltracker.domain.exceptions.RequestDeviceConfirmationException;
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException;
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Response;

import org.aaronhe.threetengson.ThreeTenGsonAdapter;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * {@link RestApi} implementation for retrieving data from the online API.
 */
public class RestApiImpl<REST_ENTITY extends BaseRestEntity> implements RestApi {

    /**
     * getClass() names the logger after the runtime class, so a subclass logs under its own name.
     */
    private final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * Passed unchanged to every connection object the methods create.
     */
    private final Context context;
    /**
     * Only getEntity and getTracksForAnimals use this to turn a response body into JSON:API
     * entities; the other calls parse bodies with gson.
     */
    private final BaseJsonApiMapper<REST_ENTITY> jsonApiMapper;
    private final ApiEndpoint apiEndpoint;
    private final TokenManager tokenManager;
    private final PlatformInformation platformInformation;
    private final LogSettingsManager logSettingsManager;
    private final UpdateAndroidSecurityProvider updateAndroidSecurityProvider;
    /**
     * Shared by all calls, both to serialize request entities and to parse small responses into a
     * Map or a result entity.
     */
    private final Gson gson;

    /**
     * Constructor of the class {@link RestApiImpl}.
     *
     * @param context             A
     *                            {@link Context}.
     * @param jsonApiMapper       {@link BaseJsonApiMapper}.
     * @param apiEndpoint         {@link ApiEndpoint}.
     * @param tokenManager        {@link TokenManager}.
     * @param platformInformation {@link PlatformInformation}.
     */
    public RestApiImpl(final Context context, final BaseJsonApiMapper<REST_ENTITY> jsonApiMapper, final ApiEndpoint apiEndpoint,
                       final TokenManager tokenManager, final PlatformInformation platformInformation,
                       final LogSettingsManager logSettingsManager, final UpdateAndroidSecurityProvider updateAndroidSecurityProvider) {
        // Each dependency is checked here, so a missing one fails at construction with a
        // NullPointerException rather than on the first request.
        this.context = Objects.requireNonNull(context);
        this.jsonApiMapper = Objects.requireNonNull(jsonApiMapper);
        this.apiEndpoint = Objects.requireNonNull(apiEndpoint);
        this.tokenManager = Objects.requireNonNull(tokenManager);
        this.platformInformation = Objects.requireNonNull(platformInformation);
        this.logSettingsManager = Objects.requireNonNull(logSettingsManager);
        this.updateAndroidSecurityProvider = Objects.requireNonNull(updateAndroidSecurityProvider);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Registers adapters for the org.threeten.bp date and time types, so request entities
        // holding such fields serialize through gson.
        ThreeTenGsonAdapter.registerAll(gsonBuilder);
        gson = gsonBuilder.create();
    }

    /**
     * The base URL and "health" are joined as plain strings, so the base must end with a slash: a
     * base ending in "/api/" gives ".../api/health".
     */
    private String getHealthUrl() {
        return apiEndpoint.getApiBaseUrl() + "health";
    }

    @Override
    public boolean health() throws NetworkConnectionException {
        // getHealthStatus catches and logs URL, JSON, IO and NetworkConnectionException failures,
        // so those end up as false here instead of reaching the caller.
        return getHealthStatus();
    }

    @Override
    public JsonApiResponse<List<REST_ENTITY>> getEntity(final String endpoint) throws NetworkConnectionException,
            BadRequestException, ServerErrorException, UnauthorizedException {
        // Null params means that no query string is added.
        return this.getEntity(endpoint, null);
    }

    @Override
    public JsonApiResponse<List<REST_ENTITY>> getEntity(final String endpoint, final Map<String, String> params) throws NetworkConnectionException,
            BadRequestException, ServerErrorException, UnauthorizedException {
        // Requests without an explicit version go to the "v1" base URL.
        return getEntity("v1", endpoint, params);
    }

    @Override
    public JsonApiResponse<List<REST_ENTITY>> getEntity(final String version, final String endpoint, final Map<String, String> params) throws
            NetworkConnectionException,
            BadRequestException, ServerErrorException, UnauthorizedException {
        // HttpUrl.parse returns null for a string it cannot parse, so the base URL for the version
        // must be a valid http or https URL.
        final HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(apiEndpoint.getApiBaseUrl(version)).newBuilder();
        if (params != null) {
            // GET does not support a request body. Therefore a GET supports URI parameters
            // that must be added as query parameters
            for (final Map.Entry<String, String> param : params.entrySet()) {
                // OkHttp encodes each key and value. The query is kept apart from the path, so
                // adding it before the path segments still gives, for params {page=2} and endpoint
                // "animals", a URL ending in "/animals?page=2".
                httpUrlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        // addPathSegments splits on '/', so an endpoint such as "animals/5/tracks" adds three path
        // segments.
        final String url = httpUrlBuilder.addPathSegments(endpoint).toString();
        try {
            // try-with-resources closes the Response and its body once the body has been read or
            // an exception leaves the block.
            try (final Response response = new ApiGetConnection(context, url, tokenManager, platformInformation,
                    logSettingsManager, updateAndroidSecurityProvider).request()) {
                if (!response.isSuccessful()) {
                    // handleNotSuccessfulRequest throws on every branch, so code after this point
                    // runs only for a 2xx response.
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    // string() reads the whole body into memory and can be called only once per
                    // response.
                    final String responseEntity = response.body().string();
                    // An empty body skips deserialization and the method falls through to return
                    // null.
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        // The elapsed time of deserialization alone is measured and logged at
                        // trace level together with the URL.
                        final Instant start = Instant.now();
                        final JsonApiResponse<List<REST_ENTITY>> results = jsonApiMapper.deserialize(responseEntity);
                        LOG.trace("[JSON_API API deserialize] "+url+": "+Duration.between(start, Instant.now()).toMillis()+"ms");
                        return results;
                    }
                }
            }
        } catch (final MalformedURLException e) {
            // MalformedURLException extends IOException, so it has to be caught before IOException
            // for its own error code to be used.
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // Reached only when the body is empty, so callers must handle a null result.
        return null;
    }

    @Override
    public JsonApiResponse<List<REST_ENTITY>> getTracksForAnimals(final List animalIds) throws NetworkConnectionException, BadRequestException,
            ServerErrorException, UnauthorizedException {
        // This call uses the "v2" base URL and POSTs the animal ids as a JSON body rather than as
        // query parameters.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl("v2")).newBuilder().addPathSegment("tracks").toString();
        try {
            AnimalsTracksRestEntity tracksRequest = new AnimalsTracksRestEntity();
            // The list is assigned as given and serialized by gson below, so its elements must be
            // values gson can write.
            tracksRequest.animalIds = animalIds;
            // gson.toJson turns the request entity into the JSON body sent with the
            // ApiConnection.JSON content type.
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(tracksRequest),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        final Instant start = Instant.now();
                        final JsonApiResponse<List<REST_ENTITY>> results = jsonApiMapper.deserialize(responseEntity);
                        LOG.trace("[JSON_API API deserialize] "+url+": "+Duration.between(start, Instant.now()).toMillis()+"ms");
                        return results;
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // An empty 2xx body ends here with null.
        return null;
    }


    @Override
    public String postSightingMetadata(String animalId, SightingMetadataRestEntity sightingMetadataRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // addPathSegment encodes animalId as a single segment, so a '/' inside the id is
        // percent-encoded instead of adding a path level.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("animals").addPathSegment(animalId).addPathSegment("sightings").toString();
        try {
            // The sighting metadata entity is sent as the JSON body; the server's reply is
            // expected to carry the new sighting's id.
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(sightingMetadataRestEntity),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        // Parsing into a raw Map makes gson map JSON numbers to Double, so the
                        // String cast below works only when "id" is sent as a JSON string.
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if(map != null && map.containsKey("id")) {
                            return (String)map.get("id");
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // A 2xx body that is empty or has no "id" key yields null.
        return null;
    }

    @Override
    public String postSightingImage(String sightingId, String imageExtension, String mediaType, String filesKey, File file) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // The sightingId is placed between "sightings" and "images", so it is the id returned by
        // postSightingMetadata that is expected here.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("sightings").addPathSegment(sightingId).addPathSegment("images").toString();
        try {
            // The part media type is built from the extension, so "jpg" gives image/jpg; mediaType
            // and filesKey pass through unchanged, and the empty map adds no extra form fields.
            try (final Response response = new ApiPostMultipartConnection(context, tokenManager, platformInformation, logSettingsManager, url, updateAndroidSecurityProvider,
                    MediaType.parse("image/" + imageExtension), mediaType, filesKey, file, new HashMap<>())
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if(map != null && map.containsKey("id")) {
                            return (String) map.get("id");
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // Null when the response has no usable "id".
        return null;
    }

    @Override
    public boolean postSightingFinish(String sightingId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // Posts to the sighting's "ready" path with a null body, as no payload is sent.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("sightings").addPathSegment(sightingId).addPathSegment("ready").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, null,
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if(map != null && map.containsKey("success")) {
                            // A JSON boolean parses to Boolean, so the cast holds only if
                            // "success" is a JSON true or false, which is then unboxed.
                            return (Boolean) map.get("success");
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // False covers both an empty body and a body without a "success" key.
        return false;
    }

    @Override
    public String postPlaceReportMetadata(String placeId, PlaceReportMetadataRestEntity placeReportMetadataRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // Same metadata pattern as for sightings, under "places/{placeId}/reportings"; the
        // returned "id" names the new report.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("places").addPathSegment(placeId).addPathSegment("reportings").toString();
        try {
            // The report metadata is serialized by gson into the JSON body.
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(placeReportMetadataRestEntity),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if(map != null && map.containsKey("id")) {
                            return (String) map.get("id");
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        return null;
    }

    @Override
    public String postPlaceReportImage(String reportingId, String imageExtension, String mediaType, String filesKey, File file) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // The reportingId is expected to be the id returned by postPlaceReportMetadata.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("reportings").addPathSegment(reportingId).addPathSegment("images").toString();
        try {
            // No extra form fields are sent, unlike the tag report upload, which adds the image
            // type.
            try (final Response response = new ApiPostMultipartConnection(context, tokenManager, platformInformation, logSettingsManager, url, updateAndroidSecurityProvider,
                    MediaType.parse("image/" + imageExtension), mediaType, filesKey, file, new HashMap<>())
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if(map != null && map.containsKey("id")) {
                            return (String) map.get("id");
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        return null;
    }

    @Override
    public boolean postReportingFinish(String reportingId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // Posts with no body to the report's "ready" path and reads "success" from the reply.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("reportings").addPathSegment(reportingId).addPathSegment("ready").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, null,
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if(map != null && map.containsKey("success")) {
                            return (Boolean) map.get("success");
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // False when the reply carries no "success" value.
        return false;
    }

    @Override
    public void postCloudMessagingRegistration(DeviceWrapperRestEntity deviceWrapperRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // Registers the device entity under "devices"; nothing is returned to the caller.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("devices").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(deviceWrapperRestEntity),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                if (response != null) {
                    final String responseEntity = response.body().string();
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        // The parsed id is only logged; a reply without "id" is not treated as a
                        // failure.
                        Map map = gson.fromJson(responseEntity, Map.class);
                        if (map != null && map.containsKey("id")) {
                            String id = (String) map.get("id");
                            LOG.info("cloud registration success: " + id);
                        }
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }
    }

    @Override
    public SignUpResultRestEntity signUp(SignUpRestEntity signUpRestEntity) throws NetworkConnectionException,
            BadRequestException, ServerErrorException, UnauthorizedException {
        // Posts to "users"; the token manager is updated only on the 201 path below.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("users").toString();
        try {
            // Wraps the entity under a "user" key, so the body has the form {"user": {...}}.
            HashMap map = new HashMap();
            map.put("user", signUpRestEntity);
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(map),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider).request()) {
                if (!response.isSuccessful()) {
                    // A 400 reply is not turned into an exception: its body is parsed into the
                    // result entity so the caller can read the validation errors.
                    if(response.code() == 400) {
                        // registration gives back some 400 errors that are handled in the caller
                        return gson.fromJson(response.body().string(), SignUpResultRestEntity.class);
                    } else {
                        // Every other non-2xx code ends in a typed exception from
                        // handleNotSuccessfulRequest.
                        handleNotSuccessfulRequest(response);
                        return null;
                    }
                } else {
                    // Only 201 counts as a finished sign-up; any other 2xx code falls through to
                    // return null.
                    if (response.code() == 201) {
                        final String responseEntity = response.body().string();
                        TokenRestEntity tokenRestEntity = gson.fromJson(responseEntity, TokenRestEntity.class);
                        // The stored tokens are what later connections receive through the shared
                        // token manager, so this step must happen before the success result is
                        // returned.
                        tokenManager.storeTokens(tokenRestEntity);

                        SignUpResultRestEntity result = new SignUpResultRestEntity();
                        result.success = true;
                        // An empty errors list, rather than null, marks success.
                        result.errors = new ArrayList<>();
                        return result;
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        return null;
    }

    @Override
    public boolean login(final String email, final String password, final String twoFactorAuthCode) throws NetworkConnectionException, UnauthorizedException,
            TwoFactorAuthRequiredException, TwoFactorAuthInvalidCodeException {
        // Posts to "users/authenticate"; unlike the other calls, this method maps failures to a
        // false result instead of throwing.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("users").addPathSegment("authenticate").toString();
        try {
            // This constructor overload receives the email, password and two-factor code, with no
            // request body.
            try (final Response response = new ApiPostConnection(context, url, email, password, twoFactorAuthCode, ApiConnection.JSON, null,
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider).request()) {
                // A 401 reply means the credentials were rejected.
                if (response.code() == 401) {
                    // wrong login or password
                    return false;
                } else if (response.code() == 400) {
                    // A 400 reply is checked for two-factor errors first, which throw; any other
                    // 400 counts as a rejected login.
                    checkForTwoFactorAuthErrors(response);
                    // wrong login or password
                    return false;
                }

                // Remaining non-2xx codes, including 5xx, return false without going through
                // handleNotSuccessfulRequest.
                if (!response.isSuccessful()) {
                    return false;
                } else {
                    final String responseEntity = response.body().string();
                    TokenRestEntity tokenRestEntity = gson.fromJson(responseEntity, TokenRestEntity.class);
                    // A 2xx body is parsed as tokens and stored, so later requests are
                    // authenticated.
                    tokenManager.storeTokens(tokenRestEntity);

                    return true;
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }
    }

    /**
     * Reads the error body of a 400 login reply and throws the matching two-factor exception, or
     * returns quietly when no known code is present.
     */
    private void checkForTwoFactorAuthErrors(final Response response) throws IOException, TwoFactorAuthRequiredException,
            TwoFactorAuthInvalidCodeException {
        if (response.body() != null) {
            final String responseEntity = response.body().string();
            if (StringUtils.isNotEmpty(responseEntity)) {
                Map map = gson.fromJson(responseEntity, Map.class);
                if (map != null && map.containsKey("errors")) {
                    // The "errors" value must be a JSON array, as it is cast to List.
                    List errors = (List) map.get("errors");

                    // "2fa_required" is checked first, so a body listing both codes raises
                    // TwoFactorAuthRequiredException; {"errors":["invalid_2fa_code"]} raises
                    // TwoFactorAuthInvalidCodeException.
                    if (errors.contains("2fa_required")) {
                        throw new TwoFactorAuthRequiredException();
                    } else if (errors.contains("invalid_2fa_code")) {
                        throw new TwoFactorAuthInvalidCodeException();
                    }
                }
            }
        }
    }


    @Override
    public void deleteFavorite(String favoriteId) throws NetworkConnectionException, ServerErrorException, BadRequestException,
            UnauthorizedException {
        // Sends a DELETE to "favorites/{favoriteId}".
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("favorites").addPathSegment(favoriteId).toString();
        try {
            try (final Response response = new ApiDeleteConnection(context, url, tokenManager, platformInformation,
                    logSettingsManager, updateAndroidSecurityProvider).request()) {
                // The body of a successful reply is not read; only the status code matters.
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        }
    }

    @Override
    public void postFavorite(PostSingleFavoriteRestEntity entity) throws NetworkConnectionException, ServerErrorException, BadRequestException,
            UnauthorizedException {
        // Adds one favorite; a 2xx reply is enough and its body is ignored.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("favorites").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(entity),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider).request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        }
    }

    @Override
    public void postFavorites(PostBulkFavoriteRestEntity entity) throws NetworkConnectionException, ServerErrorException, BadRequestException,
            UnauthorizedException {
        // The "bulk" path takes the entity with several favorites in one request.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("favorites").addPathSegment("bulk").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(entity),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider).request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        }
    }

    @Override
    public String postTagReportMetadata(TagReportMetadataRestEntity tagReportMetadataRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // Creates a tag report and returns the "id" from the reply.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("tagreports").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, gson.toJson(tagReportMetadataRestEntity),
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                // Unlike the sighting and place calls, the body is read without a null check on
                // the response.
                final String responseEntity = response.body().string();
                if (StringUtils.isNotEmpty(responseEntity)) {
                    Map map = gson.fromJson(responseEntity, Map.class);
                    if(map != null && map.containsKey("id")) {
                        return (String) map.get("id");
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // Null when the body is empty or has no "id".
        return null;
    }

    @Override
    public String postTagReportImage(String tagReportId, String imageExtension, String mediaType, String filesKey, File file, String imageType) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // The tagReportId is expected to be the id returned by postTagReportMetadata.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("tagreports").addPathSegment(tagReportId).addPathSegment("images").toString();
        try {
            Map additionalParams = new HashMap();
            // The image type is sent as an extra multipart form field next to the file, under the
            // key "tag_report_image[image_type]".
            additionalParams.put("tag_report_image[image_type]", imageType);

            try (final Response response = new ApiPostMultipartConnection(context, tokenManager, platformInformation, logSettingsManager, url, updateAndroidSecurityProvider,
                    MediaType.parse("image/" + imageExtension), mediaType, filesKey, file, additionalParams)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                final String responseEntity = response.body().string();
                if (StringUtils.isNotEmpty(responseEntity)) {
                    Map map = gson.fromJson(responseEntity, Map.class);
                    if(map != null && map.containsKey("id")) {
                        return (String) map.get("id");
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        return null;
    }


    @Override
    public boolean postTagReportFinish(String tagReportId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException {
        // Posts with no body to the tag report's "ready" path.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("tagreports").addPathSegment(tagReportId).addPathSegment("ready").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, null,
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider)
                    .request()) {
                if (!response.isSuccessful()) {
                    handleNotSuccessfulRequest(response);
                }
                final String responseEntity = response.body().string();
                if (StringUtils.isNotEmpty(responseEntity)) {
                    Map map = gson.fromJson(responseEntity, Map.class);
                    if(map != null && map.containsKey("success")) {
                        return (Boolean) map.get("success");
                    }
                }
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_URL, e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
            throw new NetworkConnectionException(e);
        }

        // False when the reply carries no "success" value.
        return false;
    }

    @Override
    public boolean requestDeviceConfirmation() throws NetworkConnectionException,
            BadRequestException, ServerErrorException, UnauthorizedException, RequestDeviceConfirmationException {
        // Asks the server to send the device confirmation email again, and returns true only for a
        // 2xx reply.
        final String url = HttpUrl.parse(apiEndpoint.getApiBaseUrl()).newBuilder().addPathSegment("users").addPathSegment("resend_device_confirmation").toString();
        try {
            try (final Response response = new ApiPostConnection(context, url, ApiConnection.JSON, null,
                    tokenManager, platformInformation, logSettingsManager, updateAndroidSecurityProvider).request()) {
                // Non-2xx codes are not passed to handleNotSuccessfulRequest; the reply body
                // decides what happens.
                if (!response.isSuccessful()) {
                    // email could not have been sent
                    String responseEntity = response.body().string();
                    // An empty error body is not raised as an exception and the method falls
                    // through to return false.
                    if (StringUtils.isNotEmpty(responseEntity)) {
                        Map map = gson.fromJson(responseEntity, Map.class);
                        String error = null;
                        // The exception carries the server's "error" string, or null when the key
                        // is missing.
                        if (map.containsKey("error")) {
                            error = (String) map.get("error");
                        }
                        throw new RequestDeviceConfirmationException(error);
                    }
                } else {
                    // email has been sent
                    return true;
                }
            }
        } catch (final IOException e) {
            // IO failures are only logged, so a network error makes the method return false
            // instead of throwing.
            LOG.warn("IO fail", e);
        }

        return false;
    }

    /**
     * Maps a non-2xx response to the exception type its status code selects; every branch throws,
     * so this never returns normally.
     */
    private void handleNotSuccessfulRequest(final Response response) throws BadRequestException,
            ServerErrorException, UnauthorizedException, NetworkConnectionException {
        // The message holds "Resp.: " followed by the response's toString(), and is passed to
        // whichever exception is thrown.
        final StringBuilder errorMessage = new StringBuilder();
        errorMessage.append("Resp.: ");
        errorMessage.append(response.toString());
        LOG.warn("handle a not successful request! got response '{}'", response);

        // 504 is tested before the >= 500 branch, so a gateway timeout becomes
        // NetworkConnectionException while 500 or 503 becomes ServerErrorException.
        if (response.code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            // No internet connection or web service is not available
            throw new NetworkConnectionException(NetworkConnectionException.ERROR_NO_INTERNET, errorMessage.toString());
        } else if (response.code() >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new ServerErrorException(ServerErrorException.ERROR_BASE, errorMessage.toString());
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new UnauthorizedException(UnauthorizedException.ERROR_BASE, errorMessage.toString());
        } else {
            // Any other code, such as 404, or a 3xx that isSuccessful rejects, becomes
            // BadRequestException carrying that status code.
            throw new BadRequestException(response.code(), BadRequestException.ERROR_BASE, errorMessage.toString());
        }
    }

    /**
     * Asks the health endpoint for its API version and reports whether it is "v1"; a failure is
     * logged and yields false.
     */
    private boolean getHealthStatus() {
        final String healthUrl = getHealthUrl();
        // Parsing and rebuilding with HttpUrl puts the URL into OkHttp's normalized form before it
        // is used.
        final String url = HttpUrl.parse(healthUrl).newBuilder().build().toString();
        String apiVersion = null;
        try (final Response response = new ApiGetConnection(context, url, tokenManager, platformInformation, logSettingsManager,
                updateAndroidSecurityProvider).request()) {
            if (response != null) {
                // The body must be a JSON object with a string "version"; if it is not,
                // JSONException is thrown and caught below.
                final JSONObject jsonObject = new JSONObject(response.body().string());
                apiVersion = jsonObject.getString("version");
            }
        } catch (final MalformedURLException e) {
            LOG.warn("URL fail", e);
        } catch (final JSONException e) {
            LOG.warn("JSON_API fail", e);
        } catch (final IOException e) {
            LOG.warn("IO fail", e);
        } catch (final NetworkConnectionException e) {
            LOG.warn("NetworkconnectionException", e);
        }

        // StringUtils.equals accepts null, so any failure that left apiVersion null gives false,
        // as does any version other than exactly "v1".
        return StringUtils.equals(apiVersion, "v1");
    }

}
