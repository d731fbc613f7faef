/*
 * Converts a record with a single id property to and from a JSON object holding only that key,
 * using a Gson TypeAdapter. write emits id through a String adapter that is fetched from Gson on
 * first use and cached. read fills FavoriteEntity's builder and calls build once the object ends.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FavoriteEntity extends $AutoValue_FavoriteEntity {

  AutoValue_FavoriteEntity(String id) {
    super(id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<FavoriteEntity> {
    private final Gson gson;
    /**
     * Volatile and filled lazily, so every later read or write reuses the first lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, FavoriteEntity object) throws IOException {
      // A null record becomes a JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public FavoriteEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      FavoriteEntity.Builder builder$ = FavoriteEntity.builder();
      while (jsonReader.hasNext()) {
        String name$ = jsonReader.nextName();
        // A JSON null for id leaves it unset on the builder, exactly as if the key were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name$) {
          case "id": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setId(stringTypeAdapter.read(jsonReader));
            break;
          }
          // Any key other than id is skipped with its whole value, so an object such as
          // {"id":"a","extra":{}} still parses.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return builder$.build();
    }
    @Override
    public String toString() {
      return "TypeAdapter(" + "FavoriteEntity" + ")";
    }
  }
}
