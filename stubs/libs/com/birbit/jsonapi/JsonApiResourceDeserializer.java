// Stand-in for the JSON:API library's JsonApiResourceDeserializer: reads one resource object of a given "type" into its class through Gson.
package com.birbit.jsonapi;

import com.birbit.jsonapi.annotations.Relationship;
import com.birbit.jsonapi.annotations.ResourceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JsonApiResourceDeserializer<T> {
    private final String apiType;
    private final Class<T> klass;

    public JsonApiResourceDeserializer(String apiType, Class<T> klass) {
        this.apiType = apiType;
        this.klass = klass;
    }

    String getApiType() {
        return apiType;
    }

    Class<T> getKlass() {
        return klass;
    }

    /**
     * The attributes are read through the context (so the Gson's own adapters apply); then the id
     * and the ids of each annotated relationship are written into their fields.
     */
    T deserialize(JsonObject resource, JsonDeserializationContext context) {
        JsonElement attributes = resource.get("attributes");
        T result = context.deserialize(attributes != null && attributes.isJsonObject() ? attributes : new JsonObject(), klass);
        JsonElement id = resource.get("id");
        JsonObject relationships = resource.has("relationships") && resource.get("relationships").isJsonObject()
                ? resource.getAsJsonObject("relationships") : null;
        for (Class<?> c = klass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(ResourceId.class)) {
                    set(field, result, id == null || id.isJsonNull() ? null : id.getAsString());
                }
                Relationship relationship = field.getAnnotation(Relationship.class);
                if (relationship != null) {
                    JsonElement related = relationships == null ? null : relationships.get(relationship.value());
                    JsonElement data = related != null && related.isJsonObject() ? related.getAsJsonObject().get("data") : null;
                    set(field, result, relatedIds(data, field.getType()));
                }
            }
        }
        return result;
    }

    private static Object relatedIds(JsonElement data, Class<?> fieldType) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonObject()) {
            return idOf(data.getAsJsonObject());
        }
        JsonArray array = data.getAsJsonArray();
        List<String> ids = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            ids.add(idOf(element.getAsJsonObject()));
        }
        if (fieldType.isArray()) {
            return ids.toArray(new String[0]);
        }
        if (Set.class.isAssignableFrom(fieldType)) {
            return new LinkedHashSet<>(ids);
        }
        return ids;
    }

    private static String idOf(JsonObject identifier) {
        JsonElement id = identifier.get("id");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new JsonParseException("cannot set " + field, e);
        }
    }
}
