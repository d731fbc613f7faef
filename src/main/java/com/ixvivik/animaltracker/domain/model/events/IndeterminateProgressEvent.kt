package com.ixvivik.animaltracker.domain.model.events

/**
 * Event to indicate whether a progress bar is indeterminately shown or hidden
 */
data class IndeterminateProgressEvent(val desiredState: IndeterminateProgress) {
    /**
     * SHOW and HIDE are the only states, so every SHOW needs a matching HIDE or the indicator
     * stays visible.
     */
    enum class IndeterminateProgress {
        SHOW,
        HIDE,
    }
}
