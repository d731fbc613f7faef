/*
 * Immutable AutoValue record of a report about a place: a local id, an optional backend id, a
 * place id, text, date, an optional location and image URIs. Instances come from the Builder or
 * toBuilder and are converted by the Gson adapter from typeAdapter or by Moshi.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.squareup.moshi.JsonClass;

import java.util.List;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

@JsonClass(generator = "avm", generateAdapter = true)
@AutoValue
public abstract class PlaceReportEntity implements LocalEntity {

    @Override
    public abstract String getId();

    @Nullable
    public abstract String getBackendId();

    public abstract String getPlaceId();

    public abstract String getText();

    public abstract Instant getDate();

    @Nullable
    public abstract LocationEntity getLocation();

    public abstract List<String> getImageUris();

    public static TypeAdapter<PlaceReportEntity> typeAdapter(Gson gson) {
        return new AutoValue_PlaceReportEntity.GsonTypeAdapter(gson);
    }

    /**
     * Returns a builder prefilled with this instance's values, so a copy can be made with a few
     * fields changed.
     */
    public abstract PlaceReportEntity.Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_PlaceReportEntity.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract PlaceReportEntity.Builder setId(String id);

        public abstract PlaceReportEntity.Builder setBackendId(String id);

        public abstract PlaceReportEntity.Builder setPlaceId(String placeId);

        public abstract PlaceReportEntity.Builder setText(String text);

        public abstract PlaceReportEntity.Builder setDate(Instant date);

        public abstract PlaceReportEntity.Builder setLocation(LocationEntity location);

        public abstract PlaceReportEntity.Builder setImageUris(List<String> imageUris);

        public abstract PlaceReportEntity build();

    }

}
