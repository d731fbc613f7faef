/*
 * Immutable AutoValue holder of a refresh token, an access token, a token type and an expires
 * value, created through Builder. Accessors carry no get prefix, and the Builder setters share the
 * property names.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonClass;

@JsonClass(generator = "avm", generateAdapter = true)
@AutoValue
public abstract class TokenEntity {

    public abstract String refreshToken();

    public abstract String accessToken();

    public abstract String tokenType();

    /**
     * A primitive long, so build() fails unless expires was set explicitly.
     */
    public abstract long expires();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder refreshToken(String refreshToken);

        public abstract Builder accessToken(String accessToken);

        public abstract Builder tokenType(String tokenType);

        public abstract Builder expires(long expires);

        public abstract TokenEntity build();
    }

    public static Builder builder() {
        return new AutoValue_TokenEntity.Builder();
    }

}
