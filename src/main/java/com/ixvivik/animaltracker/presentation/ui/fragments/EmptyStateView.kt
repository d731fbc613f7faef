/*
 * Bundles the views of an empty-state display; only the container may be null.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class EmptyStateView(
    val emptyStateContainer: View?,
    val emptyStateText: TextView,
    val emptyStateIcon: ImageView
)
