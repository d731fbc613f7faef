// Backend stand-in: the in-memory state of the replacement REST backend, seeded from backend-seed.json.
package com.ixvivik.animaltracker.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. Catalog data (species, animals, tracks, places, posts, hall of fame, QR codes) is kept
 * as the seed's JSON objects; what the app changes (users, sessions, favorites, groups, fences, reports, devices) is
 * kept in the small classes below. All access goes through the server while it holds this object's lock.
 */
final class BackendState {

    static final String FEATURE_PRIVATE_ANIMAL_ACCESS = "PRIVATE_ANIMAL_ACCESS";
    static final String FEATURE_FENCES = "FENCES";

    static final class User {
        String id;
        String email;
        String password;
        String firstName;
        String lastName;
        List<String> roles = new ArrayList<>();
        List<String> features = new ArrayList<>();
        boolean twoFactor;
        /** The code last sent to the user for the two-factor step; null when none is pending. */
        String pendingTwoFactorCode;
        JsonArray messages = new JsonArray();
    }

    static final class Session {
        String userId;
        String accessToken;
        String refreshToken;
        long accessExpiresAtEpochSecond;
    }

    static final class FavoriteGroup {
        String id;
        String userId;
        String name;
        String studyId;
        Set<String> animalIds = new LinkedHashSet<>();
        OffsetDateTime createdAt;
        OffsetDateTime updatedAt;
    }

    static final class Fence {
        String id;
        String userId;
        String name;
        String color;
        String geoJson;
        OffsetDateTime createdAt;
        OffsetDateTime updatedAt;
    }

    static final class TriggerConfiguration {
        String id;
        String fenceId;
        String favoriteGroupId;
        int triggerType;
        int maxTriggersPerDay;
    }

    /** A sighting, a place reporting or a tag report: metadata first, then images, then "ready". */
    static final class Report {
        String id;
        String subjectId;
        String userId;
        JsonObject metadata;
        final List<Image> images = new ArrayList<>();
        boolean ready;
    }

    static final class Image {
        String id;
        String filename;
        String contentType;
        byte[] data;
        String imageType;
    }

    final long accessTokenLifetimeSeconds;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> species = new LinkedHashMap<>();
    final Map<String, JsonObject> animals = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> tracksByAnimal = new HashMap<>();
    final Map<String, JsonObject> places = new LinkedHashMap<>();
    final Map<String, JsonObject> posts = new LinkedHashMap<>();
    final Map<String, JsonObject> hallOfFame = new LinkedHashMap<>();
    final Map<String, JsonObject> qrCodes = new LinkedHashMap<>();
    final Map<String, Set<String>> favoritesByUser = new HashMap<>();
    final Map<String, FavoriteGroup> favoriteGroups = new LinkedHashMap<>();
    final Map<String, Fence> fences = new LinkedHashMap<>();
    final Map<String, TriggerConfiguration> triggerConfigurations = new LinkedHashMap<>();
    final Map<String, Session> sessionsByAccessToken = new HashMap<>();
    final Map<String, Session> sessionsByRefreshToken = new HashMap<>();
    final Map<String, Report> sightings = new LinkedHashMap<>();
    final Map<String, Report> reportings = new LinkedHashMap<>();
    final Map<String, Report> tagReports = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();

    private BackendState(long accessTokenLifetimeSeconds) {
        this.accessTokenLifetimeSeconds = accessTokenLifetimeSeconds;
    }

    static BackendState load(InputStream seed) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            BackendState state = new BackendState(root.get("access_token_lifetime_seconds").getAsLong());

            for (JsonElement element : root.getAsJsonArray("users")) {
                JsonObject json = element.getAsJsonObject();
                User user = new User();
                user.id = json.get("id").getAsString();
                user.email = json.get("email").getAsString();
                user.password = json.get("password").getAsString();
                user.firstName = json.get("first_name").getAsString();
                user.lastName = json.get("last_name").getAsString();
                json.getAsJsonArray("roles").forEach(role -> user.roles.add(role.getAsString()));
                json.getAsJsonArray("features").forEach(feature -> user.features.add(feature.getAsString()));
                user.twoFactor = json.get("two_factor").getAsBoolean();
                user.messages = json.getAsJsonArray("messages");
                state.users.put(user.id, user);
            }
            putById(root.getAsJsonArray("species"), state.species);
            for (JsonElement element : root.getAsJsonArray("animals")) {
                JsonObject animal = element.getAsJsonObject().deepCopy();
                String id = animal.get("id").getAsString();
                List<JsonObject> tracks = new ArrayList<>();
                JsonElement trackArray = animal.remove("tracks");
                if (trackArray != null) {
                    trackArray.getAsJsonArray().forEach(track -> tracks.add(track.getAsJsonObject()));
                }
                state.animals.put(id, animal);
                state.tracksByAnimal.put(id, tracks);
            }
            putById(root.getAsJsonArray("places"), state.places);
            putById(root.getAsJsonArray("posts"), state.posts);
            putById(root.getAsJsonArray("hall_of_fame"), state.hallOfFame);
            for (JsonElement element : root.getAsJsonArray("qr_codes")) {
                state.qrCodes.put(element.getAsJsonObject().get("slug").getAsString(), element.getAsJsonObject());
            }
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("favorites").entrySet()) {
                Set<String> ids = state.favoritesOf(entry.getKey());
                entry.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            }
            for (JsonElement element : root.getAsJsonArray("favorite_groups")) {
                JsonObject json = element.getAsJsonObject();
                FavoriteGroup group = new FavoriteGroup();
                group.id = json.get("id").getAsString();
                group.userId = json.get("user_id").getAsString();
                group.name = json.get("name").getAsString();
                group.studyId = json.get("study_id").isJsonNull() ? null : json.get("study_id").getAsString();
                json.getAsJsonArray("animal_ids").forEach(id -> group.animalIds.add(id.getAsString()));
                group.createdAt = OffsetDateTime.parse(json.get("created_at").getAsString());
                group.updatedAt = OffsetDateTime.parse(json.get("updated_at").getAsString());
                state.favoriteGroups.put(group.id, group);
            }
            for (JsonElement element : root.getAsJsonArray("fences")) {
                JsonObject json = element.getAsJsonObject();
                Fence fence = new Fence();
                fence.id = json.get("id").getAsString();
                fence.userId = json.get("user_id").getAsString();
                fence.name = json.get("name").getAsString();
                fence.color = json.get("color").getAsString();
                fence.geoJson = json.get("geojson").toString();
                fence.createdAt = OffsetDateTime.parse(json.get("created_at").getAsString());
                fence.updatedAt = OffsetDateTime.parse(json.get("updated_at").getAsString());
                state.fences.put(fence.id, fence);
                for (JsonElement triggerElement : json.getAsJsonArray("trigger_configurations")) {
                    JsonObject triggerJson = triggerElement.getAsJsonObject();
                    TriggerConfiguration trigger = new TriggerConfiguration();
                    trigger.id = triggerJson.get("id").getAsString();
                    trigger.fenceId = fence.id;
                    trigger.favoriteGroupId = triggerJson.get("favorite_group_id").getAsString();
                    trigger.triggerType = triggerJson.get("trigger_type").getAsInt();
                    trigger.maxTriggersPerDay = triggerJson.get("max_triggers_per_day").getAsInt();
                    state.triggerConfigurations.put(trigger.id, trigger);
                }
            }
            return state;
        }
    }

    private static void putById(JsonArray array, Map<String, JsonObject> target) {
        for (JsonElement element : array) {
            target.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    Set<String> favoritesOf(String userId) {
        return favoritesByUser.computeIfAbsent(userId, key -> new LinkedHashSet<>());
    }

    static boolean isPrivate(JsonObject animal) {
        return animal.has("is_private") && animal.get("is_private").getAsBoolean();
    }

    static boolean hasFeature(User user, String feature) {
        return user != null && user.features.contains(feature);
    }

    /** Public animals are visible to everyone, private ones only to users with private animal access. */
    JsonObject visibleAnimal(String animalId, User user) {
        JsonObject animal = animals.get(animalId);
        if (animal == null || (isPrivate(animal) && !hasFeature(user, FEATURE_PRIVATE_ANIMAL_ACCESS))) {
            return null;
        }
        return animal;
    }

    static OffsetDateTime now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    }
}
