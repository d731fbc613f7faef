/*
 * Immutable AutoValue value for a point with an optional timestamp, built through its Builder and
 * convertible with Gson via typeAdapter or with Moshi. getId derives an identity from the stored
 * values instead of holding one.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.squareup.moshi.JsonClass;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

@JsonClass(generator = "avm", generateAdapter = true)
@AutoValue
public abstract class LocationEntity implements LocalEntity {

    @Nullable
    public abstract OffsetDateTime getTimestamp();

    public abstract float getLatitude();

    public abstract float getLongitude();

    @Override
    public String getId() {
        OffsetDateTime timestamp = getTimestamp();
        // Longitude comes before latitude, and a missing timestamp becomes the text "null": epoch
        // 100, longitude 13.5 and latitude 52.25 give "100_13.5_52.25", and with no timestamp
        // "null_13.5_52.25".
        return (timestamp == null ? null : timestamp.toEpochSecond()) + "_" + getLongitude() + "_" + getLatitude();
    }

    public static Builder builder() {
        return new AutoValue_LocationEntity.Builder();
    }

    public static TypeAdapter<LocationEntity> typeAdapter(Gson gson) {
        return new AutoValue_LocationEntity.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setTimestamp(OffsetDateTime timestamp);

        public abstract Builder setLatitude(float latitude);

        public abstract Builder setLongitude(float longitude);

        public abstract LocationEntity build();
    }

}
