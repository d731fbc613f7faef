// Stand-in for Mapbox Maps SDK v10 ColorUtils: colour int to the "rgba(r, g, b, a)" string styles use.
package com.mapbox.maps.extension.style.utils

import android.graphics.Color
import java.util.Locale

object ColorUtils {
    @JvmStatic
    fun colorToRgbaString(color: Int): String {
        val alpha = String.format(Locale.US, "%.3f", Color.alpha(color) / 255.0).trimEnd('0').trimEnd('.')
        return "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, ${if (alpha.isEmpty()) "0" else alpha})"
    }
}
