/*
 * Converts PlaceReportEntity values to and from JSON objects. Each value is a report with string
 * ids, text, an Instant date, an optional nested location and a list of image URI strings. A
 * nested Gson TypeAdapter writes the seven keys in a fixed order and reads them in any order into
 * a PlaceReportEntity builder. The location sub-object is handed to whatever adapter Gson returns
 * for LocationEntity, so its JSON shape is decided there. Four adapter fields, one per value type,
 * are looked up lazily and shared by both directions.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

/**
 * Concrete value class whose constructor passes all seven values, including the nullable backendId
 * and location, to its superclass unchanged.
 */
final class AutoValue_PlaceReportEntity extends $AutoValue_PlaceReportEntity {
    AutoValue_PlaceReportEntity(
            final String id,
            @Nullable String backendId,
            final String placeId,
            final String text,
            final Instant date,
            @Nullable LocationEntity location,
            final List<String> imageUris
    ) {
        super(id, backendId, placeId, text, date, location, imageUris);
    }

    /**
     * Caches one adapter per distinct value type rather than per field, so id, backendId, placeId
     * and text all reuse string_adapter once it has been looked up.
     */
    static final class GsonTypeAdapter extends TypeAdapter<PlaceReportEntity> {
        private final Gson gson;
        private volatile TypeAdapter<Instant> instant_adapter;
        /**
         * Holds an adapter for the full List<String> type, so that list elements are read back as
         * strings. Asking Gson by the raw List class alone would lose the element type.
         */
        private volatile TypeAdapter<List<String>> list__string_adapter;
        private volatile TypeAdapter<LocationEntity> locationEntity_adapter;
        private volatile TypeAdapter<String> string_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, PlaceReportEntity object) throws IOException {
            // A null report is written as a bare JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Every key is written even when its value is null, so the output always carries all
            // seven names; a report without a backend id produces "backendId":null.
            jsonWriter.name("id");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile cache once into a local. If it is still empty, the adapter is
                // looked up from Gson and stored in both places; a race only repeats the lookup.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getId());
            }
            jsonWriter.name("backendId");
            if (object.getBackendId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getBackendId());
            }
            jsonWriter.name("placeId");
            if (object.getPlaceId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getPlaceId());
            }
            jsonWriter.name("text");
            if (object.getText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getText());
            }
            jsonWriter.name("date");
            if (object.getDate() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Instant> instant_adapter = this.instant_adapter;
                if (instant_adapter == null) {
                    this.instant_adapter = instant_adapter = this.gson.getAdapter(Instant.class);
                }
                instant_adapter.write(jsonWriter, object.getDate());
            }
            jsonWriter.name("location");
            if (object.getLocation() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<LocationEntity> locationEntity_adapter = this.locationEntity_adapter;
                if (locationEntity_adapter == null) {
                    // The nested location is written by the adapter Gson supplies for
                    // LocationEntity, so its keys and null handling come from that adapter, not
                    // from this one.
                    this.locationEntity_adapter = locationEntity_adapter = this.gson.getAdapter(LocationEntity.class);
                }
                locationEntity_adapter.write(jsonWriter, object.getLocation());
            }
            jsonWriter.name("imageUris");
            if (object.getImageUris() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
                if (list__string_adapter == null) {
                    // TypeToken.getParameterized builds the List<String> type at runtime. Gson
                    // returns a wildcard-typed adapter for it, so the cast is unchecked, which is
                    // why both write and read suppress that warning.
                    this.list__string_adapter = list__string_adapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                }
                list__string_adapter.write(jsonWriter, object.getImageUris());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public PlaceReportEntity read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and turned into a null report before beginObject
            // is reached, since beginObject would reject a null token.
            JsonToken jsonToken = jsonReader.peek();
            if (jsonToken == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            PlaceReportEntity.Builder builder = PlaceReportEntity.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are skipped rather than passed to a setter. As a result,
                // "backendId":null written by write is read back by leaving backendId unset on the
                // builder instead of setting it to null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {

                    // Keys are matched by exact name in any order. A duplicated key calls its
                    // setter twice, and the last value wins.
                    case "id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        builder.setId(string_adapter.read(jsonReader));
                        break;
                    }
                    case "backendId": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        builder.setBackendId(string_adapter.read(jsonReader));
                        break;
                    }
                    case "placeId": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        builder.setPlaceId(string_adapter.read(jsonReader));
                        break;
                    }
                    case "text": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        builder.setText(string_adapter.read(jsonReader));
                        break;
                    }
                    case "date": {
                        TypeAdapter<Instant> instant_adapter = this.instant_adapter;
                        if (instant_adapter == null) {
                            this.instant_adapter = instant_adapter = this.gson.getAdapter(Instant.class);
                        }
                        builder.setDate(instant_adapter.read(jsonReader));
                        break;
                    }
                    // Delegates the whole nested object to the LocationEntity adapter, which
                    // consumes it up to its closing brace before this loop moves to the next key.
                    case "location": {
                        TypeAdapter<LocationEntity> locationEntity_adapter = this.locationEntity_adapter;
                        if (locationEntity_adapter == null) {
                            this.locationEntity_adapter = locationEntity_adapter = this.gson.getAdapter(LocationEntity.class);
                        }
                        builder.setLocation(locationEntity_adapter.read(jsonReader));
                        break;
                    }
                    // A JSON array such as ["a","b"] becomes a two-element list, and [] becomes an
                    // empty list; "imageUris":null never reaches this case because of the null
                    // skip above.
                    case "imageUris": {
                        TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
                        if (list__string_adapter == null) {
                            this.list__string_adapter = list__string_adapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                        }
                        builder.setImageUris((List<String>) list__string_adapter.read(jsonReader));
                        break;
                    }
                    // Any other key has its value skipped whole, nested structures included, so
                    // unknown fields in the input are ignored.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject consumes the closing brace. build then assembles the report from whichever
            // setters ran during the loop.
            jsonReader.endObject();
            return builder.build();
        }

        @Override
        public String toString() {
            // Fixed label naming the handled type, shown when the adapter is printed.
            return "TypeAdapter(PlaceReportEntity)";
        }
    }
}
