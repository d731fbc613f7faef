// Stand-in for Mapbox bindgen None (Maps SDK v10): the empty value of an Expected without a result.
package com.mapbox.bindgen;

public final class None {
    private static final None NONE = new None();

    private None() {
    }

    public static None getInstance() {
        return NONE;
    }
}
