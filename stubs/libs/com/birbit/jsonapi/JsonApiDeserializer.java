// Stand-in for the JSON:API library's JsonApiDeserializer: registers a Gson deserializer that reads JSON:API documents (data, included, meta, links, errors) into JsonApiResponse.
package com.birbit.jsonapi;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonApiDeserializer implements JsonDeserializer<JsonApiResponse<?>> {
    private final Map<String, JsonApiResourceDeserializer<?>> deserializers = new HashMap<>();
    private final Map<Class, String> typeMapping = new HashMap<>();

    private JsonApiDeserializer(JsonApiResourceDeserializer<?>... resourceDeserializers) {
        for (JsonApiResourceDeserializer<?> deserializer : resourceDeserializers) {
            deserializers.put(deserializer.getApiType(), deserializer);
            typeMapping.put(deserializer.getKlass(), deserializer.getApiType());
        }
    }

    /**
     * Adds the document deserializer for the given resource types to the builder and returns it.
     */
    public static GsonBuilder register(GsonBuilder gsonBuilder, JsonApiResourceDeserializer<?>... resourceDeserializers) {
        return gsonBuilder.registerTypeHierarchyAdapter(JsonApiResponse.class, new JsonApiDeserializer(resourceDeserializers));
    }

    @Override
    public JsonApiResponse<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject document = json.getAsJsonObject();
        JsonApiLinks links = readLinks(document.get("links"));
        if (document.has("errors")) {
            List<JsonApiError> errors = context.deserialize(document.get("errors"), new TypeToken<List<JsonApiError>>() {}.getType());
            return new JsonApiResponse<>(errors, typeMapping, links);
        }

        Map<String, Map<String, ?>> included = new HashMap<>();
        for (String apiType : deserializers.keySet()) {
            included.put(apiType, new LinkedHashMap<String, Object>());
        }
        JsonElement includedJson = document.get("included");
        if (includedJson != null && includedJson.isJsonArray()) {
            for (JsonElement element : includedJson.getAsJsonArray()) {
                JsonObject resource = element.getAsJsonObject();
                Object value = readResource(resource, context);
                if (value != null) {
                    //noinspection unchecked
                    ((Map<String, Object>) included.get(resource.get("type").getAsString()))
                            .put(resource.get("id").getAsString(), value);
                }
            }
        }

        Map<String, Object> meta = null;
        JsonElement metaJson = document.get("meta");
        if (metaJson != null && metaJson.isJsonObject()) {
            meta = context.deserialize(metaJson, new TypeToken<Map<String, Object>>() {}.getType());
        }

        Object data = readData(document.get("data"), dataType(typeOfT), context);
        return new JsonApiResponse<>(data, included, meta, typeMapping, links);
    }

    private static Type dataType(Type typeOfT) {
        if (typeOfT instanceof ParameterizedType) {
            return ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    /**
     * Single and array data both fit any requested shape: an array type gets an array, a
     * collection type a list, any other type the single resource (the first of an array).
     */
    private Object readData(JsonElement dataJson, Type dataType, JsonDeserializationContext context) {
        List<Object> resources = new ArrayList<>();
        boolean isArray = dataJson != null && dataJson.isJsonArray();
        if (isArray) {
            for (JsonElement element : dataJson.getAsJsonArray()) {
                Object value = readResource(element.getAsJsonObject(), context);
                if (value != null) {
                    resources.add(value);
                }
            }
        } else if (dataJson != null && dataJson.isJsonObject()) {
            Object value = readResource(dataJson.getAsJsonObject(), context);
            if (value != null) {
                resources.add(value);
            }
        }

        Class<?> componentType = null;
        if (dataType instanceof GenericArrayType) {
            componentType = rawType(((GenericArrayType) dataType).getGenericComponentType());
        } else if (dataType instanceof Class && ((Class<?>) dataType).isArray()) {
            componentType = ((Class<?>) dataType).getComponentType();
        }
        if (componentType != null) {
            Object array = Array.newInstance(componentType, resources.size());
            for (int i = 0; i < resources.size(); i++) {
                Array.set(array, i, resources.get(i));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(rawType(dataType))) {
            return resources;
        }
        if (dataJson == null || dataJson.isJsonNull()) {
            return null;
        }
        return isArray ? resources : (resources.isEmpty() ? null : resources.get(0));
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    /**
     * A resource of a type that has no registered deserializer is skipped (null).
     */
    private Object readResource(JsonObject resource, JsonDeserializationContext context) {
        JsonElement type = resource.get("type");
        JsonApiResourceDeserializer<?> deserializer = type == null ? null : deserializers.get(type.getAsString());
        if (deserializer == null) {
            return null;
        }
        return deserializer.deserialize(resource, context);
    }

    private static JsonApiLinks readLinks(JsonElement linksJson) {
        if (linksJson == null || !linksJson.isJsonObject()) {
            return null;
        }
        Map<String, String> links = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : linksJson.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                links.put(entry.getKey(), value.getAsString());
            } else if (value.isJsonObject() && value.getAsJsonObject().has("href")) {
                links.put(entry.getKey(), value.getAsJsonObject().get("href").getAsString());
            }
        }
        return new JsonApiLinks(links);
    }
}
