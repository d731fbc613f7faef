/*
 * Reads and writes TokenEntity as a JSON object with Moshi. The constructor resolves one adapter
 * per member. fromJson fills a TokenEntity.Builder from whichever known members appear and ignores
 * the others. toJson always writes all four members in a fixed order, and since every property is
 * required, build() fails when any member is missing from the input.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class TokenEntityJsonAdapter extends JsonAdapter<TokenEntity> {

    /**
     * Positions must match the case labels in fromJson: 0 refreshToken, 1 accessToken, 2
     * tokenType, 3 expires.
     */
    private final static String[] NAMES = {"refreshToken", "accessToken", "tokenType", "expires"};

    private final static JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> refreshTokenAdapter;
    private final JsonAdapter<String> accessTokenAdapter;
    private final JsonAdapter<String> tokenTypeAdapter;
    private final JsonAdapter<Long> expiresAdapter;

    public TokenEntityJsonAdapter(Moshi moshi) {
        // Every adapter is nonNull, so a JSON null in any member throws instead of reaching the
        // builder.
        refreshTokenAdapter = moshi.adapter(String.class).nonNull();
        accessTokenAdapter = moshi.adapter(String.class).nonNull();
        tokenTypeAdapter = moshi.adapter(String.class).nonNull();
        // Resolving long.class gives a boxed Long adapter whose result is unboxed when passed to
        // expires(long).
        expiresAdapter = moshi.adapter(long.class).nonNull();
    }

    @Override
    public TokenEntity fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        final TokenEntity.Builder builder = TokenEntity.builder();
        while (reader.hasNext()) {
            final int selectedNameIndex = reader.selectName(OPTIONS);
            switch (selectedNameIndex) {
                // Unknown members are skipped name and value, so extra fields don't break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    builder.refreshToken(refreshTokenAdapter.fromJson(reader));
                    break;
                case 1:
                    builder.accessToken(accessTokenAdapter.fromJson(reader));
                    break;
                case 2:
                    builder.tokenType(tokenTypeAdapter.fromJson(reader));
                    break;
                case 3:
                    builder.expires(expiresAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public void toJson(JsonWriter writer, TokenEntity instance) throws IOException {
        writer.beginObject();
        writer.name("refreshToken");
        refreshTokenAdapter.toJson(writer, instance.refreshToken());
        writer.name("accessToken");
        accessTokenAdapter.toJson(writer, instance.accessToken());
        writer.name("tokenType");
        tokenTypeAdapter.toJson(writer, instance.tokenType());
        writer.name("expires");
        expiresAdapter.toJson(writer, instance.expires());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(TokenEntity)";
    }

}
