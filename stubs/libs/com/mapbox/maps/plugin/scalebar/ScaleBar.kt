// Stand-in for Mapbox Maps SDK v10 scale bar plugin (MapView.scalebar, updateSettings): keeps the settings.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    val settings = ScaleBarSettings()

    fun updateSettings(block: ScaleBarSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.scalebar: ScaleBarPlugin
    get() = getPlugin("scalebar") { ScaleBarPlugin() }
