/*
 * Holds the concrete offline-mode settings value and a Gson TypeAdapter that writes it to and
 * reads it from one JSON object. The adapter resolves each of the nine property names to a JSON
 * key through the Gson field naming strategy. It looks up the per-type adapters for String, the
 * status enum, Double and Integer from the Gson instance only when they are first needed, and
 * caches them in fields shared by write and read. write emits the keys in a fixed order. read
 * accepts them in any order, skips unknown keys and null values, and then calls the constructor
 * once with what it collected.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ryanharter.auto.value.gson.internal.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Concrete value class. Its constructor only forwards the nine values to the superclass
 * constructor.
 */
final class AutoValue_OfflineModeSettingsEntity extends $AutoValue_OfflineModeSettingsEntity {

  AutoValue_OfflineModeSettingsEntity(
      @Nullable String id,
      OfflineModeSettingsDomainModel.OfflineModeStatus status,
      @Nullable Double northEastLat,
      @Nullable Double northEastLng,
      @Nullable Double southWestLat,
      @Nullable Double southWestLng,
      @Nullable Integer minZoom,
      @Nullable Integer maxZoom,
      @Nullable String styleUrl) {
    super(id, status, northEastLat, northEastLng, southWestLat, southWestLng, minZoom, maxZoom, styleUrl);
  }

  /**
   * OfflineModeSettingsEntity.typeAdapter(gson) creates instances of this adapter. A single
   * instance handles both directions and reuses the sub-adapters it has fetched.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<OfflineModeSettingsEntity> {
    private final Gson gson;
    /**
     * Maps each property name to the JSON key used on disk. Under Gson's default identity naming
     * policy, each key equals its property name, for example "northEastLat".
     */
    private final Map<String, String> realFieldNames;
    /**
     * These are lazily filled caches. They are volatile so that an adapter stored by one thread is
     * visible to others, and a race between threads at worst repeats the gson.getAdapter lookup.
     * The Double adapter serves all four corner coordinates, the Integer adapter serves both zoom
     * levels, and the String adapter serves id and styleUrl.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<OfflineModeSettingsDomainModel.OfflineModeStatus> offlineModeStatus_adapter;
    private volatile TypeAdapter<Double> double__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Lists the nine logical property names. renameFields resolves them against
      // $AutoValue_OfflineModeSettingsEntity, the class that declares the backing fields.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("status");
      fieldNames.add("northEastLat");
      fieldNames.add("northEastLng");
      fieldNames.add("southWestLat");
      fieldNames.add("southWestLng");
      fieldNames.add("minZoom");
      fieldNames.add("maxZoom");
      fieldNames.add("styleUrl");
      this.realFieldNames = Util.renameFields($AutoValue_OfflineModeSettingsEntity.class, fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter writer, OfflineModeSettingsEntity object) throws IOException {
      // A null entity is written as a bare JSON null, which read turns back into null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      // Writes the keys in a fixed order: id, status, the four coordinates, the two zoom levels,
      // then styleUrl. A null property goes through nullValue(), so depending on the writer's
      // serializeNulls setting it appears either as key:null or not at all.
      writer.beginObject();
      writer.name(realFieldNames.get("id"));
      if (object.getId() == null) {
        writer.nullValue();
      } else {
        // Reads the volatile field once into a local and asks Gson only if the local is still
        // empty, then stores the result. Using the local means this write call works even if
        // another thread changes the field at the same moment.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = (TypeAdapter<String>)gson.getAdapter(String.class);
        }
        string_adapter.write(writer, object.getId());
      }
      writer.name(realFieldNames.get("status"));
      if (object.getStatus() == null) {
        writer.nullValue();
      } else {
        // The status is an enum, so Gson's enum adapter writes it, which by default uses the
        // constant name or its @SerializedName value.
        TypeAdapter<OfflineModeSettingsDomainModel.OfflineModeStatus> offlineModeStatus_adapter = this.offlineModeStatus_adapter;
        if (offlineModeStatus_adapter == null) {
          this.offlineModeStatus_adapter = offlineModeStatus_adapter = (TypeAdapter<OfflineModeSettingsDomainModel.OfflineModeStatus>)gson.getAdapter(OfflineModeSettingsDomainModel.OfflineModeStatus.class);
        }
        offlineModeStatus_adapter.write(writer, object.getStatus());
      }
      writer.name(realFieldNames.get("northEastLat"));
      if (object.getNorthEastLat() == null) {
        writer.nullValue();
      } else {
        // Reuses the cached Double adapter that the three other coordinates also use.
        TypeAdapter<Double> double__adapter = this.double__adapter;
        if (double__adapter == null) {
          this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
        }
        double__adapter.write(writer, object.getNorthEastLat());
      }
      writer.name(realFieldNames.get("northEastLng"));
      if (object.getNorthEastLng() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Double> double__adapter = this.double__adapter;
        if (double__adapter == null) {
          this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
        }
        double__adapter.write(writer, object.getNorthEastLng());
      }
      writer.name(realFieldNames.get("southWestLat"));
      if (object.getSouthWestLat() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Double> double__adapter = this.double__adapter;
        if (double__adapter == null) {
          this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
        }
        double__adapter.write(writer, object.getSouthWestLat());
      }
      writer.name(realFieldNames.get("southWestLng"));
      if (object.getSouthWestLng() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Double> double__adapter = this.double__adapter;
        if (double__adapter == null) {
          this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
        }
        double__adapter.write(writer, object.getSouthWestLng());
      }
      writer.name(realFieldNames.get("minZoom"));
      if (object.getMinZoom() == null) {
        writer.nullValue();
      } else {
        // Uses the same cached Integer adapter as maxZoom.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = (TypeAdapter<Integer>)gson.getAdapter(Integer.class);
        }
        integer_adapter.write(writer, object.getMinZoom());
      }
      writer.name(realFieldNames.get("maxZoom"));
      if (object.getMaxZoom() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = (TypeAdapter<Integer>)gson.getAdapter(Integer.class);
        }
        integer_adapter.write(writer, object.getMaxZoom());
      }
      writer.name(realFieldNames.get("styleUrl"));
      if (object.getStyleUrl() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = (TypeAdapter<String>)gson.getAdapter(String.class);
        }
        string_adapter.write(writer, object.getStyleUrl());
      }
      writer.endObject();
    }

    @Override
    public OfflineModeSettingsEntity read(JsonReader reader) throws IOException {
      // Every local starts as null, so any key that never appears in the JSON leaves its property
      // null.
      String id = null;
      OfflineModeSettingsDomainModel.OfflineModeStatus status = null;
      Double northEastLat = null;
      Double northEastLng = null;
      Double southWestLat = null;
      Double southWestLng = null;
      Integer minZoom = null;
      Integer maxZoom = null;
      String styleUrl = null;
      // A top-level JSON null yields a null entity rather than an empty one.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Keys may appear in any order. For example,
      // {"id":"a","minZoom":3,"extra":1,"styleUrl":null} gives id "a" and minZoom 3. The "extra"
      // key is skipped, and styleUrl and all the other properties stay null.
      while (reader.hasNext()) {
        String __name__ = reader.nextName();
        // An explicit null value is consumed and ignored, so key:null and a missing key give the
        // same result.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Property names are matched against the names after the field naming strategy
        if (realFieldNames.get("id").equals(__name__)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = (TypeAdapter<String>)gson.getAdapter(String.class);
          }
          id = string_adapter.read(reader);
          continue;
        }
        // The status is read back through the same enum adapter that write used, so the stored
        // constant names must still exist in OfflineModeStatus.
        if (realFieldNames.get("status").equals(__name__)) {
          TypeAdapter<OfflineModeSettingsDomainModel.OfflineModeStatus> offlineModeStatus_adapter = this.offlineModeStatus_adapter;
          if (offlineModeStatus_adapter == null) {
            this.offlineModeStatus_adapter = offlineModeStatus_adapter = (TypeAdapter<OfflineModeSettingsDomainModel.OfflineModeStatus>)gson.getAdapter(OfflineModeSettingsDomainModel.OfflineModeStatus.class);
          }
          status = offlineModeStatus_adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("northEastLat").equals(__name__)) {
          TypeAdapter<Double> double__adapter = this.double__adapter;
          if (double__adapter == null) {
            this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
          }
          northEastLat = double__adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("northEastLng").equals(__name__)) {
          TypeAdapter<Double> double__adapter = this.double__adapter;
          if (double__adapter == null) {
            this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
          }
          northEastLng = double__adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("southWestLat").equals(__name__)) {
          TypeAdapter<Double> double__adapter = this.double__adapter;
          if (double__adapter == null) {
            this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
          }
          southWestLat = double__adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("southWestLng").equals(__name__)) {
          TypeAdapter<Double> double__adapter = this.double__adapter;
          if (double__adapter == null) {
            this.double__adapter = double__adapter = (TypeAdapter<Double>)gson.getAdapter(Double.class);
          }
          southWestLng = double__adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("minZoom").equals(__name__)) {
          TypeAdapter<Integer> integer_adapter = this.integer_adapter;
          if (integer_adapter == null) {
            this.integer_adapter = integer_adapter = (TypeAdapter<Integer>)gson.getAdapter(Integer.class);
          }
          minZoom = integer_adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("maxZoom").equals(__name__)) {
          TypeAdapter<Integer> integer_adapter = this.integer_adapter;
          if (integer_adapter == null) {
            this.integer_adapter = integer_adapter = (TypeAdapter<Integer>)gson.getAdapter(Integer.class);
          }
          maxZoom = integer_adapter.read(reader);
          continue;
        }
        if (realFieldNames.get("styleUrl").equals(__name__)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = (TypeAdapter<String>)gson.getAdapter(String.class);
          }
          styleUrl = string_adapter.read(reader);
          continue;
        }
        // Skips any key that matches no property, together with its whole value, so extra fields
        // do not make parsing fail.
        reader.skipValue();
      }
      reader.endObject();
      // Builds the value directly rather than through builder(), so the UNKNOWN status default
      // does not apply here. A missing status reaches the constructor as null.
      return new AutoValue_OfflineModeSettingsEntity(
          id,
          status,
          northEastLat,
          northEastLng,
          southWestLat,
          southWestLng,
          minZoom,
          maxZoom,
          styleUrl);
    }
  }
}
