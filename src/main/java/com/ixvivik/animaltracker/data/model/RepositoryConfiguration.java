package com.ixvivik.animaltracker.data.model;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

/**
 * Settings the data layer is built with: the app it serves, how long cached entities live and the
 * roles a token must carry.
 */
@AutoValue
public abstract class RepositoryConfiguration {

    /**
     * The app the repositories serve, e.g. "ANIMAL_TRACKER" or "ANIMAL_TAGGER".
     */
    public abstract String getApp();

    /**
     * Seconds after which a cached entity counts as expired.
     */
    public abstract long getCacheExpirationSeconds();

    /**
     * Roles a token must carry; empty when any token is accepted.
     */
    public abstract List<String> getRequiredRoles();

    /**
     * Starts with the defaults, so a configuration built without setters serves the tracker app
     * with a one hour cache and no required roles.
     */
    public static Builder builder() {
        return new AutoValue_RepositoryConfiguration.Builder()
                .setApp("ANIMAL_TRACKER")
                .setCacheExpirationSeconds(60 * 60)
                .setRequiredRoles(Collections.<String>emptyList());
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setApp(String app);

        /**
         * Package-private, like setRequiredRoles. Code outside this package can change only the
         * app and keeps the cache lifetime and roles that builder() sets.
         */
        abstract Builder setCacheExpirationSeconds(long cacheExpirationSeconds);

        abstract Builder setRequiredRoles(List<String> requiredRoles);

        public abstract RepositoryConfiguration build();

    }

}
