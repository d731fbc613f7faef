package com.ixvivik.animaltracker.presentation.ui.viewmodels

import com.mapbox.maps.LayerPosition

/**
 * Place a layer above another one with a given ID
 */
class AboveLayerPosition(private val aboveId: String) {
    /**
     * Only the "above" slot of LayerPosition is set; "below" and index stay null.
     */
    val position = LayerPosition(aboveId, null, null)
}
