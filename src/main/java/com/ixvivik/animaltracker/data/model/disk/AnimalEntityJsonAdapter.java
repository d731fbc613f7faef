/*
 * Converts AnimalEntity to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed names table by index and decodes the value with a per-field adapter made once in the
 * constructor. It then feeds the value into an AnimalEntity builder and discards unknown keys.
 * toJson always writes the required fields and writes each optional field only when it is
 * non-null, so a null optional is left out rather than written as JSON null. The order of NAMES
 * and the case numbers in fromJson must stay in step.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class AnimalEntityJsonAdapter extends JsonAdapter<AnimalEntity> {
  /**
   * The position of each key in this array is the token selectName returns for it, so "ringId" at
   * index 6 is handled by case 6.
   */
  private static final String[] NAMES = new String[]{"id", "name", "lastLocation", "contentUrl", "imageUrl", "specie", "ringId", "distance24hMeters", "socialUrl", "images", "privateAnimal", "highlighted"};

  /**
   * Built once and shared by every fromJson call.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

  private final JsonAdapter<String> idAdapter;

  private final JsonAdapter<String> nameAdapter;

  private final JsonAdapter<LocationEntity> lastLocationAdapter;

  private final JsonAdapter<String> contentUrlAdapter;

  private final JsonAdapter<String> imageUrlAdapter;

  private final JsonAdapter<SpecieEntity> specieAdapter;

  private final JsonAdapter<String> ringIdAdapter;

  private final JsonAdapter<Integer> distance24hMetersAdapter;

  private final JsonAdapter<String> socialUrlAdapter;

  private final JsonAdapter<List<AnimalImageEntity>> imagesAdapter;

  private final JsonAdapter<Boolean> privateAnimalAdapter;

  private final JsonAdapter<Boolean> highlightedAdapter;

  public AnimalEntityJsonAdapter(Moshi moshi) {
    // nonNull adapters throw on a JSON null for the required fields (id, name, contentUrl and both
    // flags). nullSafe adapters return null for the optional fields and pass it on to the builder.
    this.idAdapter = moshi.adapter(String.class).nonNull();
    this.nameAdapter = moshi.adapter(String.class).nonNull();
    this.lastLocationAdapter = moshi.adapter(LocationEntity.class).nullSafe();
    this.contentUrlAdapter = moshi.adapter(String.class).nonNull();
    this.imageUrlAdapter = moshi.adapter(String.class).nullSafe();
    this.specieAdapter = moshi.adapter(SpecieEntity.class).nullSafe();
    this.ringIdAdapter = moshi.adapter(String.class).nullSafe();
    this.distance24hMetersAdapter = moshi.adapter(Integer.class).nullSafe();
    this.socialUrlAdapter = moshi.adapter(String.class).nullSafe();
    this.imagesAdapter = moshi.<List<AnimalImageEntity>>adapter(Types.newParameterizedType(List.class, AnimalImageEntity.class)).nullSafe();
    // Boolean.TYPE gives the primitive boolean adapter. It is wrapped nonNull so that a JSON null
    // fails here instead of a null being unboxed into setPrivateAnimal.
    this.privateAnimalAdapter = moshi.adapter(Boolean.TYPE).nonNull();
    this.highlightedAdapter = moshi.adapter(Boolean.TYPE).nonNull();
  }

  @Override
  public AnimalEntity fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    AnimalEntity.Builder result = AnimalEntity.builder();
    while (reader.hasNext()) {
      // Returns the index of the key in NAMES, or -1 when the key is not listed. The name is
      // consumed only on a match.
      int _token = reader.selectName(OPTIONS);
      switch (_token) {
        case 0:
          result.setId(idAdapter.fromJson(reader));
          break;
        case 1:
          result.setName(nameAdapter.fromJson(reader));
          break;
        case 2:
          result.setLastLocation(lastLocationAdapter.fromJson(reader));
          break;
        case 3:
          result.setContentUrl(contentUrlAdapter.fromJson(reader));
          break;
        case 4:
          result.setImageUrl(imageUrlAdapter.fromJson(reader));
          break;
        case 5:
          result.setSpecie(specieAdapter.fromJson(reader));
          break;
        case 6:
          result.setRingId(ringIdAdapter.fromJson(reader));
          break;
        case 7:
          result.setDistance24hMeters(distance24hMetersAdapter.fromJson(reader));
          break;
        case 8:
          result.setSocialUrl(socialUrlAdapter.fromJson(reader));
          break;
        case 9:
          result.setImages(imagesAdapter.fromJson(reader));
          break;
        case 10:
          result.setPrivateAnimal(privateAnimalAdapter.fromJson(reader));
          break;
        case 11:
          result.setHighlighted(highlightedAdapter.fromJson(reader));
          break;
        // For an unknown key, skipName consumes it and skipValue discards its whole value, nested
        // objects included, so extra fields in the input do not stop parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    // A key that never appeared is not caught while reading. It is left for result.build() to
    // handle.
    reader.endObject();
    return result.build();
  }

  @Override
  public void toJson(JsonWriter writer, AnimalEntity value) throws IOException {
    writer.beginObject();
    writer.name("id");
    idAdapter.toJson(writer, value.getId());
    writer.name("name");
    nameAdapter.toJson(writer, value.getName());
    // Each optional value is read once into a local and written only when it is non-null, so in
    // the output its key is absent rather than null.
    LocationEntity lastLocation = value.getLastLocation();
    if (lastLocation != null) {
      writer.name("lastLocation");
      lastLocationAdapter.toJson(writer, lastLocation);
    }
    writer.name("contentUrl");
    contentUrlAdapter.toJson(writer, value.getContentUrl());
    String imageUrl = value.getImageUrl();
    if (imageUrl != null) {
      writer.name("imageUrl");
      imageUrlAdapter.toJson(writer, imageUrl);
    }
    SpecieEntity specie = value.getSpecie();
    if (specie != null) {
      writer.name("specie");
      specieAdapter.toJson(writer, specie);
    }
    String ringId = value.getRingId();
    if (ringId != null) {
      writer.name("ringId");
      ringIdAdapter.toJson(writer, ringId);
    }
    Integer distance24hMeters = value.getDistance24hMeters();
    if (distance24hMeters != null) {
      writer.name("distance24hMeters");
      distance24hMetersAdapter.toJson(writer, distance24hMeters);
    }
    String socialUrl = value.getSocialUrl();
    if (socialUrl != null) {
      writer.name("socialUrl");
      socialUrlAdapter.toJson(writer, socialUrl);
    }
    List<AnimalImageEntity> images = value.getImages();
    if (images != null) {
      writer.name("images");
      imagesAdapter.toJson(writer, images);
    }
    // Both flags are always written, because primitives cannot be null.
    writer.name("privateAnimal");
    privateAnimalAdapter.toJson(writer, value.isPrivateAnimal());
    writer.name("highlighted");
    highlightedAdapter.toJson(writer, value.isHighlighted());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "JsonAdapter(AnimalEntity)";
  }
}
