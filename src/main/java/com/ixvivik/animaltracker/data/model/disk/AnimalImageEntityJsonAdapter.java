/*
 * Converts AnimalImageEntity to and from a JSON object with Moshi. fromJson maps each known key by
 * its index in NAMES to a per-field String adapter and fills an AnimalImageEntity builder,
 * skipping unknown keys. build() runs once the object is closed. toJson writes id only when it is
 * non-null and always writes the other four fields.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AnimalImageEntityJsonAdapter extends JsonAdapter<AnimalImageEntity> {
  /**
   * The index of each key here is the case number that handles it in fromJson, so the two must
   * change together.
   */
  private static final String[] NAMES = new String[]{"id", "title", "description", "imageUrl", "thumbUrl"};

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  private final JsonAdapter<String> idAdapter;

  private final JsonAdapter<String> titleAdapter;

  private final JsonAdapter<String> descriptionAdapter;

  private final JsonAdapter<String> imageUrlAdapter;

  private final JsonAdapter<String> thumbUrlAdapter;

  public AnimalImageEntityJsonAdapter(Moshi moshi) {
    // id is the only nullSafe field, so a JSON null passes through as null. The other four
    // adapters are nonNull and throw on a JSON null when reading, and on a null value when
    // writing.
    this.idAdapter = moshi.adapter(String.class).nullSafe();
    this.titleAdapter = moshi.adapter(String.class).nonNull();
    this.descriptionAdapter = moshi.adapter(String.class).nonNull();
    this.imageUrlAdapter = moshi.adapter(String.class).nonNull();
    this.thumbUrlAdapter = moshi.adapter(String.class).nonNull();
  }

  @Override
  public AnimalImageEntity fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    AnimalImageEntity.Builder result = AnimalImageEntity.builder();
    while (reader.hasNext()) {
      int _token = reader.selectName(OPTIONS);
      switch (_token) {
        case 0:
          result.setId(idAdapter.fromJson(reader));
          break;
        case 1:
          result.setTitle(titleAdapter.fromJson(reader));
          break;
        case 2:
          result.setDescription(descriptionAdapter.fromJson(reader));
          break;
        case 3:
          result.setImageUrl(imageUrlAdapter.fromJson(reader));
          break;
        case 4:
          result.setThumbUrl(thumbUrlAdapter.fromJson(reader));
          break;
        // An unmatched key and its whole value are skipped, so extra input fields are ignored.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return result.build();
  }

  @Override
  public void toJson(JsonWriter writer, AnimalImageEntity value) throws IOException {
    writer.beginObject();
    // id is read once and written only when present, so a null id leaves no "id" key in the
    // output.
    String id = value.getId();
    if (id != null) {
      writer.name("id");
      idAdapter.toJson(writer, id);
    }
    // The remaining fields are written unconditionally; a null from any of their getters makes the
    // nonNull adapter throw.
    writer.name("title");
    titleAdapter.toJson(writer, value.getTitle());
    writer.name("description");
    descriptionAdapter.toJson(writer, value.getDescription());
    writer.name("imageUrl");
    imageUrlAdapter.toJson(writer, value.getImageUrl());
    writer.name("thumbUrl");
    thumbUrlAdapter.toJson(writer, value.getThumbUrl());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "JsonAdapter(AnimalImageEntity)";
  }
}
