// Stand-in for Sceneform's Material: keeps the textures set on it by parameter name.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Texture> textures = new HashMap<>();

    public void setTexture(String name, Texture texture) {
        textures.put(name, texture);
    }

    public Texture getTexture(String name) {
        return textures.get(name);
    }
}
