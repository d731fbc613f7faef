/*
 * Converts between JSON strings and one REST entity type through a single Gson instance, for
 * single objects and for arrays. The subclass passes the entity class to the constructor, and
 * every method parses or writes against that stored class instead of the generic parameter, which
 * is erased at runtime. Single-object calls log how long they took at trace level.
 */
package com.ixvivik.animaltracker.data;

import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * Base mapper to convert JSON content to the corresponding data entity
 *
 * @param <ENTITY> parametrized data entity type
 */
@Deprecated
public abstract class BaseJsonMapper<ENTITY extends BaseRestEntity> {

    /**
     * Created with getClass(), so log lines carry the concrete subclass name and not this base
     * class.
     */
    private final Logger LOG = LoggerFactory.getLogger(getClass());

    protected final Gson gson;
    final Class<ENTITY> entityParameterClass;

    public BaseJsonMapper(Class<ENTITY> entityParameterClass) {
        this.entityParameterClass = entityParameterClass;
        // The builder goes through BaseJsonApiMapper.registerDateTimeAdapter first, and the Gson
        // it creates is reused by every method.
        this.gson = BaseJsonApiMapper.registerDateTimeAdapter(new GsonBuilder()).create();
    }

    public String serialize(ENTITY entity) {
        Instant start = Instant.now();
        String json = gson.toJson(entity, entityParameterClass);
        // Calls getClass() on entity, so entity must be non-null here.
        LOG.trace("[JSON_API serialize] " + entity.getClass().getSimpleName() + ": " + Duration.between(start, Instant.now()).toMillis() + "ms");
        return json;
    }

    public ENTITY deserialize(String json) {
        Instant start = Instant.now();
        // Gson returns null for empty input, so the trace line below names the mapped class
        // rather than the result's class.
        ENTITY entity = gson.fromJson(json, entityParameterClass);
        LOG.trace("[JSON_API deserialize] " + entityParameterClass.getSimpleName() + ": " + Duration.between(start, Instant.now()).toMillis() + "ms");
        return entity;
    }

    public List<ENTITY> deserializeCollection(String json) {
        // A zero-length array is built only to get the runtime ENTITY[] class, because a generic
        // array type cannot be named directly. Gson then parses a JSON array into that class.
        ENTITY[] entityType = (ENTITY[]) Array.newInstance(entityParameterClass, 0);

        ENTITY[] entities = (ENTITY[]) gson.fromJson(json, entityType.getClass());

        if (entities == null) {
            return Lists.newArrayList();
        } else {
            // Arrays.asList returns a fixed-size view of the parsed array, so callers cannot add
            // or remove items, unlike the mutable empty list above.
            return Arrays.asList(entities);
        }
    }

    public String serializeCollection(Collection<ENTITY> entities) {
        ENTITY[] entityType = (ENTITY[]) Array.newInstance(entityParameterClass, 0);

        // toArray() yields Object[], so the ENTITY[] class is passed to tell Gson which element
        // type to write.
        return gson.toJson(entities.toArray(), entityType.getClass());
    }

}
