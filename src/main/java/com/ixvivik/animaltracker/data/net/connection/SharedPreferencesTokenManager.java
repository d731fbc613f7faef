/*
 * Keeps OAuth tokens as one Moshi-serialized JSON string under a single shared preferences key.
 * storeTokens validates a token response, copies its four values into a TokenEntity and saves that
 * as JSON; the getters re-read and re-parse the whole string on every call, returning null when
 * nothing is stored or it cannot be parsed. removeTokens deletes the key, after which both getters
 * return null.
 */
package com.ixvivik.animaltracker.data.net.connection;

import android.content.SharedPreferences;

import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.disk.TokenEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the stored tokens inside the shared preferences.
 */
public class SharedPreferencesTokenManager implements TokenManager {

    /** Key used to store the tokens as JSON in shared preferences. */
    private static final String TOKENS_JSON = "tokens";

    private final SharedPreferences mSharedPreferences;
    /**
     * Checks a token response before it may replace the stored tokens.
     */
    private final TokenValidator mTokenValidator;
    /**
     * Parses raw token responses and converts TokenEntity to and from the stored JSON.
     */
    private final Moshi mMoshi;
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    public SharedPreferencesTokenManager(final SharedPreferences sharedPreferences, final TokenValidator tokenValidator,
            final Moshi moshi) {
        mSharedPreferences = sharedPreferences;
        mTokenValidator = tokenValidator;
        mMoshi = moshi;
    }

    @Override
    public String getAccessToken() {
        final String storedTokens = mSharedPreferences.getString(TOKENS_JSON, null);
        // A missing key means tokens were never stored or have been removed.
        if (storedTokens == null) {
            return null;
        } else {
            final JsonAdapter<TokenEntity> adapter = mMoshi.adapter(TokenEntity.class);
            try {
                // Malformed stored JSON raises IOException, handled below by returning null, the
                // same result as having no tokens.
                final TokenEntity tokenEntity = adapter.fromJson(storedTokens);
                return tokenEntity.accessToken();
            } catch (final IOException e) {
                LOG.warn("Could not read access-token from local storage!");
                return null;
            }
        }
    }

    @Override
    public String getRefreshToken() {
        final String storedTokens = mSharedPreferences.getString(TOKENS_JSON, null);
        if (storedTokens == null) {
            return null;
        } else {
            final JsonAdapter<TokenEntity> adapter = mMoshi.adapter(TokenEntity.class);
            try {
                final TokenEntity tokenEntity = adapter.fromJson(storedTokens);
                return tokenEntity.refreshToken();
            } catch (final IOException e) {
                LOG.warn("Could not read refresh-token from local storage!");
                return null;
            }
        }
    }

    @Override
    public void storeTokens(final TokenRestEntity tokenResponse) throws UnauthorizedException {
        // Runs before any write, so an exception from validation propagates and leaves the
        // previously stored tokens untouched.
        mTokenValidator.validate(tokenResponse);
        LOG.info("tokens successfully validated");

        final TokenEntity tokens = TokenEntity.builder()
                .accessToken(tokenResponse.getAccessToken())
                .refreshToken(tokenResponse.getRefreshToken())
                .expires(tokenResponse.getExpires())
                .tokenType(tokenResponse.getTokenType())
                .build();

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getter already sees the new JSON.
        mSharedPreferences.edit()
                .putString(TOKENS_JSON, mMoshi.adapter(TokenEntity.class).toJson(tokens))
                .apply();
        LOG.info("tokens stored.");
    }

    @Override
    public void removeTokens() {
        mSharedPreferences.edit()
                .remove(TOKENS_JSON)
                .apply();
        LOG.info("tokens removed.");
    }

    @Override
    public void storeTokens(final String tokenResponse) throws UnauthorizedException {
        final JsonAdapter<TokenRestEntity> adapter = mMoshi.adapter(TokenRestEntity.class);
        try {
            // A parse failure is logged and swallowed, so the call returns normally with the
            // stored tokens unchanged, while validation errors from the typed overload still
            // propagate.
            this.storeTokens(adapter.fromJson(tokenResponse));
        } catch (final IOException e) {
            LOG.warn("Could not parse token response!");
        }
    }

    /**
     * True only when a refresh token is stored and not blank; missing or unreadable tokens give
     * false.
     */
    private boolean isUserLoggedIn() {
        return StringUtils.isNotBlank(getRefreshToken());
    }
}
