/*
 * Builds one Gson instance that knows six JSON:API resource types and the ThreeTen date adapters,
 * then uses it to turn a response body into a JsonApiResponse whose data is a list of entities.
 * The constructor must finish registering every deserializer before create() freezes the
 * configuration. It times its own setup and logs the result at trace level.
 */
package com.ixvivik.animaltracker.data;

import com.birbit.jsonapi.JsonApiDeserializer;
import com.birbit.jsonapi.JsonApiResourceDeserializer;
import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.model.net.v1_0.AnimalRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.BlogPostRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.FavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SpecieRestEntity;
import com.ixvivik.animaltracker.data.model.net.v2_0.TrackRestEntity;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.aaronhe.threetengson.ThreeTenGsonAdapter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class BaseJsonApiMapper {

    private final Logger LOG = LoggerFactory.getLogger(BaseJsonApiMapper.class);

    private final Gson gson;

    public BaseJsonApiMapper() {
        Instant startTime = Instant.now();

        // Each deserializer binds a JSON:API type name to the entity class built for resources of
        // that type.
        JsonApiResourceDeserializer<AnimalRestEntity> animal = new JsonApiResourceDeserializer<>("animal", AnimalRestEntity.class);
        JsonApiResourceDeserializer<SpecieRestEntity> specie = new JsonApiResourceDeserializer<>("specie", SpecieRestEntity.class);
        JsonApiResourceDeserializer<TrackRestEntity> track = new JsonApiResourceDeserializer<>("track", TrackRestEntity.class);
        JsonApiResourceDeserializer<BlogPostRestEntity> blogPost = new JsonApiResourceDeserializer<>("post", BlogPostRestEntity.class);
        JsonApiResourceDeserializer<FavoriteRestEntity> favorite = new JsonApiResourceDeserializer<>("favorite", FavoriteRestEntity.class);
        JsonApiResourceDeserializer<PlaceRestEntity> place = new JsonApiResourceDeserializer<>("place", PlaceRestEntity.class);

        gson = JsonApiDeserializer.register(
                registerDateTimeAdapter(new GsonBuilder()),
                animal,
                specie,
                track,
                blogPost,
                favorite,
                place
        ).create();

        Duration runTime = Duration.between(startTime, Instant.now());
        LOG.trace("[JSON_API API] ctor: " + runTime.toMillis() + "ms");
    }

    /**
     * Public and static, and it returns the same builder, so it can be chained straight into the
     * register call as the constructor does.
     */
    public static GsonBuilder registerDateTimeAdapter(GsonBuilder gsonBuilder) {
        ThreeTenGsonAdapter.registerLocalDate(gsonBuilder);
        ThreeTenGsonAdapter.registerOffsetDateTime(gsonBuilder);
        return gsonBuilder;
    }

    public <ENTITY extends BaseRestEntity> JsonApiResponse<List<ENTITY>> deserialize(String response){
        // Data is read as Object[] because each element's class depends on its own resource type.
        // The anonymous TypeToken keeps the generic type that erasure would otherwise drop.
        final JsonApiResponse<Object[]> jsonApiResponse = gson.fromJson(response, new TypeToken<JsonApiResponse<Object[]>>() {}.getType());
        // A response without data, such as an error document, is returned as is through a raw
        // cast, so its data stays null.
        if (jsonApiResponse.getData() == null) {
            //noinspection unchecked
            return (JsonApiResponse) jsonApiResponse;
        }
        final List<ENTITY> dataList = Lists.newArrayList();
        // The cast to ENTITY is erased and checks nothing here. A mismatched element only fails
        // with a ClassCastException once the caller uses it as ENTITY.
        for (Object object : jsonApiResponse.getData()){
            //noinspection unchecked
            dataList.add((ENTITY) object);
        }
        // Rebuilds the response in the success form, copying included, meta, type mapping and
        // links. In this form the errors field is null.
        return new JsonApiResponse<>(
                dataList,
                jsonApiResponse.getIncluded(),
                jsonApiResponse.getMeta(),
                jsonApiResponse.getTypeMapping(),
                jsonApiResponse.getLinks()
        );
    }
}
