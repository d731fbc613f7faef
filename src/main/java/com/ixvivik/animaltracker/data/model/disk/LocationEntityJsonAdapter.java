/*
 * Reads and writes LocationEntity as a JSON object with timestamp, latitude and longitude members
 * through Moshi. Component adapters are obtained once in the constructor and reused. fromJson
 * fills a LocationEntity.Builder member by member, so input order doesn't matter, and build()
 * requires both coordinates to have been present. toJson uses the same member names and leaves
 * timestamp out when it is null.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;

public final class LocationEntityJsonAdapter extends JsonAdapter<LocationEntity> {

    /**
     * Positions here must stay aligned with the case labels in fromJson.
     */
    private final static String[] NAMES = {"timestamp", "latitude", "longitude"};

    private final static JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<OffsetDateTime> timestampAdapter;
    private final JsonAdapter<Float> latitudeAdapter;
    private final JsonAdapter<Float> longitudeAdapter;

    public LocationEntityJsonAdapter(Moshi moshi) {
        // nullSafe lets a JSON null timestamp come through as null; the coordinate adapters below
        // reject null with an exception.
        timestampAdapter = moshi.adapter(OffsetDateTime.class).nullSafe();
        latitudeAdapter = moshi.adapter(float.class).nonNull();
        longitudeAdapter =moshi.adapter(float.class).nonNull();
    }

    @Override
    public LocationEntity fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        final LocationEntity.Builder builder = LocationEntity.builder();
        while (reader.hasNext()) {
            final int selectedNameIndex = reader.selectName(OPTIONS);
            switch (selectedNameIndex) {
                // Unrecognised members are skipped by name and value so the next loop pass starts
                // at a fresh name.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    builder.setTimestamp(timestampAdapter.fromJson(reader));
                    break;
                case 1:
                    builder.setLatitude(latitudeAdapter.fromJson(reader));
                    break;
                case 2:
                    builder.setLongitude(longitudeAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public void toJson(JsonWriter writer, LocationEntity instance) throws IOException {
        writer.beginObject();
        OffsetDateTime timestamp = instance.getTimestamp();
        // Omitting the member keeps the output readable by fromJson, which then leaves the
        // timestamp unset.
        if (timestamp != null) {
            writer.name("timestamp");
            timestampAdapter.toJson(writer, timestamp);
        }
        writer.name("latitude");
        latitudeAdapter.toJson(writer, instance.getLatitude());
        writer.name("longitude");
        longitudeAdapter.toJson(writer, instance.getLongitude());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(LocationEntity)";
    }
}
