/*
 * Converts species records to and from JSON with Gson, and builds the value object by handing all
 * ten properties to its superclass. The nested adapter reads a JSON object key by key into a
 * SpecieEntity builder, and writes every property back out in a fixed key order. The String,
 * Boolean and Long delegate adapters are fetched from the shared Gson instance on first use and
 * cached in volatile fields, so later reads and writes reuse them.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_SpecieEntity extends $AutoValue_SpecieEntity {

  /**
   * Takes the properties in the superclass's order; of these, iconUrl, iconInactiveUrl,
   * iconLostUrl and imageUrl are the ones marked nullable.
   */
  AutoValue_SpecieEntity(
      String id,
      String name,
      String latinName,
      @Nullable String iconUrl,
      @Nullable String iconInactiveUrl,
      @Nullable String iconLostUrl,
      String contentUrl,
      @Nullable String imageUrl,
      boolean protectedSpecie,
      Long publicAnimalCount) {
    super(
        id,
        name,
        latinName,
        iconUrl,
        iconInactiveUrl,
        iconLostUrl,
        contentUrl,
        imageUrl,
        protectedSpecie,
        publicAnimalCount);
  }

  /**
   * Holds only the Gson instance and the lazily filled delegate caches, so no per-call state
   * carries over between read and write.
   */
  static final class GsonTypeAdapter extends TypeAdapter<SpecieEntity> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled by the first read or write that needs that type;
     * volatile makes a filled value visible to other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SpecieEntity read(JsonReader in) throws IOException {
      // A JSON null in place of the whole object yields a null entity, not an entity built from an
      // empty builder.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      SpecieEntity.Builder builder = SpecieEntity.builder();
      // Keys may arrive in any order; each matching case sets one builder property and then
      // continues to the next key.
      while (in.hasNext()) {
        String name = in.nextName();
        // A key whose value is null leaves that property unset on the builder, so "iconUrl": null
        // reads exactly like a missing iconUrl key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "id":
          {
            // The volatile field is copied into a local so the common path does one volatile read;
            // if two threads both find it null, each fetches an adapter from Gson and the last
            // store wins, and either adapter serves the read.
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setId(localStringAdapter.read(in));
            continue;
          }
          case "name":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setName(localStringAdapter.read(in));
            continue;
          }
          case "latinName":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setLatinName(localStringAdapter.read(in));
            continue;
          }
          case "contentUrl":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setContentUrl(localStringAdapter.read(in));
            continue;
          }
          case "iconUrl":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setIconUrl(localStringAdapter.read(in));
            continue;
          }
          case "iconInactiveUrl":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setIconInactiveUrl(localStringAdapter.read(in));
            continue;
          }
          case "iconLostUrl":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setIconLostUrl(localStringAdapter.read(in));
            continue;
          }
          case "protectedSpecie":
          {
            // protectedSpecie is read as a boxed Boolean, and a JSON null never reaches this point
            // because of the null check above.
            TypeAdapter<Boolean> localBooleanAdapter = this.booleanAdapter;
            if (localBooleanAdapter == null) {
              this.booleanAdapter = localBooleanAdapter = gson.getAdapter(Boolean.class);
            }
            builder.setProtectedSpecie(localBooleanAdapter.read(in));
            continue;
          }
          case "publicAnimalCount":
          {
            TypeAdapter<Long> localLongAdapter = this.longAdapter;
            if (localLongAdapter == null) {
              this.longAdapter = localLongAdapter = gson.getAdapter(Long.class);
            }
            builder.setPublicAnimalCount(localLongAdapter.read(in));
            continue;
          }
          case "imageUrl":
          {
            TypeAdapter<String> localStringAdapter = this.stringAdapter;
            if (localStringAdapter == null) {
              this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
            }
            builder.setImageUrl(localStringAdapter.read(in));
            continue;
          }
        }
        // Reached only for keys that match no case, such as extra fields in the payload; their
        // values are skipped instead of failing the read.
        in.skipValue();
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public void write(JsonWriter out, SpecieEntity value) throws IOException {
      // A null entity is written as a JSON null, which read turns back into a null entity.
      if (value == null) {
        out.nullValue();
        return;
      }
      // Properties are written in an order that differs from the case order in read; because read
      // matches by key name, the JSON still round-trips.
      out.beginObject();
      out.name("id");
      // Null properties are written as explicit JSON nulls rather than left out, and read treats
      // those the same as absent keys.
      if (value.getId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getId());
      }
      out.name("name");
      if (value.getName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getName());
      }
      out.name("latinName");
      if (value.getLatinName() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getLatinName());
      }
      out.name("iconUrl");
      if (value.getIconUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getIconUrl());
      }
      out.name("iconInactiveUrl");
      if (value.getIconInactiveUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getIconInactiveUrl());
      }
      out.name("iconLostUrl");
      if (value.getIconLostUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getIconLostUrl());
      }
      out.name("contentUrl");
      if (value.getContentUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getContentUrl());
      }
      out.name("imageUrl");
      if (value.getImageUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> localStringAdapter = this.stringAdapter;
        if (localStringAdapter == null) {
          this.stringAdapter = localStringAdapter = gson.getAdapter(String.class);
        }
        localStringAdapter.write(out, value.getImageUrl());
      }
      out.name("protectedSpecie");
      // Unlike the other properties, protectedSpecie has no null branch: it is always passed
      // through the Boolean adapter.
      TypeAdapter<Boolean> localBooleanAdapter = this.booleanAdapter;
      if (localBooleanAdapter == null) {
        this.booleanAdapter = localBooleanAdapter = gson.getAdapter(Boolean.class);
      }
      localBooleanAdapter.write(out, value.isProtectedSpecie());
      out.name("publicAnimalCount");
      // publicAnimalCount is a boxed Long, so it can be null here and is then written as a JSON
      // null.
      if (value.getPublicAnimalCount() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Long> localLongAdapter = this.longAdapter;
        if (localLongAdapter == null) {
          this.longAdapter = localLongAdapter = gson.getAdapter(Long.class);
        }
        localLongAdapter.write(out, value.getPublicAnimalCount());
      }
      out.endObject();
    }

    @Override
    public String toString() {
      return "TypeAdapter(SpecieEntity)";
    }
  }
}
