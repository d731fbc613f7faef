// Stand-in for Mapbox Maps SDK v10 LayerPosition: where a layer goes (above a layer, below a layer or at an index).
package com.mapbox.maps

data class LayerPosition(val above: String?, val below: String?, val at: Int?)
