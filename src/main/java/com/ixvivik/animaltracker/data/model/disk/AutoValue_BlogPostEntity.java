/*
 * Converts blog post records to and from JSON objects with the keys id, title, intro, publishedAt,
 * contentUrl and imageUrl, using a Gson TypeAdapter. The outer class only forwards its six values
 * to its superclass constructor. write emits the keys in a fixed order. read accepts them in any
 * order and fills BlogPostEntity's builder before calling build. Strings and the publishedAt
 * timestamp each go through their own adapter, looked up in the Gson instance on first use and
 * cached in a volatile field.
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

final class AutoValue_BlogPostEntity extends $AutoValue_BlogPostEntity {

  AutoValue_BlogPostEntity(
      String id,
      String title,
      String intro,
      OffsetDateTime publishedAt,
      String contentUrl,
      @Nullable String imageUrl) {
    super(id, title, intro, publishedAt, contentUrl, imageUrl);
  }

  static final class GsonTypeAdapter extends TypeAdapter<BlogPostEntity> {
    private final Gson gson;
    /**
     * One String adapter serves the five string properties in both read and write.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached separately because publishedAt needs its own type. Its JSON shape is whatever the
     * OffsetDateTime adapter registered with this Gson produces and accepts.
     */
    private volatile TypeAdapter<OffsetDateTime> offsetDateTimeAdapter;
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, BlogPostEntity object) throws IOException {
      // A null post is written as JSON null, so read can return null for it.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // A null property goes through nullValue instead of the adapter, keeping the adapters free
      // of null inputs.
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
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
      jsonWriter.name("intro");
      if (object.getIntro() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getIntro());
      }
      jsonWriter.name("publishedAt");
      if (object.getPublishedAt() == null) {
        jsonWriter.nullValue();
      } else {
        // This lookup happens only when a non-null publishedAt is written, or when one is read. A
        // Gson with no suitable adapter for OffsetDateTime therefore fails only at that point.
        TypeAdapter<OffsetDateTime> offsetDateTimeTypeAdapter = this.offsetDateTimeAdapter;
        if (offsetDateTimeTypeAdapter == null) {
          this.offsetDateTimeAdapter = offsetDateTimeTypeAdapter = this.gson.getAdapter(OffsetDateTime.class);
        }
        offsetDateTimeTypeAdapter.write(jsonWriter, object.getPublishedAt());
      }
      jsonWriter.name("contentUrl");
      if (object.getContentUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getContentUrl());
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
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public BlogPostEntity read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null without calling beginObject, which would fail on that
      // token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      BlogPostEntity.Builder builder$ = BlogPostEntity.builder();
      // Keys are matched by name, not position. A repeated key overwrites the earlier value
      // through a second setter call.
      while (jsonReader.hasNext()) {
        String name$ = jsonReader.nextName();
        // A JSON null value leaves the property unset, the same as an absent key. For example,
        // {"title":"A","publishedAt":null} sets only title.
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
          case "intro": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setIntro(stringTypeAdapter.read(jsonReader));
            break;
          }
          case "publishedAt": {
            // The timestamp is parsed by the cached OffsetDateTime adapter, which takes the same
            // lazy first-use lookup as the String adapter.
            TypeAdapter<OffsetDateTime> offsetDateTimeTypeAdapter = this.offsetDateTimeAdapter;
            if (offsetDateTimeTypeAdapter == null) {
              this.offsetDateTimeAdapter = offsetDateTimeTypeAdapter = this.gson.getAdapter(OffsetDateTime.class);
            }
            builder$.setPublishedAt(offsetDateTimeTypeAdapter.read(jsonReader));
            break;
          }
          case "contentUrl": {
            TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
            if (stringTypeAdapter == null) {
              this.stringAdapter = stringTypeAdapter = this.gson.getAdapter(String.class);
            }
            builder$.setContentUrl(stringTypeAdapter.read(jsonReader));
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
          // Unrecognized keys are skipped along with their whole value, including nested objects
          // or arrays. For example, "x":[1,2] is dropped.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Called once after endObject, so the builder has seen every key before it decides whether
      // the post is complete.
      return builder$.build();
    }
    @Override
    public String toString() {
      return "TypeAdapter(" + "BlogPostEntity" + ")";
    }
  }
}
