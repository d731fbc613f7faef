/*
 * Holds one parsed JSON:API document in one of two forms: a success form with data, included
 * resources grouped first by type string and then by id, meta and links, or an error form carrying
 * a list of errors. Typed lookups turn a class into its type string through typeMapping and then
 * index the included map. Both constructors set typeMapping and links; the error form leaves data
 * and meta null and included empty.
 */
package com.birbit.jsonapi;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JsonApiResponse<T> {
    private final List<JsonApiError> errors;
    private final T data;
    private final Map<String, Map<String, ?>> included;
    private final Map<String, Object> meta;
    /**
     * Maps resource classes to the type strings that key the outer level of included.
     */
    private final Map<Class, String> typeMapping;
    private final JsonApiLinks links;

    public JsonApiResponse(T data, Map<String, Map<String, ?>> included,
                           Map<String, Object> meta, Map<Class, String> typeMapping, JsonApiLinks links) {
        this.data = data;
        this.errors = null;
        this.included = included;
        this.meta = meta;
        this.typeMapping = typeMapping;
        this.links = links;
    }

    public JsonApiResponse(List<JsonApiError> errors, Map<Class, String> typeMapping, JsonApiLinks links) {
        this.data = null;
        this.included = Collections.emptyMap();
        this.meta = null;
        this.errors = errors;
        this.typeMapping = typeMapping;
        this.links = links;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns an empty map when the class has no type string, but null when the type is mapped and
     * included has no entry for it.
     */
    @SuppressWarnings("unchecked")
    public <K> Map<String, K> getIncluded(Class<K> key) {
        String typeInMap = typeMapping.get(key);
        if (typeInMap == null) {
            return Collections.emptyMap();
        }
        // The cast is unchecked, so wrong element types only fail when the caller reads a value as
        // K.
        return (Map<String, K>) included.get(typeInMap);
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public List<JsonApiError> getErrors() {
        return errors;
    }

    /**
     * The null check covers a mapped type that has no included resources; an unknown id also
     * yields null.
     */
    public <K> K getIncluded(Class<K> key, String id) {
        Map<String, K> byId = this.getIncluded(key);
        return byId == null ? null : byId.get(id);
    }

    public Map<Class, String> getTypeMapping() {
        return typeMapping;
    }

    /**
     * Untyped access to the included resources.
     * To get typed ones, call getIncluded(Class)
     */
    public Map<String, Map<String, ?>> getIncluded() {
        return included;
    }

    public JsonApiLinks getLinks() {
        return links;
    }
}
