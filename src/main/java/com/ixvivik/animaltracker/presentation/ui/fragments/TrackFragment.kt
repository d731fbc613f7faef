package com.ixvivik.animaltracker.presentation.ui.fragments

/**
 * The key text is singular while the name is plural; bundles written under this key are read back
 * only by the same string.
 */
private const val BUNDLE_ANIMAL_IDs = "bundle_animal_id"
