/*
 * Converts a FavoriteEntity to and from a one-member JSON object with Moshi. The constructor
 * fetches the String adapter from the supplied Moshi once. fromJson walks the object's members,
 * matches them against OPTIONS and feeds matches to the builder. toJson writes the id member back
 * in the same shape.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class FavoriteEntityJsonAdapter extends JsonAdapter<FavoriteEntity> {

    /**
     * Order matters: selectName returns an index into this array, and the case labels in fromJson
     * rely on those positions.
     */
    private final static String[] NAMES = {"id"};

    private final static JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> idAdapter;

    public FavoriteEntityJsonAdapter(Moshi moshi) {
        // nonNull makes a JSON null id fail with an exception instead of reaching the builder.
        idAdapter = moshi.adapter(String.class).nonNull();
    }

    @Override
    public FavoriteEntity fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        final FavoriteEntity.Builder builder = FavoriteEntity.builder();
        while (reader.hasNext()) {
            final int selectedNameIndex = reader.selectName(OPTIONS);
            switch (selectedNameIndex) {
                case -1:
                    // An unknown member is consumed name first, then value, so the next loop pass
                    // starts at a fresh name.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    builder.setId(idAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public void toJson(JsonWriter writer, FavoriteEntity instance) throws IOException {
        writer.beginObject();
        writer.name("id");
        idAdapter.toJson(writer, instance.getId());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(FavoriteEntity)";
    }

}
