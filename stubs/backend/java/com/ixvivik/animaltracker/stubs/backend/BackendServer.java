// Backend stand-in: a small working replacement for the app's REST backend, on the JDK's com.sun.net.httpserver.
package com.ixvivik.animaltracker.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves the endpoints the app's API classes call, below {@code /api/} (the path of the app's default base URL),
 * plus the links the app follows from its answers: {@code /qr/{slug}} (web links), {@code /content/...} (pages shown
 * in web views) and {@code /media/...} (images). Every answer is computed from {@link BackendState} and the request.
 * Start with {@link #start(int)}; tests run it in-process on a free loopback port.
 */
public final class BackendServer {

    private static final String API_PREFIX = "api";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String JSON_API = "application/vnd.api+json; charset=utf-8";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD_LENGTH = 8;

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> mediaCache = new HashMap<>();
    /** The two-factor codes "sent" to users, by email; what a user would read from their mail. */
    private final Map<String, String> twoFactorOutbox = new HashMap<>();
    /** Requests whose path contains this are answered with 500 (see failRequestsTo); null for none. */
    private volatile String failingPathPart;

    private BackendServer(HttpServer server, BackendState state) {
        this.server = server;
        this.state = state;
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 with the seed data from the class path; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        try (InputStream seed = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (seed == null) {
                throw new IOException("backend-seed.json is not on the class path");
            }
            return start(port, seed);
        }
    }

    public static BackendServer start(int port, InputStream seed) throws IOException {
        BackendState state = BackendState.load(seed);
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(httpServer, state);
        httpServer.start();
        return backend;
    }

    /** The app's base URL for this server, e.g. http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return rootUrl() + API_PREFIX + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Lets every access token handed out so far expire now; refresh tokens stay valid. */
    public void expireAccessTokens() {
        synchronized (state) {
            long past = Instant.now().getEpochSecond() - 1;
            state.sessionsByAccessToken.values().forEach(session -> session.accessExpiresAtEpochSecond = past);
        }
    }

    /** The two-factor code last sent to this email address, or null. */
    public String twoFactorCodeSentTo(String email) {
        synchronized (state) {
            return twoFactorOutbox.get(email.toLowerCase(Locale.ROOT));
        }
    }

    /** Ids of the stored reports of one kind ("sighting", "reporting" or "tag_report"), oldest first. */
    public List<String> reportIds(String kind) {
        synchronized (state) {
            return new ArrayList<>(reportsOf(kind).keySet());
        }
    }

    /** Number of images stored for a report of that kind, or -1 when the report is unknown. */
    public int reportImageCount(String kind, String reportId) {
        synchronized (state) {
            BackendState.Report report = reportsOf(kind).get(reportId);
            return report == null ? -1 : report.images.size();
        }
    }

    /** Whether the app marked the report of that kind as complete. */
    public boolean isReportReady(String kind, String reportId) {
        synchronized (state) {
            BackendState.Report report = reportsOf(kind).get(reportId);
            return report != null && report.ready;
        }
    }

    /** The metadata object the app sent for a report of that kind, as JSON, or null. */
    public String reportMetadata(String kind, String reportId) {
        synchronized (state) {
            BackendState.Report report = reportsOf(kind).get(reportId);
            return report == null ? null : gson.toJson(report.metadata);
        }
    }

    private Map<String, BackendState.Report> reportsOf(String kind) {
        switch (kind) {
            case "sighting": return state.sightings;
            case "reporting": return state.reportings;
            case "tag_report": return state.tagReports;
            default: throw new IllegalArgumentException(kind);
        }
    }

    /** The push registrations stored by POST v1/devices, by device id. */
    public Set<String> deviceIds() {
        synchronized (state) {
            return new LinkedHashSet<>(state.devices.keySet());
        }
    }

    /** Replaces the features a user's profile lists (e.g. "FENCES", "PRIVATE_ANIMAL_ACCESS"). */
    public void setFeatures(String email, String... features) {
        synchronized (state) {
            state.users.values().stream().filter(user -> user.email.equalsIgnoreCase(email)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException(email)).features = new ArrayList<>(List.of(features));
        }
    }

    /** While set, every request whose path contains this text is answered with 500; null serves again. */
    public void failRequestsTo(String pathPart) {
        failingPathPart = pathPart;
    }

    /** The animal ids the user with this email holds as favorites. */
    public Set<String> favoritesOf(String email) {
        synchronized (state) {
            return new LinkedHashSet<>(state.favoritesOf(userIdOf(email)));
        }
    }

    /** The favorite groups of the user with this email: name -> animal ids. */
    public Map<String, Set<String>> favoriteGroupsOf(String email) {
        synchronized (state) {
            Map<String, Set<String>> groups = new LinkedHashMap<>();
            String userId = userIdOf(email);
            state.favoriteGroups.values().stream().filter(group -> group.userId.equals(userId))
                    .forEach(group -> groups.put(group.name, new LinkedHashSet<>(group.animalIds)));
            return groups;
        }
    }

    /** The fences of the user with this email: name -> GeoJSON the app sent. */
    public Map<String, String> fencesOf(String email) {
        synchronized (state) {
            Map<String, String> fences = new LinkedHashMap<>();
            String userId = userIdOf(email);
            state.fences.values().stream().filter(fence -> fence.userId.equals(userId))
                    .forEach(fence -> fences.put(fence.name, fence.geoJson));
            return fences;
        }
    }

    /** The fences of the user with this email: name -> colour. */
    public Map<String, String> fenceColorsOf(String email) {
        synchronized (state) {
            Map<String, String> colors = new LinkedHashMap<>();
            String userId = userIdOf(email);
            state.fences.values().stream().filter(fence -> fence.userId.equals(userId))
                    .forEach(fence -> colors.put(fence.name, fence.color));
            return colors;
        }
    }

    /** The trigger configurations of a fence as "favoriteGroupId triggerType maxTriggersPerDay". */
    public List<String> triggerConfigurationsOf(String fenceId) {
        synchronized (state) {
            List<String> triggers = new ArrayList<>();
            state.triggerConfigurations.values().stream().filter(trigger -> trigger.fenceId.equals(fenceId))
                    .forEach(trigger -> triggers.add(trigger.favoriteGroupId + " " + trigger.triggerType + " " + trigger.maxTriggersPerDay));
            return triggers;
        }
    }

    private String userIdOf(String email) {
        return state.users.values().stream().filter(user -> user.email.equalsIgnoreCase(email))
                .findFirst().map(user -> user.id).orElse(null);
    }

    /** Manual runs: {@code java ... BackendServer [port] [seed.json]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend;
        if (args.length > 1) {
            try (InputStream seed = Files.newInputStream(Paths.get(args[1]))) {
                backend = start(port, seed);
            }
        } else {
            backend = start(port);
        }
        System.out.println("backend stand-in serving " + backend.baseUrl());
    }

    private String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------------------------------------
    // Request plumbing

    /** An answer other than success; its body is {"errors": [code]}. */
    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;

        final int status;
        final JsonElement body;

        HttpError(int status, String code) {
            this(status, errors(code));
        }

        HttpError(int status, JsonElement body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static JsonObject errors(String... codes) {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        for (String code : codes) {
            list.add(code);
        }
        body.add("errors", list);
        return body;
    }

    private static final class Request {
        final HttpExchange exchange;
        final String method;
        final List<String> segments;
        final Map<String, String> query;
        final byte[] body;

        Request(HttpExchange exchange, List<String> segments, Map<String, String> query, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.segments = segments;
            this.query = query;
            this.body = body;
        }

        List<String> headers(String name) {
            List<String> values = exchange.getRequestHeaders().get(name);
            return values == null ? Collections.emptyList() : values;
        }

        JsonObject json() throws HttpError {
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!element.isJsonObject()) {
                    throw new HttpError(400, "invalid_json");
                }
                return element.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new HttpError(400, "invalid_json");
            }
        }
    }

    private static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private Response json(int status, JsonElement body) {
        return new Response(status, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Response jsonApi(JsonElement body) {
        return new Response(200, JSON_API, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Response noContent() {
        return new Response(204, null, null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            List<String> segments = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
                }
            }
            Request request = new Request(exchange, segments, parseQuery(exchange.getRequestURI().getRawQuery()), body);
            String failing = failingPathPart;
            if (failing != null && exchange.getRequestURI().getPath().contains(failing)) {
                response = json(500, errors("internal_error"));
            } else {
                synchronized (state) {
                    response = route(request);
                }
            }
        } catch (HttpError error) {
            response = json(error.status, error.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = json(500, errors("internal_error"));
        }
        if (response.status == 401) {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Bearer");
        }
        if (response.body == null) {
            exchange.sendResponseHeaders(response.status, -1);
        } else {
            exchange.getResponseHeaders().add("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Matches the path against a pattern like "api/v1/animals/{}/sightings" and returns the {} parts, or null. */
    private static List<String> match(Request request, String method, String pattern) {
        if (!request.method.equals(method)) {
            return null;
        }
        String[] parts = pattern.split("/");
        if (parts.length != request.segments.size()) {
            return null;
        }
        List<String> captured = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("{}")) {
                captured.add(request.segments.get(i));
            } else if (!parts[i].equals(request.segments.get(i))) {
                return null;
            }
        }
        return captured;
    }

    private Response route(Request r) throws HttpError, IOException {
        List<String> p;
        // v1: users and devices
        if ((p = match(r, "GET", "api/v1")) != null) return health();
        if ((p = match(r, "POST", "api/v1/users/authenticate")) != null) return authenticate(r);
        if ((p = match(r, "POST", "api/v1/users")) != null) return signUp(r);
        if ((p = match(r, "PATCH", "api/v1/users")) != null) return changePassword(r);
        if ((p = match(r, "POST", "api/v1/devices")) != null) return postDevice(r);
        // v1: catalog
        if ((p = match(r, "GET", "api/v1/animals")) != null) return getAnimals(r);
        if ((p = match(r, "GET", "api/v1/animals/{}")) != null) return getAnimal(r, p.get(0));
        if ((p = match(r, "GET", "api/v1/species")) != null) return getSpecies(null);
        if ((p = match(r, "GET", "api/v1/species/{}")) != null) return getSpecies(p.get(0));
        if ((p = match(r, "GET", "api/v1/places")) != null) return getPlaces(null);
        if ((p = match(r, "GET", "api/v1/places/{}")) != null) return getPlaces(p.get(0));
        if ((p = match(r, "GET", "api/v1/posts")) != null) return getPosts(null);
        if ((p = match(r, "GET", "api/v1/posts/{}")) != null) return getPosts(p.get(0));
        // v1: favorites
        if ((p = match(r, "GET", "api/v1/favorites")) != null) return getFavorites(r);
        if ((p = match(r, "POST", "api/v1/favorites")) != null) return postFavorite(r);
        if ((p = match(r, "POST", "api/v1/favorites/bulk")) != null) return postFavoritesBulk(r);
        if ((p = match(r, "DELETE", "api/v1/favorites/{}")) != null) return deleteFavorite(r, p.get(0));
        // v1: reports
        if ((p = match(r, "POST", "api/v1/animals/{}/sightings")) != null) return postSighting(r, p.get(0));
        if ((p = match(r, "POST", "api/v1/sightings/{}/images")) != null)
            return postReportImage(r, state.sightings, p.get(0), "sighting_image[image_data]", null);
        if ((p = match(r, "POST", "api/v1/sightings/{}/ready")) != null) return postReportReady(state.sightings, p.get(0));
        if ((p = match(r, "POST", "api/v1/places/{}/reportings")) != null) return postReporting(r, p.get(0));
        if ((p = match(r, "POST", "api/v1/reportings/{}/images")) != null)
            return postReportImage(r, state.reportings, p.get(0), "reporting_image[image_data]", null);
        if ((p = match(r, "POST", "api/v1/reportings/{}/ready")) != null) return postReportReady(state.reportings, p.get(0));
        if ((p = match(r, "POST", "api/v1/tagreports")) != null) return postTagReport(r);
        if ((p = match(r, "POST", "api/v1/tagreports/{}/images")) != null)
            return postReportImage(r, state.tagReports, p.get(0), "tag_report_image[image_data]", "tag_report_image[image_type]");
        if ((p = match(r, "POST", "api/v1/tagreports/{}/ready")) != null) return postReportReady(state.tagReports, p.get(0));
        // v2: tracks
        if ((p = match(r, "GET", "api/v2/animals/{}/tracks")) != null) return getAnimalTracks(r, p.get(0));
        if ((p = match(r, "POST", "api/v2/tracks")) != null) return postTracks(r);
        // v3
        if ((p = match(r, "GET", "api/v3/users/profile")) != null) return getProfile(r);
        if ((p = match(r, "GET", "api/v3/favorite_groups")) != null) return getFavoriteGroups(r);
        if ((p = match(r, "POST", "api/v3/favorite_groups")) != null) return postFavoriteGroup(r);
        if ((p = match(r, "PATCH", "api/v3/favorite_groups/{}")) != null) return patchFavoriteGroup(r, p.get(0));
        if ((p = match(r, "DELETE", "api/v3/favorite_groups/{}")) != null) return deleteFavoriteGroup(r, p.get(0));
        if ((p = match(r, "GET", "api/v3/fences")) != null) return getFences(r);
        if ((p = match(r, "POST", "api/v3/fences")) != null) return postFence(r);
        if ((p = match(r, "GET", "api/v3/fences/{}")) != null) return getFence(r, p.get(0));
        if ((p = match(r, "PUT", "api/v3/fences/{}")) != null) return putFence(r, p.get(0));
        if ((p = match(r, "DELETE", "api/v3/fences/{}")) != null) return deleteFence(r, p.get(0));
        if ((p = match(r, "GET", "api/v3/fences/{}/geojson")) != null) return getFenceGeoJson(r, p.get(0));
        if ((p = match(r, "POST", "api/v3/fences/{}/trigger_configurations")) != null) return postTrigger(r, p.get(0));
        if ((p = match(r, "PUT", "api/v3/trigger_configurations/{}")) != null) return putTrigger(r, p.get(0));
        if ((p = match(r, "DELETE", "api/v3/trigger_configurations/{}")) != null) return deleteTrigger(r, p.get(0));
        if ((p = match(r, "GET", "api/v3/halloffames")) != null) return getHallOfFame(null);
        if ((p = match(r, "GET", "api/halloffames/{}")) != null) return getHallOfFame(p.get(0));
        // links the app follows
        if ((p = match(r, "GET", "qr/{}")) != null) return getQrContent(p.get(0));
        if ((p = match(r, "GET", "content/{}/{}")) != null) return getContentPage(p.get(0), p.get(1));
        if (r.method.equals("GET") && r.segments.size() > 1 && r.segments.get(0).equals("media")) {
            return getMedia(String.join("/", r.segments));
        }
        throw new HttpError(404, "not_found");
    }

    // ---------------------------------------------------------------------------------------------
    // Authentication

    private static String headerWithScheme(Request r, String scheme) {
        for (String value : r.headers("Authorization")) {
            if (value.regionMatches(true, 0, scheme + " ", 0, scheme.length() + 1)) {
                return value.substring(scheme.length() + 1).trim();
            }
        }
        return null;
    }

    /** The user of a valid Bearer access token; null without one; 401 for an unknown or expired token. */
    private BackendState.User optionalUser(Request r) throws HttpError {
        String token = headerWithScheme(r, "Bearer");
        if (token == null) {
            return null;
        }
        BackendState.Session session = state.sessionsByAccessToken.get(token);
        if (session == null) {
            throw new HttpError(401, "invalid_token");
        }
        if (session.accessExpiresAtEpochSecond <= Instant.now().getEpochSecond()) {
            throw new HttpError(401, "token_expired");
        }
        BackendState.User user = state.users.get(session.userId);
        if (user == null) {
            throw new HttpError(401, "invalid_token");
        }
        return user;
    }

    private BackendState.User requireUser(Request r) throws HttpError {
        BackendState.User user = optionalUser(r);
        if (user == null) {
            throw new HttpError(401, "login_required");
        }
        return user;
    }

    private BackendState.User requireFencesUser(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        if (!BackendState.hasFeature(user, BackendState.FEATURE_FENCES)) {
            throw new HttpError(403, "feature_not_enabled");
        }
        return user;
    }

    /**
     * POST v1/users/authenticate: with Basic credentials a login (plus the X-2FA-CODE step for users with two-factor
     * authentication), with a Bearer refresh token a token refresh. Both answer with a new token pair.
     */
    private Response authenticate(Request r) throws HttpError {
        String basic = headerWithScheme(r, "Basic");
        if (basic != null) {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(basic), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new HttpError(401, "invalid_credentials");
            }
            int colon = decoded.indexOf(':');
            String email = colon < 0 ? decoded : decoded.substring(0, colon);
            String password = colon < 0 ? "" : decoded.substring(colon + 1);
            BackendState.User user = state.userByEmail(email);
            if (user == null || !user.password.equals(password)) {
                throw new HttpError(401, "invalid_credentials");
            }
            if (user.twoFactor) {
                List<String> codes = r.headers("X-2FA-CODE");
                if (codes.isEmpty()) {
                    user.pendingTwoFactorCode = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                    twoFactorOutbox.put(user.email.toLowerCase(Locale.ROOT), user.pendingTwoFactorCode);
                    System.out.println("backend stand-in: two-factor code for " + user.email + ": " + user.pendingTwoFactorCode);
                    throw new HttpError(400, "2fa_required");
                }
                if (user.pendingTwoFactorCode == null || !user.pendingTwoFactorCode.equals(codes.get(0).trim())) {
                    throw new HttpError(400, "invalid_2fa_code");
                }
                user.pendingTwoFactorCode = null;
            }
            return json(200, issueTokens(user));
        }
        String refreshToken = headerWithScheme(r, "Bearer");
        BackendState.Session session = refreshToken == null ? null : state.sessionsByRefreshToken.get(refreshToken);
        if (session == null || !state.users.containsKey(session.userId)) {
            throw new HttpError(401, "invalid_refresh_token");
        }
        // The refresh token is used up: the old pair is dropped and a new one handed out.
        state.sessionsByRefreshToken.remove(session.refreshToken);
        state.sessionsByAccessToken.remove(session.accessToken);
        return json(200, issueTokens(state.users.get(session.userId)));
    }

    private JsonObject issueTokens(BackendState.User user) {
        BackendState.Session session = new BackendState.Session();
        session.userId = user.id;
        session.accessExpiresAtEpochSecond = Instant.now().getEpochSecond() + state.accessTokenLifetimeSeconds;
        session.accessToken = accessToken(user, session.accessExpiresAtEpochSecond);
        session.refreshToken = randomToken();
        state.sessionsByAccessToken.put(session.accessToken, session);
        state.sessionsByRefreshToken.put(session.refreshToken, session);

        JsonObject tokens = new JsonObject();
        tokens.addProperty("refresh_token", session.refreshToken);
        tokens.addProperty("access_token", session.accessToken);
        tokens.addProperty("token_type", "bearer");
        tokens.addProperty("expires", session.accessExpiresAtEpochSecond);
        return tokens;
    }

    /** A token in JWT form (header.payload.signature) whose payload carries the user id, roles and expiry. */
    private String accessToken(BackendState.User user, long expiresAt) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", user.id);
        JsonArray roles = new JsonArray();
        user.roles.forEach(roles::add);
        payload.add("roles", roles);
        payload.addProperty("exp", expiresAt);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + randomToken();
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** POST v1/users {"user": {...}}: 201 with tokens, or 400 {"success": false, "errors": [...]}. */
    private Response signUp(Request r) throws HttpError {
        JsonObject body = r.json();
        JsonObject user = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : new JsonObject();
        String email = string(user, "email");
        String password = string(user, "password");
        String firstName = string(user, "first_name");
        String lastName = string(user, "last_name");

        List<String> fieldErrors = new ArrayList<>();
        if (isBlank(email)) {
            fieldErrors.add("email_blank");
        } else if (!EMAIL.matcher(email.trim()).matches()) {
            fieldErrors.add("email_invalid");
        } else if (state.userByEmail(email.trim()) != null) {
            fieldErrors.add("email_taken");
        }
        if (isBlank(password)) {
            fieldErrors.add("password_blank");
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
            fieldErrors.add("password_too_short");
        }
        if (isBlank(firstName)) {
            fieldErrors.add("first_name_blank");
        }
        if (isBlank(lastName)) {
            fieldErrors.add("last_name_blank");
        }
        if (!fieldErrors.isEmpty()) {
            JsonObject result = new JsonObject();
            result.addProperty("success", false);
            JsonArray list = new JsonArray();
            fieldErrors.forEach(list::add);
            result.add("errors", list);
            throw new HttpError(400, result);
        }

        BackendState.User created = new BackendState.User();
        created.id = UUID.randomUUID().toString();
        created.email = email.trim();
        created.password = password;
        created.firstName = firstName.trim();
        created.lastName = lastName.trim();
        created.roles.add("tracker");
        state.users.put(created.id, created);
        return json(201, issueTokens(created));
    }

    /**
     * PATCH v1/users {"user": {"current_password", "password"}} with a Bearer token: 204 once the token's user has
     * the new password, or 400 {"errors": [...]} for a wrong current or a too short new password.
     */
    private Response changePassword(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonObject body = r.json();
        JsonObject fields = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : new JsonObject();
        String password = string(fields, "password");
        if (!user.password.equals(string(fields, "current_password"))) {
            throw new HttpError(400, "current_password_invalid");
        }
        if (isBlank(password) || password.length() < MIN_PASSWORD_LENGTH) {
            throw new HttpError(400, "password_too_short");
        }
        user.password = password;
        return noContent();
    }

    /** GET v3/users/profile: the logged-in user with features and messages, or a profile without user. */
    private Response getProfile(Request r) throws HttpError {
        BackendState.User user = optionalUser(r);
        JsonObject profile = new JsonObject();
        JsonArray features = new JsonArray();
        JsonArray messages = new JsonArray();
        if (user == null) {
            profile.add("user", JsonNull.INSTANCE);
        } else {
            JsonObject userJson = new JsonObject();
            userJson.addProperty("id", user.id);
            userJson.addProperty("first_name", user.firstName);
            userJson.addProperty("last_name", user.lastName);
            userJson.addProperty("email", user.email);
            profile.add("user", userJson);
            user.features.forEach(features::add);
            messages = resolveUrls(user.messages);
        }
        profile.add("features", features);
        profile.add("messages", messages);
        return json(200, profile);
    }

    private Response health() {
        JsonObject body = new JsonObject();
        body.addProperty("version", "v1");
        return json(200, body);
    }

    /** POST v1/devices {"device": {"device_id", "channel", "language"}}: stores the push registration. */
    private Response postDevice(Request r) throws HttpError {
        BackendState.User user = optionalUser(r);
        JsonObject body = r.json();
        JsonObject device = body.has("device") && body.get("device").isJsonObject() ? body.getAsJsonObject("device") : null;
        String deviceId = device == null ? null : string(device, "device_id");
        if (isBlank(deviceId)) {
            throw new HttpError(400, "device_id_blank");
        }
        JsonObject stored = device.deepCopy();
        stored.addProperty("user_id", user == null ? null : user.id);
        state.devices.put(deviceId, stored);
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return json(200, result);
    }

    // ---------------------------------------------------------------------------------------------
    // Catalog (JSON:API documents)

    /**
     * GET v1/animals[?filter=private][&modified-since=ISO instant]: public animals and the private ones the user may
     * see, or with filter=private only those private ones (users with private animal access only). With modified-since
     * only the animals changed since then, and meta.scoped_animal_ids lists every animal of the scope so the app can
     * drop the ones that left it.
     */
    private Response getAnimals(Request r) throws HttpError {
        BackendState.User user = optionalUser(r);
        boolean privateScope = "private".equals(r.query.get("filter"));
        if (privateScope && !BackendState.hasFeature(user, BackendState.FEATURE_PRIVATE_ANIMAL_ACCESS)) {
            throw new HttpError(user == null ? 401 : 403, "private_animal_access_required");
        }
        Instant modifiedSince = null;
        if (r.query.containsKey("modified-since")) {
            try {
                modifiedSince = Instant.parse(r.query.get("modified-since"));
            } catch (DateTimeParseException e) {
                throw new HttpError(400, "invalid_modified_since");
            }
        }
        JsonArray data = new JsonArray();
        JsonArray scopedIds = new JsonArray();
        Set<String> specieIds = new LinkedHashSet<>();
        for (JsonObject animal : state.animals.values()) {
            if (state.visibleAnimal(animal.get("id").getAsString(), user) == null
                    || (privateScope && !BackendState.isPrivate(animal))) {
                continue;
            }
            scopedIds.add(animal.get("id").getAsString());
            Instant updatedAt = OffsetDateTime.parse(animal.get("updated_at").getAsString()).toInstant();
            if (modifiedSince == null || updatedAt.isAfter(modifiedSince)) {
                data.add(animalResource(animal));
                specieIds.add(animal.get("specie").getAsString());
            }
        }
        JsonObject meta = new JsonObject();
        if (modifiedSince != null) {
            meta.add("scoped_animal_ids", scopedIds);
        }
        return jsonApi(document(data, speciesIncluded(specieIds), meta, r));
    }

    private Response getAnimal(Request r, String animalId) throws HttpError {
        JsonObject animal = state.visibleAnimal(animalId, optionalUser(r));
        if (animal == null) {
            throw new HttpError(404, "animal_not_found");
        }
        JsonArray data = new JsonArray();
        data.add(animalResource(animal));
        return jsonApi(document(data, speciesIncluded(Collections.singleton(animal.get("specie").getAsString())), new JsonObject(), r));
    }

    private JsonObject animalResource(JsonObject animal) {
        JsonObject attributes = resolveUrls(animal).getAsJsonObject();
        attributes.remove("id");
        attributes.remove("specie");
        attributes.remove("updated_at");
        JsonObject relationships = new JsonObject();
        relationships.add("specie", relationship("specie", animal.get("specie").getAsString()));
        return resource("animal", animal.get("id").getAsString(), attributes, relationships);
    }

    private JsonArray speciesIncluded(Set<String> specieIds) {
        JsonArray included = new JsonArray();
        for (String specieId : specieIds) {
            JsonObject specie = state.species.get(specieId);
            if (specie != null) {
                included.add(specieResource(specie));
            }
        }
        return included;
    }

    /** Species carry the number of public animals of that species, counted from the current animals. */
    private JsonObject specieResource(JsonObject specie) {
        JsonObject attributes = resolveUrls(specie).getAsJsonObject();
        attributes.remove("id");
        String id = specie.get("id").getAsString();
        long publicAnimals = state.animals.values().stream()
                .filter(animal -> !BackendState.isPrivate(animal) && animal.get("specie").getAsString().equals(id))
                .count();
        attributes.addProperty("public_animal_count", publicAnimals);
        return resource("specie", id, attributes, null);
    }

    private Response getSpecies(String specieId) throws HttpError {
        JsonArray data = new JsonArray();
        if (specieId == null) {
            state.species.values().forEach(specie -> data.add(specieResource(specie)));
        } else {
            JsonObject specie = state.species.get(specieId);
            if (specie == null) {
                throw new HttpError(404, "specie_not_found");
            }
            data.add(specieResource(specie));
        }
        return jsonApi(document(data, new JsonArray(), new JsonObject(), null));
    }

    private Response getPlaces(String placeId) throws HttpError {
        JsonArray data = new JsonArray();
        for (JsonObject place : state.places.values()) {
            if (placeId == null || placeId.equals(place.get("id").getAsString())) {
                JsonObject attributes = resolveUrls(place).getAsJsonObject();
                attributes.remove("id");
                data.add(resource("place", place.get("id").getAsString(), attributes, null));
            }
        }
        if (placeId != null && data.size() == 0) {
            throw new HttpError(404, "place_not_found");
        }
        return jsonApi(document(data, new JsonArray(), new JsonObject(), null));
    }

    /** Posts, newest first. */
    private Response getPosts(String postId) throws HttpError {
        List<JsonObject> posts = new ArrayList<>(state.posts.values());
        posts.sort(Comparator.comparing((JsonObject post) -> OffsetDateTime.parse(post.get("published_at").getAsString())).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject post : posts) {
            if (postId == null || postId.equals(post.get("id").getAsString())) {
                JsonObject attributes = resolveUrls(post).getAsJsonObject();
                attributes.remove("id");
                data.add(resource("post", post.get("id").getAsString(), attributes, null));
            }
        }
        if (postId != null && data.size() == 0) {
            throw new HttpError(404, "post_not_found");
        }
        return jsonApi(document(data, new JsonArray(), new JsonObject(), null));
    }

    /** GET v2/animals/{id}/tracks */
    private Response getAnimalTracks(Request r, String animalId) throws HttpError {
        if (state.visibleAnimal(animalId, optionalUser(r)) == null) {
            throw new HttpError(404, "animal_not_found");
        }
        JsonArray data = new JsonArray();
        state.tracksByAnimal.getOrDefault(animalId, Collections.emptyList()).forEach(track -> data.add(trackResource(animalId, track)));
        return jsonApi(document(data, new JsonArray(), new JsonObject(), null));
    }

    /** POST v2/tracks {"animal_ids": [...]}: the tracks of every listed animal the caller may see. */
    private Response postTracks(Request r) throws HttpError {
        BackendState.User user = optionalUser(r);
        JsonObject body = r.json();
        if (!body.has("animal_ids") || !body.get("animal_ids").isJsonArray()) {
            throw new HttpError(400, "animal_ids_missing");
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("animal_ids")) {
            String animalId = id.getAsString();
            if (state.visibleAnimal(animalId, user) != null) {
                state.tracksByAnimal.getOrDefault(animalId, Collections.emptyList()).forEach(track -> data.add(trackResource(animalId, track)));
            }
        }
        return jsonApi(document(data, new JsonArray(), new JsonObject(), null));
    }

    private JsonObject trackResource(String animalId, JsonObject track) {
        JsonObject attributes = track.deepCopy();
        attributes.remove("id");
        JsonObject relationships = new JsonObject();
        relationships.add("animal", relationship("animal", animalId));
        return resource("track", track.get("id").getAsString(), attributes, relationships);
    }

    private static JsonObject resource(String type, String id, JsonObject attributes, JsonObject relationships) {
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", id);
        resource.add("attributes", attributes);
        if (relationships != null) {
            resource.add("relationships", relationships);
        }
        return resource;
    }

    private static JsonObject relationship(String type, String id) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("type", type);
        identifier.addProperty("id", id);
        JsonObject relationship = new JsonObject();
        relationship.add("data", identifier);
        return relationship;
    }

    /** A JSON:API document; data is always an array, also for a single resource. */
    private JsonObject document(JsonArray data, JsonArray included, JsonObject meta, Request r) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        document.add("included", included);
        document.add("meta", meta);
        if (r != null) {
            JsonObject links = new JsonObject();
            String query = r.exchange.getRequestURI().getRawQuery();
            links.addProperty("self", rootUrl() + String.join("/", r.segments) + (query == null ? "" : "?" + query));
            document.add("links", links);
        }
        return document;
    }

    /** A copy in which every relative "*_url" value points at this server. */
    private JsonElement resolveUrls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().endsWith("_url") && value.isJsonPrimitive() && !value.getAsString().startsWith("http")) {
                    copy.addProperty(entry.getKey(), rootUrl() + value.getAsString());
                } else {
                    copy.add(entry.getKey(), resolveUrls(value));
                }
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(item -> copy.add(resolveUrls(item)));
            return copy;
        }
        return element;
    }

    private JsonArray resolveUrls(JsonArray array) {
        return resolveUrls((JsonElement) array).getAsJsonArray();
    }

    // ---------------------------------------------------------------------------------------------
    // Favorites

    private Response getFavorites(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonArray data = new JsonArray();
        for (String animalId : state.favoritesOf(user.id)) {
            if (state.animals.containsKey(animalId)) {
                data.add(resource("favorite", animalId, new JsonObject(), null));
            }
        }
        return jsonApi(document(data, new JsonArray(), new JsonObject(), null));
    }

    /** POST v1/favorites {"favorite": {"id"}}; 404 for an unknown animal. */
    private Response postFavorite(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonObject body = r.json();
        JsonObject favorite = body.has("favorite") && body.get("favorite").isJsonObject() ? body.getAsJsonObject("favorite") : null;
        String animalId = favorite == null ? null : string(favorite, "id");
        if (isBlank(animalId)) {
            throw new HttpError(400, "favorite_id_blank");
        }
        if (state.visibleAnimal(animalId, user) == null) {
            throw new HttpError(404, "animal_not_found");
        }
        state.favoritesOf(user.id).add(animalId);
        return json(201, favoritesResult(user));
    }

    /** POST v1/favorites/bulk {"favorites": [{"id"}, ...]}: adds the known animals; 404 when none is known. */
    private Response postFavoritesBulk(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonObject body = r.json();
        if (!body.has("favorites") || !body.get("favorites").isJsonArray()) {
            throw new HttpError(400, "favorites_missing");
        }
        int added = 0;
        for (JsonElement element : body.getAsJsonArray("favorites")) {
            String animalId = element.isJsonObject() ? string(element.getAsJsonObject(), "id") : null;
            if (animalId != null && state.visibleAnimal(animalId, user) != null) {
                state.favoritesOf(user.id).add(animalId);
                added++;
            }
        }
        if (added == 0 && body.getAsJsonArray("favorites").size() > 0) {
            throw new HttpError(404, "animal_not_found");
        }
        return json(201, favoritesResult(user));
    }

    private JsonObject favoritesResult(BackendState.User user) {
        JsonObject result = new JsonObject();
        JsonArray ids = new JsonArray();
        state.favoritesOf(user.id).forEach(ids::add);
        result.add("favorites", ids);
        return result;
    }

    private Response deleteFavorite(Request r, String animalId) throws HttpError {
        BackendState.User user = requireUser(r);
        if (!state.favoritesOf(user.id).remove(animalId)) {
            throw new HttpError(404, "favorite_not_found");
        }
        return noContent();
    }

    // ---------------------------------------------------------------------------------------------
    // Reports: metadata -> images (multipart) -> ready

    /** POST v1/animals/{id}/sightings {"sighting": {...}} -> {"id"} */
    private Response postSighting(Request r, String animalId) throws HttpError {
        BackendState.User user = optionalUser(r);
        if (state.visibleAnimal(animalId, user) == null) {
            throw new HttpError(404, "animal_not_found");
        }
        return createReport(state.sightings, animalId, user, r.json(), "sighting");
    }

    /** POST v1/places/{id}/reportings {"reporting": {...}} -> {"id"}; for logged-in users. */
    private Response postReporting(Request r, String placeId) throws HttpError {
        BackendState.User user = requireUser(r);
        if (!state.places.containsKey(placeId)) {
            throw new HttpError(404, "place_not_found");
        }
        return createReport(state.reportings, placeId, user, r.json(), "reporting");
    }

    /** POST v1/tagreports {"tag_report": {...}} -> {"id"}; for logged-in users. */
    private Response postTagReport(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonObject body = r.json();
        if (!body.has("tag_report") || !body.get("tag_report").isJsonObject()) {
            throw new HttpError(400, "tag_report_missing");
        }
        return createReport(state.tagReports, string(body.getAsJsonObject("tag_report"), "animal_id"), user, body, "tag_report");
    }

    private Response createReport(Map<String, BackendState.Report> reports, String subjectId, BackendState.User user,
                                  JsonObject body, String key) throws HttpError {
        if (!body.has(key) || !body.get(key).isJsonObject()) {
            throw new HttpError(400, key + "_missing");
        }
        BackendState.Report report = new BackendState.Report();
        report.id = UUID.randomUUID().toString();
        report.subjectId = subjectId;
        report.userId = user == null ? null : user.id;
        report.metadata = body.getAsJsonObject(key);
        reports.put(report.id, report);
        return json(201, idResult(report.id));
    }

    private Response postReportImage(Request r, Map<String, BackendState.Report> reports, String reportId,
                                     String fileField, String typeField) throws HttpError {
        optionalUser(r);
        BackendState.Report report = reports.get(reportId);
        if (report == null) {
            throw new HttpError(404, "report_not_found");
        }
        MultipartForm form = MultipartForm.parse(r.exchange.getRequestHeaders().getFirst("Content-Type"), r.body);
        MultipartForm.Part file = form == null ? null : form.part(fileField);
        if (file == null || file.data.length == 0) {
            throw new HttpError(400, "image_data_missing");
        }
        BackendState.Image image = new BackendState.Image();
        if (typeField != null) {
            MultipartForm.Part type = form.part(typeField);
            image.imageType = type == null ? null : type.text();
            if (image.imageType == null || !List.of("animal", "tag", "biologist", "habitat").contains(image.imageType)) {
                throw new HttpError(400, "image_type_invalid");
            }
        }
        image.id = UUID.randomUUID().toString();
        image.filename = file.filename;
        image.contentType = file.contentType;
        image.data = file.data;
        report.images.add(image);
        return json(201, idResult(image.id));
    }

    private Response postReportReady(Map<String, BackendState.Report> reports, String reportId) throws HttpError {
        BackendState.Report report = reports.get(reportId);
        if (report == null) {
            throw new HttpError(404, "report_not_found");
        }
        report.ready = true;
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("images", report.images.size());
        return json(200, result);
    }

    private static JsonObject idResult(String id) {
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // Favorite groups (v3, plain JSON)

    private Response getFavoriteGroups(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonArray groups = new JsonArray();
        for (BackendState.FavoriteGroup group : state.favoriteGroups.values()) {
            if (group.userId.equals(user.id)) {
                groups.add(favoriteGroupJson(group));
            }
        }
        return json(200, groups);
    }

    /** POST v3/favorite_groups {"name", "animal_ids"} */
    private Response postFavoriteGroup(Request r) throws HttpError {
        BackendState.User user = requireUser(r);
        JsonObject body = r.json();
        String name = string(body, "name");
        if (isBlank(name)) {
            throw new HttpError(400, "name_blank");
        }
        BackendState.FavoriteGroup group = new BackendState.FavoriteGroup();
        group.id = UUID.randomUUID().toString();
        group.userId = user.id;
        group.name = name.trim();
        group.animalIds = knownAnimalIds(body.get("animal_ids"));
        group.createdAt = BackendState.now();
        group.updatedAt = group.createdAt;
        state.favoriteGroups.put(group.id, group);
        return json(201, favoriteGroupJson(group));
    }

    /** PATCH v3/favorite_groups/{id} {"name", "animal_ids"}: a null value leaves that field as it is. */
    private Response patchFavoriteGroup(Request r, String groupId) throws HttpError {
        BackendState.User user = requireUser(r);
        BackendState.FavoriteGroup group = ownGroup(user, groupId);
        JsonObject body = r.json();
        if (body.has("name") && !body.get("name").isJsonNull()) {
            String name = body.get("name").getAsString();
            if (isBlank(name)) {
                throw new HttpError(400, "name_blank");
            }
            group.name = name.trim();
        }
        if (body.has("animal_ids") && !body.get("animal_ids").isJsonNull()) {
            group.animalIds = knownAnimalIds(body.get("animal_ids"));
        }
        group.updatedAt = BackendState.now();
        return json(200, favoriteGroupJson(group));
    }

    /** DELETE v3/favorite_groups/{id}: the fence triggers watching this group go with it. */
    private Response deleteFavoriteGroup(Request r, String groupId) throws HttpError {
        BackendState.User user = requireUser(r);
        ownGroup(user, groupId);
        state.favoriteGroups.remove(groupId);
        state.triggerConfigurations.values().removeIf(trigger -> trigger.favoriteGroupId.equals(groupId));
        return noContent();
    }

    private BackendState.FavoriteGroup ownGroup(BackendState.User user, String groupId) throws HttpError {
        BackendState.FavoriteGroup group = state.favoriteGroups.get(groupId);
        if (group == null || !group.userId.equals(user.id)) {
            throw new HttpError(404, "favorite_group_not_found");
        }
        return group;
    }

    private Set<String> knownAnimalIds(JsonElement ids) {
        Set<String> known = new LinkedHashSet<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (state.animals.containsKey(id.getAsString())) {
                    known.add(id.getAsString());
                }
            }
        }
        return known;
    }

    private static JsonObject favoriteGroupJson(BackendState.FavoriteGroup group) {
        JsonObject json = new JsonObject();
        json.addProperty("id", group.id);
        json.addProperty("name", group.name);
        json.addProperty("study_id", group.studyId);
        JsonArray ids = new JsonArray();
        group.animalIds.forEach(ids::add);
        json.add("animal_ids", ids);
        json.addProperty("created_at", time(group.createdAt));
        json.addProperty("updated_at", time(group.updatedAt));
        return json;
    }

    // ---------------------------------------------------------------------------------------------
    // Fences and trigger configurations (v3, plain JSON; logged-in users with the FENCES feature)

    private Response getFences(Request r) throws HttpError {
        BackendState.User user = requireFencesUser(r);
        JsonArray fences = new JsonArray();
        for (BackendState.Fence fence : state.fences.values()) {
            if (fence.userId.equals(user.id)) {
                fences.add(fenceJson(fence));
            }
        }
        return json(200, fences);
    }

    private Response getFence(Request r, String fenceId) throws HttpError {
        return json(200, fenceJson(ownFence(requireFencesUser(r), fenceId)));
    }

    /** The geoJsonUrl of a fence: the GeoJSON the app sent when it saved the fence. */
    private Response getFenceGeoJson(Request r, String fenceId) throws HttpError {
        BackendState.Fence fence = ownFence(requireFencesUser(r), fenceId);
        return new Response(200, "application/geo+json; charset=utf-8", fence.geoJson.getBytes(StandardCharsets.UTF_8));
    }

    /** POST v3/fences {"name", "color", "geojson"} */
    private Response postFence(Request r) throws HttpError {
        BackendState.User user = requireFencesUser(r);
        JsonObject body = r.json();
        BackendState.Fence fence = new BackendState.Fence();
        fence.id = UUID.randomUUID().toString();
        fence.userId = user.id;
        applyFenceBody(fence, body);
        fence.createdAt = BackendState.now();
        fence.updatedAt = fence.createdAt;
        state.fences.put(fence.id, fence);
        return json(201, fenceJson(fence));
    }

    /** PUT v3/fences/{id} {"id", "name", "color", "geojson"} */
    private Response putFence(Request r, String fenceId) throws HttpError {
        BackendState.Fence fence = ownFence(requireFencesUser(r), fenceId);
        applyFenceBody(fence, r.json());
        fence.updatedAt = BackendState.now();
        return json(200, fenceJson(fence));
    }

    private static void applyFenceBody(BackendState.Fence fence, JsonObject body) throws HttpError {
        String name = string(body, "name");
        String color = string(body, "color");
        JsonElement geoJson = body.get("geojson");
        if (isBlank(name)) {
            throw new HttpError(400, "name_blank");
        }
        if (isBlank(color)) {
            throw new HttpError(400, "color_blank");
        }
        if (geoJson == null || !geoJson.isJsonObject()) {
            throw new HttpError(400, "geojson_invalid");
        }
        fence.name = name.trim();
        fence.color = color;
        fence.geoJson = geoJson.toString();
    }

    private Response deleteFence(Request r, String fenceId) throws HttpError {
        ownFence(requireFencesUser(r), fenceId);
        state.fences.remove(fenceId);
        state.triggerConfigurations.values().removeIf(trigger -> trigger.fenceId.equals(fenceId));
        return noContent();
    }

    private BackendState.Fence ownFence(BackendState.User user, String fenceId) throws HttpError {
        BackendState.Fence fence = state.fences.get(fenceId);
        if (fence == null || !fence.userId.equals(user.id)) {
            throw new HttpError(404, "fence_not_found");
        }
        return fence;
    }

    /** POST v3/fences/{id}/trigger_configurations {"favorite_group_id", "trigger_type", "max_triggers_per_day"} */
    private Response postTrigger(Request r, String fenceId) throws HttpError {
        BackendState.User user = requireFencesUser(r);
        ownFence(user, fenceId);
        BackendState.TriggerConfiguration trigger = new BackendState.TriggerConfiguration();
        trigger.id = UUID.randomUUID().toString();
        trigger.fenceId = fenceId;
        applyTriggerBody(user, trigger, r.json());
        state.triggerConfigurations.put(trigger.id, trigger);
        return json(201, triggerJson(trigger));
    }

    private Response putTrigger(Request r, String triggerId) throws HttpError {
        BackendState.User user = requireFencesUser(r);
        BackendState.TriggerConfiguration trigger = ownTrigger(user, triggerId);
        applyTriggerBody(user, trigger, r.json());
        return json(200, triggerJson(trigger));
    }

    private Response deleteTrigger(Request r, String triggerId) throws HttpError {
        ownTrigger(requireFencesUser(r), triggerId);
        state.triggerConfigurations.remove(triggerId);
        return noContent();
    }

    private BackendState.TriggerConfiguration ownTrigger(BackendState.User user, String triggerId) throws HttpError {
        BackendState.TriggerConfiguration trigger = state.triggerConfigurations.get(triggerId);
        BackendState.Fence fence = trigger == null ? null : state.fences.get(trigger.fenceId);
        if (fence == null || !fence.userId.equals(user.id)) {
            throw new HttpError(404, "trigger_configuration_not_found");
        }
        return trigger;
    }

    /** trigger_type 0 = entering, 1 = leaving; the favorite group must be one of the user's. */
    private void applyTriggerBody(BackendState.User user, BackendState.TriggerConfiguration trigger, JsonObject body) throws HttpError {
        String groupId = string(body, "favorite_group_id");
        BackendState.FavoriteGroup group = groupId == null ? null : state.favoriteGroups.get(groupId);
        if (group == null || !group.userId.equals(user.id)) {
            throw new HttpError(422, "favorite_group_not_found");
        }
        int triggerType = integer(body, "trigger_type");
        if (triggerType != 0 && triggerType != 1) {
            throw new HttpError(400, "trigger_type_invalid");
        }
        int maxTriggersPerDay = integer(body, "max_triggers_per_day");
        // the app's trigger sheet sends 0..99, or -1 for unlimited (its default)
        if (maxTriggersPerDay < -1) {
            throw new HttpError(400, "max_triggers_per_day_invalid");
        }
        trigger.favoriteGroupId = groupId;
        trigger.triggerType = triggerType;
        trigger.maxTriggersPerDay = maxTriggersPerDay;
    }

    /** A fence as the app's FenceRestEntity reads it; the GeoJSON itself is behind "geojson_url". */
    private JsonObject fenceJson(BackendState.Fence fence) {
        JsonObject json = new JsonObject();
        json.addProperty("id", fence.id);
        json.addProperty("name", fence.name);
        json.addProperty("color", fence.color);
        json.addProperty("geojson_url", baseUrl() + "v3/fences/" + fence.id + "/geojson");
        JsonArray triggers = new JsonArray();
        for (BackendState.TriggerConfiguration trigger : state.triggerConfigurations.values()) {
            if (trigger.fenceId.equals(fence.id)) {
                triggers.add(triggerJson(trigger));
            }
        }
        json.add("trigger_configurations", triggers);
        json.addProperty("created_at", time(fence.createdAt));
        json.addProperty("updated_at", time(fence.updatedAt));
        return json;
    }

    private JsonObject triggerJson(BackendState.TriggerConfiguration trigger) {
        BackendState.FavoriteGroup group = state.favoriteGroups.get(trigger.favoriteGroupId);
        JsonObject groupJson = new JsonObject();
        groupJson.addProperty("id", group.id);
        groupJson.addProperty("name", group.name);
        groupJson.addProperty("created_at", time(group.createdAt));
        groupJson.addProperty("updated_at", time(group.updatedAt));
        JsonObject json = new JsonObject();
        json.addProperty("id", trigger.id);
        json.add("favorite_group", groupJson);
        json.addProperty("trigger_type", trigger.triggerType);
        json.addProperty("max_triggers_per_day", trigger.maxTriggersPerDay);
        return json;
    }

    // ---------------------------------------------------------------------------------------------
    // Hall of fame, web links, content pages, media

    /** GET v3/halloffames (newest first) and GET halloffames/{id} */
    private Response getHallOfFame(String entryId) throws HttpError {
        if (entryId != null) {
            JsonObject entry = state.hallOfFame.get(entryId);
            if (entry == null) {
                throw new HttpError(404, "hall_of_fame_not_found");
            }
            return json(200, resolveUrls(entry));
        }
        List<JsonObject> entries = new ArrayList<>(state.hallOfFame.values());
        entries.sort(Comparator.comparing((JsonObject entry) -> OffsetDateTime.parse(entry.get("created_at").getAsString())).reversed());
        JsonArray list = new JsonArray();
        entries.forEach(entry -> list.add(resolveUrls(entry)));
        return json(200, list);
    }

    /** GET qr/{slug}: what a scanned code stands for. */
    private Response getQrContent(String slug) throws HttpError {
        JsonObject code = state.qrCodes.get(slug);
        if (code == null) {
            throw new HttpError(404, "qr_code_not_found");
        }
        return json(200, resolveUrls(code));
    }

    /** The page behind a content_url: the entity's own title and text. */
    private Response getContentPage(String collection, String id) throws HttpError {
        Map<String, Map<String, JsonObject>> collections = Map.of(
                "animals", state.animals, "species", state.species, "places", state.places,
                "posts", state.posts, "halloffames", state.hallOfFame);
        Map<String, JsonObject> entities = collections.get(collection);
        JsonObject entity = entities == null ? null : entities.get(id);
        if (entity == null) {
            throw new HttpError(404, "content_not_found");
        }
        String title = firstString(entity, "title", "name");
        String text = firstString(entity, "intro", "reason", "instructions", "latin_name", "ring_id");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small single-coloured PNG per image path, the colour taken from the path. */
    private Response getMedia(String path) throws IOException {
        byte[] png = mediaCache.get(path);
        if (png == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            mediaCache.put(path, png);
        }
        return new Response(200, "image/png", png);
    }

    // ---------------------------------------------------------------------------------------------
    // Small helpers

    private static String time(OffsetDateTime time) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time);
    }

    /** The first of the given keys that holds a string. */
    private static String string(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }

    private static String firstString(JsonObject object, String... keys) {
        String value = string(object, keys);
        return value == null ? "" : value;
    }

    private static int integer(JsonObject object, String key) throws HttpError {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new HttpError(400, key + "_invalid");
        }
        return value.getAsInt();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
