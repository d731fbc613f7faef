/*
 * Contract for OAuth token storage: read the access and refresh tokens, store them from a typed or
 * raw JSON response, which may be rejected with UnauthorizedException, and remove them.
 */
package com.ixvivik.animaltracker.data.net.connection;

import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.net.v1_0.TokenRestEntity;

/**
 * Interface for implementations of oauth2 credential storage.
 */
public interface TokenManager {

    public String getAccessToken();

    public String getRefreshToken();

    public void storeTokens(TokenRestEntity tokenResponse) throws UnauthorizedException;

    public void storeTokens(String tokenResponse) throws UnauthorizedException;

    public void removeTokens();

}
