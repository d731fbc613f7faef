// Stand-in for the JSON:API library's JsonApiLinks: the top-level "links" object of a document.
package com.birbit.jsonapi;

import java.util.Collections;
import java.util.Map;

public class JsonApiLinks {
    private final Map<String, String> links;

    public JsonApiLinks(Map<String, String> links) {
        this.links = Collections.unmodifiableMap(links);
    }

    /**
     * The link of the given name (e.g. "self", "next"), or null.
     */
    public String get(String name) {
        return links.get(name);
    }
}
