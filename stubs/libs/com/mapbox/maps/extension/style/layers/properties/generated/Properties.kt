// Stand-in for Mapbox Maps SDK v10 layer property enums (IconAnchor, Visibility).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor(val value: String) {
    CENTER("center"),
    BOTTOM("bottom"),
    TOP_LEFT("top-left")
}

enum class Visibility(val value: String) {
    VISIBLE("visible"),
    NONE("none")
}
