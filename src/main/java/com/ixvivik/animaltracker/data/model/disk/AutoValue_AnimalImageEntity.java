/*
 * Converts image records to and from JSON objects with the keys id, title, description, imageUrl
 * and thumbUrl, using a Gson TypeAdapter. The outer class only forwards its five values to its
 * superclass constructor. write emits the keys in a fixed order, and read accepts them in any
 * order, passing each known key to AnimalImageEntity's builder and calling build once the object
 * ends. Both directions share one String adapter, which is fetched from the Gson instance the
 * first time it's needed.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_AnimalImageEntity extends $AutoValue_AnimalImageEntity {

  AutoValue_AnimalImageEntity(
      @Nullable String id,
      String title,
      String description,
      String imageUrl,
      String thumbUrl) {
    super(id, title, description, imageUrl, thumbUrl);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AnimalImageEntity> {
    private final Gson gson;
    /**
     * Starts null and is filled on the first string read or write. It is volatile, so a value
     * cached by one thread is seen by others.
     */
    private volatile TypeAdapter<String> stringAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, AnimalImageEntity object) throws IOException {
      // A null record is written as a JSON null instead of an object, and read turns that back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // A null property is written through nullValue, so the String adapter is never handed null.
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write use the
        // same reference. The first call looks the adapter up in Gson and caches it.
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("title");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("description");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("imageUrl");
      if (object.getImageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getImageUrl());
      }
      jsonWriter.name("thumbUrl");
      if (object.getThumbUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getThumbUrl());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public AnimalImageEntity read(JsonReader jsonReader) throws IOException {
      // The null check must come before beginObject, which would fail on a null token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AnimalImageEntity.Builder builder$ = AnimalImageEntity.builder();
      // Keys may arrive in any order. If a key appears twice, the later value wins because the
      // setter is simply called again.
      while (jsonReader.hasNext()) {
        String name$ = jsonReader.nextName();
        // A JSON null is consumed and the property is left unset on the builder, exactly as if the
        // key were absent. For example, {"id":null,"title":"t"} sets only title.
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
          case "title": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setTitle(stringTypeAdapter.read(jsonReader));
            break;
          }
          case "description": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setDescription(stringTypeAdapter.read(jsonReader));
            break;
          }
          case "imageUrl": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setImageUrl(stringTypeAdapter.read(jsonReader));
            break;
          }
          case "thumbUrl": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setThumbUrl(stringTypeAdapter.read(jsonReader));
            break;
          }
          // skipValue consumes the whole value, including a nested object or array, so extra keys
          // don't stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Runs only after the whole object is consumed, so any check the builder makes for unset
      // properties sees every key that was read.
      return builder$.build();
    }
    @Override
    public String toString() {
      return "TypeAdapter(" + "AnimalImageEntity" + ")";
    }
  }
}
