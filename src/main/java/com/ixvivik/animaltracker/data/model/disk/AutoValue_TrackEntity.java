/*
 * Converts TrackEntity values to and from JSON objects for Gson, using the keys id, title, type,
 * stepResolution, secondsPerStep, annotation, locations and animalId. Writing reads each property
 * through its getter and emits every key, with JSON null for a null reference. Reading walks the
 * object's keys in any order, feeds each known one to a TrackEntity builder and returns
 * builder.build(). Both directions share lazily filled adapter fields, so each nested type's
 * adapter is fetched from the Gson instance on first use and then reused.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.domain.model.TrackType;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_TrackEntity extends $AutoValue_TrackEntity {
  AutoValue_TrackEntity(
      String id,
      String title,
      TrackType type,
      TrackStepResolution stepResolution,
      float secondsPerStep,
      @Nullable TrackAnnotationEntity annotation,
      List<LocationEntity> locations,
      String animalId) {
    super(id, title, type, stepResolution, secondsPerStep, annotation, locations, animalId);
  }

  /**
   * Uses the Gson instance only to look up adapters for property types, so adapters registered on
   * that instance for String, the enums, the entities or the list also apply inside a track.
   */
  static final class GsonTypeAdapter extends TypeAdapter<TrackEntity> {

    private final Gson gson;
    /**
     * Each adapter field starts null and is filled on first use. Volatile makes a filled reference
     * visible to other threads; if two threads race, both fetch from gson and the later write
     * replaces the earlier one.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<TrackType> trackType_adapter;
    private volatile TypeAdapter<TrackStepResolution> trackStepResolution_adapter;
    private volatile TypeAdapter<Float> float__adapter;
    private volatile TypeAdapter<TrackAnnotationEntity> trackAnnotationEntity_adapter;
    /**
     * Keyed by a parameterized TypeToken so the LocationEntity element type survives erasure.
     */
    private volatile TypeAdapter<List<LocationEntity>> list__locationEntity_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Emits all eight keys in a fixed order even when a value is null, so the output always has
     * the same shape. A null TrackEntity becomes a bare JSON null rather than an object.
     */
    @Override
    public void write(JsonWriter jsonWriter, TrackEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      if (object.getId() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local so the null check and the write call use one read
        // of it; the same pattern repeats for every property below.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getId());
      }
      jsonWriter.name("title");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("type");
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TrackType> trackType_adapter = this.trackType_adapter;
        if (trackType_adapter == null) {
          this.trackType_adapter = trackType_adapter = gson.getAdapter(TrackType.class);
        }
        trackType_adapter.write(jsonWriter, object.getType());
      }
      jsonWriter.name("stepResolution");
      if (object.getStepResolution() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TrackStepResolution> trackStepResolution_adapter = this.trackStepResolution_adapter;
        if (trackStepResolution_adapter == null) {
          this.trackStepResolution_adapter = trackStepResolution_adapter = gson.getAdapter(TrackStepResolution.class);
        }
        trackStepResolution_adapter.write(jsonWriter, object.getStepResolution());
      }
      jsonWriter.name("secondsPerStep");
      // secondsPerStep is a primitive float, so it has no null branch and is boxed into the Float
      // adapter. Gson's Float adapter rejects NaN and infinities unless the Gson instance allows
      // special floating-point values.
      TypeAdapter<Float> float__adapter = this.float__adapter;
      if (float__adapter == null) {
        this.float__adapter = float__adapter = gson.getAdapter(Float.class);
      }
      float__adapter.write(jsonWriter, object.getSecondsPerStep());
      jsonWriter.name("annotation");
      if (object.getAnnotation() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TrackAnnotationEntity> trackAnnotationEntity_adapter = this.trackAnnotationEntity_adapter;
        if (trackAnnotationEntity_adapter == null) {
          this.trackAnnotationEntity_adapter = trackAnnotationEntity_adapter = gson.getAdapter(TrackAnnotationEntity.class);
        }
        trackAnnotationEntity_adapter.write(jsonWriter, object.getAnnotation());
      }
      jsonWriter.name("locations");
      if (object.getLocations() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<LocationEntity>> list__locationEntity_adapter = this.list__locationEntity_adapter;
        if (list__locationEntity_adapter == null) {
          // getParameterized returns a wildcard TypeToken, so the cast is unchecked; it matches
          // because the token names exactly List of LocationEntity.
          this.list__locationEntity_adapter = list__locationEntity_adapter = (TypeAdapter<List<LocationEntity>>) gson.getAdapter(TypeToken.getParameterized(List.class, LocationEntity.class));
        }
        list__locationEntity_adapter.write(jsonWriter, object.getLocations());
      }
      jsonWriter.name("animalId");
      if (object.getAnimalId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.getAnimalId());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null; otherwise consumes one whole object. A key that appears twice
     * calls its setter twice, so the later value is the one passed last.
     */
    @Override
    public TrackEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      TrackEntity.Builder builder = TrackEntity.builder();
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, leaving that builder property
        // untouched. For example {"id":"t1","annotation":null} reads the same as {"id":"t1"}, so
        // an annotation written as null comes back unset rather than explicitly null.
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
          case "title": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setTitle(string_adapter.read(jsonReader));
            break;
          }
          case "type": {
            TypeAdapter<TrackType> trackType_adapter = this.trackType_adapter;
            if (trackType_adapter == null) {
              this.trackType_adapter = trackType_adapter = gson.getAdapter(TrackType.class);
            }
            builder.setType(trackType_adapter.read(jsonReader));
            break;
          }
          case "stepResolution": {
            TypeAdapter<TrackStepResolution> trackStepResolution_adapter = this.trackStepResolution_adapter;
            if (trackStepResolution_adapter == null) {
              this.trackStepResolution_adapter = trackStepResolution_adapter = gson.getAdapter(TrackStepResolution.class);
            }
            builder.setStepResolution(trackStepResolution_adapter.read(jsonReader));
            break;
          }
          case "secondsPerStep": {
            TypeAdapter<Float> float__adapter = this.float__adapter;
            if (float__adapter == null) {
              this.float__adapter = float__adapter = gson.getAdapter(Float.class);
            }
            // The reader is on a non-null token here, so the Float returned is not null when it
            // reaches the setter.
            builder.setSecondsPerStep(float__adapter.read(jsonReader));
            break;
          }
          case "annotation": {
            TypeAdapter<TrackAnnotationEntity> trackAnnotationEntity_adapter = this.trackAnnotationEntity_adapter;
            if (trackAnnotationEntity_adapter == null) {
              this.trackAnnotationEntity_adapter = trackAnnotationEntity_adapter = gson.getAdapter(TrackAnnotationEntity.class);
            }
            builder.setAnnotation(trackAnnotationEntity_adapter.read(jsonReader));
            break;
          }
          case "locations": {
            TypeAdapter<List<LocationEntity>> list__locationEntity_adapter = this.list__locationEntity_adapter;
            if (list__locationEntity_adapter == null) {
              this.list__locationEntity_adapter = list__locationEntity_adapter = (TypeAdapter<List<LocationEntity>>) gson.getAdapter(TypeToken.getParameterized(List.class, LocationEntity.class));
            }
            builder.setLocations(list__locationEntity_adapter.read(jsonReader));
            break;
          }
          case "animalId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            builder.setAnimalId(string_adapter.read(jsonReader));
            break;
          }
          // Unknown keys have their whole value skipped, nested objects or arrays included, so
          // extra fields in stored JSON do not stop the read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, leaving the reader just after this object for whatever
      // encloses it.
      jsonReader.endObject();
      return builder.build();
    }

    @Override
    public String toString() {
      return "TypeAdapter(TrackEntity)";
    }
  }

}
