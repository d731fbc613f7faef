// Stand-in for Mapbox Maps SDK v10 logo plugin (MapView.logo, updateSettings): keeps the settings.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoSettings {
    var position: Int = 0
    var marginLeft: Float = 0f
    var marginTop: Float = 0f
    var marginRight: Float = 0f
    var marginBottom: Float = 0f
}

class LogoPlugin {
    val settings = LogoSettings()

    fun updateSettings(block: LogoSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.logo: LogoPlugin
    get() = getPlugin("logo") { LogoPlugin() }
