/*
 * Maps PlaceReportEntity to and from a JSON object with Moshi, using one component adapter per
 * member. The constructor resolves these adapters once, including a nested LocationEntity adapter
 * and a List<String> adapter built with Types. fromJson feeds matching members into a
 * PlaceReportEntity.Builder in whatever order they arrive, then calls build(), which fails if a
 * required member was absent. toJson writes the same names and drops backendId and location when
 * they are null.
 */
package com.ixvivik.animaltracker.data.model.disk;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import org.threeten.bp.Instant;

public final class PlaceReportEntityJsonAdapter extends JsonAdapter<PlaceReportEntity> {

    /**
     * The switch in fromJson uses positions in this array, so inserting a name means renumbering
     * the cases.
     */
    private final static String[] NAMES = {"id", "backendId", "placeId", "text", "date", "location", "imageUris"};

    private final static JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<String> backendIdAdapter;
    private final JsonAdapter<String> placeIdAdapter;
    private final JsonAdapter<String> textAdapter;
    private final JsonAdapter<Instant> dateAdapter;
    private final JsonAdapter<LocationEntity> locationAdapter;
    private final JsonAdapter<List<String>> imageUrisAdapter;

    public PlaceReportEntityJsonAdapter(Moshi moshi) {
        // The nonNull adapters throw on a JSON null; only backendId and location use nullSafe,
        // matching the two @Nullable properties of PlaceReportEntity.
        idAdapter = moshi.adapter(String.class).nonNull();
        backendIdAdapter = moshi.adapter(String.class).nullSafe();
        placeIdAdapter = moshi.adapter(String.class).nonNull();
        textAdapter = moshi.adapter(String.class).nonNull();
        dateAdapter = moshi.adapter(Instant.class).nonNull();
        locationAdapter = moshi.adapter(LocationEntity.class).nullSafe();
        // A parameterized type is needed because List.class alone would lose the String element
        // type.
        imageUrisAdapter = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).nonNull();
    }

    @Override
    public PlaceReportEntity fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        final PlaceReportEntity.Builder builder = PlaceReportEntity.builder();
        while (reader.hasNext()) {
            final int selectedNameIndex = reader.selectName(OPTIONS);
            switch (selectedNameIndex) {
                // Members outside NAMES are discarded, name first and then value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated member calls the setter again, so the last occurrence wins.
                    builder.setId(idAdapter.fromJson(reader));
                    break;
                case 1:
                    builder.setBackendId(backendIdAdapter.fromJson(reader));
                    break;
                case 2:
                    builder.setPlaceId(placeIdAdapter.fromJson(reader));
                    break;
                case 3:
                    builder.setText(textAdapter.fromJson(reader));
                    break;
                case 4:
                    builder.setDate(dateAdapter.fromJson(reader));
                    break;
                case 5:
                    builder.setLocation(locationAdapter.fromJson(reader));
                    break;
                case 6:
                    builder.setImageUris(imageUrisAdapter.fromJson(reader));
                    break;
            }
        }
        reader.endObject();
        // For example, input holding only id, placeId and text throws here, because date and
        // imageUris were never set.
        return builder.build();
    }

    @Override
    public void toJson(JsonWriter writer, PlaceReportEntity instance) throws IOException {
        writer.beginObject();
        writer.name("id");
        idAdapter.toJson(writer, instance.getId());
        String backendId = instance.getBackendId();
        // Leaving out null optional members instead of writing null still round-trips: fromJson
        // leaves them unset, and build() accepts that for @Nullable properties.
        if (backendId != null) {
            writer.name("backendId");
            backendIdAdapter.toJson(writer, backendId);
        }
        writer.name("placeId");
        placeIdAdapter.toJson(writer, instance.getPlaceId());
        writer.name("text");
        textAdapter.toJson(writer, instance.getText());
        writer.name("date");
        dateAdapter.toJson(writer, instance.getDate());
        LocationEntity location = instance.getLocation();
        if (location != null) {
            writer.name("location");
            locationAdapter.toJson(writer, location);
        }
        writer.name("imageUris");
        imageUrisAdapter.toJson(writer, instance.getImageUris());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "JsonAdapter(PlaceReportEntity)";
    }
}
