// Stand-in for Mapbox Maps SDK v10 attribution plugin (MapView.attribution, updateSettings): keeps the settings.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionSettings {
    var position: Int = 0
    var marginLeft: Float = 0f
    var marginTop: Float = 0f
    var marginRight: Float = 0f
    var marginBottom: Float = 0f
}

class AttributionPlugin {
    val settings = AttributionSettings()

    fun updateSettings(block: AttributionSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.attribution: AttributionPlugin
    get() = getPlugin("attribution") { AttributionPlugin() }
