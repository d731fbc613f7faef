/*
 * Converts UserProfileEntity values to and from JSON objects for Gson with the keys id, firstName,
 * lastName, email and messages. Writing emits all five keys in that order, with JSON null for any
 * null property. Reading accepts the keys in any order, passes each non-null known value to the
 * matching builder setter and returns builder.build(). The four string properties share one cached
 * String adapter, while messages use a separate cached adapter for List of
 * UserProfileMessageEntity.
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

final class AutoValue_UserProfileEntity extends $AutoValue_UserProfileEntity {
  AutoValue_UserProfileEntity(
      String id,
      String firstName,
      String lastName,
      String email,
      List<UserProfileMessageEntity> messages) {
    super(id, firstName, lastName, email, messages);
  }

  /**
   * Uses the Gson instance only for adapter lookup, so adapters registered on it for String or
   * UserProfileMessageEntity take effect inside a profile.
   */
  static final class GsonTypeAdapter extends TypeAdapter<UserProfileEntity> {

    private final Gson gson;
    /**
     * Shared by all four string properties in both directions. It starts null, is set from gson on
     * first use, and is volatile so other threads see the stored reference.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<UserProfileMessageEntity>> list__userProfileMessageEntity_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null profile is written as a bare JSON null. Otherwise every key is written even when its
     * value is null; a profile with no email, for example, gives "email":null.
     */
    @Override
    public void write(JsonWriter jsonWriter, UserProfileEntity object) throws IOException {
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
      jsonWriter.name("firstName");
      if (object.getFirstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getFirstName());
      }
      jsonWriter.name("lastName");
      if (object.getLastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getLastName());
      }
      jsonWriter.name("email");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getEmail());
      }
      jsonWriter.name("messages");
      if (object.getMessages() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local keeps the null check and the write call on
        // the same reference.
        TypeAdapter<List<UserProfileMessageEntity>> list__userProfileMessageEntity_adapter = this.list__userProfileMessageEntity_adapter;
        if (list__userProfileMessageEntity_adapter == null) {
          // getParameterized yields a wildcard TypeToken, so this cast is unchecked; it matches
          // because the token names List of UserProfileMessageEntity.
          this.list__userProfileMessageEntity_adapter = list__userProfileMessageEntity_adapter = (TypeAdapter<List<UserProfileMessageEntity>>) gson.getAdapter(TypeToken.getParameterized(List.class, UserProfileMessageEntity.class));
        }
        list__userProfileMessageEntity_adapter.write(jsonWriter, object.getMessages());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null; otherwise consumes exactly one object, so the reader ends just
     * past its closing brace.
     */
    @Override
    public UserProfileEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      UserProfileEntity.Builder builder = UserProfileEntity.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // Null values are skipped before the switch, so an "email":null written by write comes
        // back as an unset email rather than an explicit null, and no setter is ever handed a JSON
        // null.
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
          case "firstName": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setFirstName(string_adapter.read(jsonReader));
            break;
          }
          case "lastName": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setLastName(string_adapter.read(jsonReader));
            break;
          }
          case "email": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setEmail(string_adapter.read(jsonReader));
            break;
          }
          case "messages": {
            TypeAdapter<List<UserProfileMessageEntity>> list__userProfileMessageEntity_adapter = this.list__userProfileMessageEntity_adapter;
            if (list__userProfileMessageEntity_adapter == null) {
              this.list__userProfileMessageEntity_adapter = list__userProfileMessageEntity_adapter = (TypeAdapter<List<UserProfileMessageEntity>>) gson.getAdapter(TypeToken.getParameterized(List.class, UserProfileMessageEntity.class));
            }
            // A repeated messages key calls setMessages again with the later list.
            builder.setMessages(list__userProfileMessageEntity_adapter.read(jsonReader));
            break;
          }
          // Keys other than the five known ones are skipped with their whole value, nested content
          // included.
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
      return "TypeAdapter(UserProfileEntity)";
    }
  }

}
