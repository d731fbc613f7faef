/*
 * Converts TrackOfAnimalEntity values to and from JSON for Gson as an object with an id string and
 * a tracks array. Writing always emits both keys, using JSON null for a missing value. Reading
 * fills a builder from whichever known keys carry non-null values, skips the rest and returns
 * builder.build(). The tracks adapter is obtained for Collection of TrackEntity, so each element
 * goes through whatever adapter the Gson instance supplies for TrackEntity.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

final class AutoValue_TrackOfAnimalEntity extends $AutoValue_TrackOfAnimalEntity {
  AutoValue_TrackOfAnimalEntity(
      String id,
      Collection<TrackEntity> tracks) {
    super(id, tracks);
  }

  static final class GsonTypeAdapter extends TypeAdapter<TrackOfAnimalEntity> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Keyed by a parameterized TypeToken so the element type survives erasure; it is filled on
     * first use and then reused by both write and read.
     */
    private volatile TypeAdapter<Collection<TrackEntity>> collection__trackEntity_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackOfAnimalEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("tracks");
      if (object.getTracks() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Collection<TrackEntity>> collection__trackEntity_adapter = this.collection__trackEntity_adapter;
        if (collection__trackEntity_adapter == null) {
          // The cast is unchecked because getParameterized returns a wildcard token; which
          // concrete Collection class read produces is left to Gson.
          this.collection__trackEntity_adapter = collection__trackEntity_adapter = (TypeAdapter<Collection<TrackEntity>>) gson.getAdapter(TypeToken.getParameterized(Collection.class, TrackEntity.class));
        }
        collection__trackEntity_adapter.write(jsonWriter, object.getTracks());
      }
      jsonWriter.endObject();
    }

    @Override
    public TrackOfAnimalEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      TrackOfAnimalEntity.Builder builder = TrackOfAnimalEntity.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A JSON null under any key is consumed and ignored, so {"id":"a","tracks":null} leaves
        // tracks unset on the builder, exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setId(string_adapter.read(jsonReader));
            break;
          }
          case "tracks": {
            TypeAdapter<Collection<TrackEntity>> collection__trackEntity_adapter = this.collection__trackEntity_adapter;
            if (collection__trackEntity_adapter == null) {
              this.collection__trackEntity_adapter = collection__trackEntity_adapter = (TypeAdapter<Collection<TrackEntity>>) gson.getAdapter(TypeToken.getParameterized(Collection.class, TrackEntity.class));
            }
            builder.setTracks(collection__trackEntity_adapter.read(jsonReader));
            break;
          }
          // Unknown keys are skipped together with their whole value.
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
      return "TypeAdapter(TrackOfAnimalEntity)";
    }
  }

}
