/*
 * Reads and writes BlogPostEntity as a JSON object with Moshi. fromJson matches each key against a
 * fixed name table, decodes the value with that property's adapter, passes it to a builder and
 * returns build(); toJson writes the properties in the same order. Five properties must be
 * non-null in both directions, while imageUrl may be null and is then left out.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;

public final class BlogPostEntityJsonAdapter extends JsonAdapter<BlogPostEntity> {

  /**
   * Each name's position is the case number used in fromJson, so reordering this array means
   * renumbering the switch.
   */
  private static final String[] NAMES = new String[] { "id", "title", "intro", "publishedAt", "contentUrl", "imageUrl" };

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of (NAMES);

  private final JsonAdapter<String> idAdapter;

  private final JsonAdapter<String> titleAdapter;

  private final JsonAdapter<String> introAdapter;

  private final JsonAdapter<OffsetDateTime> publishedAtAdapter;

  private final JsonAdapter<String> contentUrlAdapter;

  private final JsonAdapter<String> imageUrlAdapter;

  public BlogPostEntityJsonAdapter(Moshi moshi) {
    // nonNull makes Moshi throw a JsonDataException when this value is null on read or write,
    // instead of passing null along.
    this.idAdapter = moshi.adapter(String.class).nonNull();
    this.titleAdapter = moshi.adapter(String.class).nonNull();
    this.introAdapter = moshi.adapter(String.class).nonNull();
    this.publishedAtAdapter = moshi.adapter(OffsetDateTime.class).nonNull();
    this.contentUrlAdapter = moshi.adapter(String.class).nonNull();
    // nullSafe lets a JSON null come back as a null image URL.
    this.imageUrlAdapter = moshi.adapter(String.class).nullSafe();
  }

  @Override public BlogPostEntity fromJson(JsonReader reader) throws IOException {
    BlogPostEntity.Builder __partialModel = BlogPostEntity.builder();
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          __partialModel.setId(idAdapter.fromJson(reader));
          continue;
        }
        case 1: {
          __partialModel.setTitle(titleAdapter.fromJson(reader));
          continue;
        }
        case 2: {
          __partialModel.setIntro(introAdapter.fromJson(reader));
          continue;
        }
        case 3: {
          __partialModel.setPublishedAt(publishedAtAdapter.fromJson(reader));
          continue;
        }
        case 4: {
          __partialModel.setContentUrl(contentUrlAdapter.fromJson(reader));
          continue;
        }
        case 5: {
          __partialModel.setImageUrl(imageUrlAdapter.fromJson(reader));
          continue;
        }
        // selectName returns -1 for a key not in NAMES without consuming it, so both the name and
        // its value must be skipped to keep the reader aligned.
        case -1: {
          reader.skipName();
          reader.skipValue();
          continue;
        }
      }
    }
    reader.endObject();
    return __partialModel.build();
  }

  @Override public void toJson(JsonWriter writer, BlogPostEntity value) throws IOException {
    writer.beginObject();
    writer.name("id");
    this.idAdapter.toJson(writer, value.getId());
    writer.name("title");
    this.titleAdapter.toJson(writer, value.getTitle());
    writer.name("intro");
    this.introAdapter.toJson(writer, value.getIntro());
    writer.name("publishedAt");
    this.publishedAtAdapter.toJson(writer, value.getPublishedAt());
    writer.name("contentUrl");
    this.contentUrlAdapter.toJson(writer, value.getContentUrl());
    // A null image URL drops the key entirely, so reading that output leaves imageUrl unset on the
    // builder.
    String __v = value.getImageUrl();
    if (__v != null) {
      writer.name("imageUrl");
      this.imageUrlAdapter.toJson(writer, __v);
    }
    writer.endObject();
  }

  @Override public String toString() {
    return "JsonAdapter(" + "BlogPostEntity" + ")";
  }
}
