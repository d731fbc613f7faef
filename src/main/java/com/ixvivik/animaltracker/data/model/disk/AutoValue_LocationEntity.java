/*
 * Converts LocationEntity values to and from JSON objects holding a timestamp and two float
 * coordinates, using a Gson TypeAdapter nested in the concrete value class. The constructor passes
 * all three values to its superclass unchanged. write emits the keys in a fixed order, while read
 * accepts them in any order and feeds each one into a LocationEntity builder. Both directions
 * share lazily filled adapter fields, so whichever call runs first pays for the Gson lookups.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

import org.threeten.bp.OffsetDateTime;

final class AutoValue_LocationEntity extends $AutoValue_LocationEntity {
    AutoValue_LocationEntity(
            @Nullable OffsetDateTime timestamp,
            final float latitude,
            final float longitude
    ) {
        super(timestamp, latitude, longitude);
    }

    /**
     * Holds one Gson instance and caches the adapters it hands out. The cache fields start null
     * and are filled on first use by either write or read.
     */
    static final class GsonTypeAdapter extends TypeAdapter<LocationEntity> {
        private final Gson gson;
        /**
         * Shared by latitude and longitude in both directions. Being volatile, a thread that sees
         * it set also sees the stored adapter; two threads may still both look it up, and the
         * later store replaces the earlier one.
         */
        private volatile TypeAdapter<Float> float__adapter;
        private volatile TypeAdapter<OffsetDateTime> offsetDateTime_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, LocationEntity object) throws IOException {
            // A null entity is written as a bare JSON null rather than an object, which matches
            // the null check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("timestamp");
            if (object.getTimestamp() == null) {
                jsonWriter.nullValue();
            } else {
                // Copying the volatile field into a local costs one volatile read per use. A null
                // local triggers the lookup, and the result is stored in both the local and the
                // field.
                TypeAdapter<OffsetDateTime> offsetDateTime_adapter = this.offsetDateTime_adapter;
                if (offsetDateTime_adapter == null) {
                    this.offsetDateTime_adapter = offsetDateTime_adapter = this.gson.getAdapter(OffsetDateTime.class);
                }
                offsetDateTime_adapter.write(jsonWriter, object.getTimestamp());
            }
            jsonWriter.name("latitude");
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
                this.float__adapter = float__adapter = this.gson.getAdapter(Float.class);
            }
            // The coordinates have no null branch because the constructor takes them as primitive
            // floats. For example, 52.5f is written as "latitude":52.5.
            float__adapter.write(jsonWriter, object.getLatitude());
            jsonWriter.name("longitude");
            float__adapter = this.float__adapter;
            if (float__adapter == null) {
                this.float__adapter = float__adapter = this.gson.getAdapter(Float.class);
            }
            float__adapter.write(jsonWriter, object.getLongitude());
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public LocationEntity read(JsonReader jsonReader) throws IOException {
            // Peeking first lets a JSON null stand for an absent entity: the null is consumed and
            // null is returned before beginObject, which would fail on a null token.
            JsonToken jsonToken = jsonReader.peek();
            if (jsonToken == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            LocationEntity.Builder builder = LocationEntity.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, so its setter is never
                // called. For example, {"timestamp":null,"latitude":1.5} sets only the latitude.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {

                    // Keys may come in any order. A repeated key calls its setter again, so the
                    // last occurrence wins.
                    case "timestamp": {
                        TypeAdapter<OffsetDateTime> offsetDateTime_adapter = this.offsetDateTime_adapter;
                        if (offsetDateTime_adapter == null) {
                            this.offsetDateTime_adapter = offsetDateTime_adapter = this.gson.getAdapter(OffsetDateTime.class);
                        }
                        builder.setTimestamp(offsetDateTime_adapter.read(jsonReader));
                        break;
                    }
                    case "latitude": {
                        TypeAdapter<Float> float__adapter = this.float__adapter;
                        if (float__adapter == null) {
                            this.float__adapter = float__adapter = this.gson.getAdapter(Float.class);
                        }
                        builder.setLatitude(float__adapter.read(jsonReader));
                        break;
                    }
                    case "longitude": {
                        TypeAdapter<Float> float__adapter = this.float__adapter;
                        if (float__adapter == null) {
                            this.float__adapter = float__adapter = this.gson.getAdapter(Float.class);
                        }
                        builder.setLongitude(float__adapter.read(jsonReader));
                        break;
                    }
                    // An unknown key has its whole value skipped, including nested objects or
                    // arrays, so extra fields in stored JSON do not stop the read.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return builder.build();
        }

        @Override
        public String toString() {
            // Fixed label naming the handled type, shown when the adapter is printed.
            return "TypeAdapter(LocationEntity)";
        }
    }
}
