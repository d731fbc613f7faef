// Stand-in for Mapbox Maps SDK v10 style Layer: a layer id, the source it draws and the properties set on it.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String) {

    private val propertyValues = LinkedHashMap<String, Any>()

    /** The paint and layout properties set so far, by their style names (e.g. "fill-color"). */
    val properties: Map<String, Any> get() = propertyValues

    /** The filter set with filter(), or null. */
    var filterValue: Expression? = null
        protected set

    /** The visibility set with visibility(), or null when never set (visible). */
    val visibilityValue: Visibility?
        get() = propertyValues["visibility"] as? Visibility

    protected fun setProperty(name: String, value: Any) {
        propertyValues[name] = value
    }

    open fun visibility(visibility: Visibility): Layer = apply { setProperty("visibility", visibility) }

    override fun toString() = "${javaClass.simpleName}($layerId, source=$sourceId, filter=$filterValue, $propertyValues)"
}
