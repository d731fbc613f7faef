/*
 * Converts SightingEntity values to and from JSON objects. Each value carries string ids, an
 * animal id, text, an Instant date, an optional email, an optional nested location and a nested
 * survey. A nested Gson TypeAdapter writes the eight keys in a fixed order and reads them in any
 * order into a SightingEntity builder. The location and survey sub-objects are delegated to the
 * adapters Gson supplies for LocationEntity and SurveyEntity, so those adapters decide their JSON
 * shape. Four adapter fields, one per value type, are filled lazily and shared by write and read.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

import org.threeten.bp.Instant;

/**
 * Concrete value class whose constructor passes all eight values, including the nullable
 * backendId, email and location, to its superclass unchanged.
 */
final class AutoValue_SightingEntity extends $AutoValue_SightingEntity {
    AutoValue_SightingEntity(
            final String id,
            @Nullable String backendId,
            final String animalId,
            final String text,
            final Instant date,
            @Nullable String email,
            @Nullable LocationEntity location,
            final SurveyEntity survey
    ) {
        super(id, backendId, animalId, text, date, email, location, survey);
    }

    /**
     * Keeps one cached adapter per value type. The five string fields (id, backendId, animalId,
     * text, email) all share string_adapter, while Instant, LocationEntity and SurveyEntity each
     * get their own field.
     */
    static final class GsonTypeAdapter extends TypeAdapter<SightingEntity> {
        private final Gson gson;
        /**
         * Each cache field is volatile, so a thread that finds it non-null also sees the stored
         * adapter. Two threads may both look one up at first use, and the later store replaces the
         * earlier.
         */
        private volatile TypeAdapter<Instant> instant_adapter;
        private volatile TypeAdapter<LocationEntity> locationEntity_adapter;
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<SurveyEntity> surveyEntity_adapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, SightingEntity object) throws IOException {
            // A null sighting is written as a bare JSON null, which is what read turns back into
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Each key is written even when its value is null, so the output always lists all
            // eight names, for example "email":null when no email is set.
            jsonWriter.name("id");
            if (object.getId() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local. A null local triggers the Gson
                // lookup, and the result is kept in both the local and the field for later calls.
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
            jsonWriter.name("animalId");
            if (object.getAnimalId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getAnimalId());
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
            // The date goes through whatever Instant adapter the Gson instance provides, so its
            // textual form is set by that adapter, not here.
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
            jsonWriter.name("email");
            if (object.getEmail() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getEmail());
            }
            // location and survey are written as nested objects by their own adapters, which also
            // decide how their inner fields and nulls appear.
            jsonWriter.name("location");
            if (object.getLocation() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<LocationEntity> locationEntity_adapter = this.locationEntity_adapter;
                if (locationEntity_adapter == null) {
                    this.locationEntity_adapter = locationEntity_adapter = this.gson.getAdapter(LocationEntity.class);
                }
                locationEntity_adapter.write(jsonWriter, object.getLocation());
            }
            jsonWriter.name("survey");
            if (object.getSurvey() == null) {
                jsonWriter.nullValue();
            } else {
                // survey goes through the same null check as every other field, although only
                // backendId, email and location are marked @Nullable in the constructor.
                TypeAdapter<SurveyEntity> surveyEntity_adapter = this.surveyEntity_adapter;
                if (surveyEntity_adapter == null) {
                    this.surveyEntity_adapter = surveyEntity_adapter = this.gson.getAdapter(SurveyEntity.class);
                }
                surveyEntity_adapter.write(jsonWriter, object.getSurvey());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public SightingEntity read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as a null sighting before
            // beginObject, which would reject a null token.
            JsonToken jsonToken = jsonReader.peek();
            if (jsonToken == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            SightingEntity.Builder builder = SightingEntity.builder();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key with a null value is consumed and skipped, so its setter never runs. For
                // example, {"email":null,"text":"fox"} sets only text, and email stays as the
                // builder left it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch(_name) {

                    // Keys are matched by exact name in any order. A repeated key calls its setter
                    // again, so the last value read wins.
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
                    case "animalId": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        builder.setAnimalId(string_adapter.read(jsonReader));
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
                    case "email": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
                        }
                        builder.setEmail(string_adapter.read(jsonReader));
                        break;
                    }
                    case "location": {
                        TypeAdapter<LocationEntity> locationEntity_adapter = this.locationEntity_adapter;
                        if (locationEntity_adapter == null) {
                            this.locationEntity_adapter = locationEntity_adapter = this.gson.getAdapter(LocationEntity.class);
                        }
                        builder.setLocation(locationEntity_adapter.read(jsonReader));
                        break;
                    }
                    // The survey adapter reads the entire nested object, leaving the reader at the
                    // next key of this object.
                    case "survey": {
                        TypeAdapter<SurveyEntity> surveyEntity_adapter = this.surveyEntity_adapter;
                        if (surveyEntity_adapter == null) {
                            this.surveyEntity_adapter = surveyEntity_adapter = this.gson.getAdapter(SurveyEntity.class);
                        }
                        builder.setSurvey(surveyEntity_adapter.read(jsonReader));
                        break;
                    }
                    // Unrecognised keys have their whole value skipped, nested objects or arrays
                    // included, so extra fields in the input do not stop the read.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject consumes the closing brace. build then assembles the sighting from the
            // setters that ran.
            jsonReader.endObject();
            return builder.build();
        }

        @Override
        public String toString() {
            // Fixed label naming the handled type, shown when the adapter is printed.
            return "TypeAdapter(SightingEntity)";
        }
    }
}
