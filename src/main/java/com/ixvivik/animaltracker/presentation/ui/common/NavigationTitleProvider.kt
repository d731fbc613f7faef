/*
 * Declares a title resource id and whether a logo accompanies that title.
 */
package com.ixvivik.animaltracker.presentation.ui.common

interface NavigationTitleProvider {

    val titleResId: Int

    fun showsLogoWithTitle(): Boolean
}
