/*
 * Navigation helpers: one pair passes a value back to the previous screen through back stack
 * SavedStateHandles, and the other pair navigates only when the current destination allows it.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun <T> Fragment.setNavigationResult(key: String, value: T?) {
    // Does nothing when there is no previous back stack entry.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}

fun <T> Fragment.getNavigationResult(@IdRes id: Int, key: String, onResult: (T) -> Unit) {
    // nothing to observe if the destination is not on the back stack
    val backStackEntry = try {
        findNavController().getBackStackEntry(id)
    } catch (exception: IllegalArgumentException) {
        null
    } ?: return

    // Delivers the result on ON_RESUME of the receiving entry, then removes the key so the same
    // result is not delivered again; a null value is dropped but still removed.
    val observer = LifecycleEventObserver { _, event ->

        if (event == Lifecycle.Event.ON_RESUME && backStackEntry.savedStateHandle.contains(key)) {
            backStackEntry.savedStateHandle.get<T>(key)?.let { onResult(it) }
            backStackEntry.savedStateHandle.remove<T>(key)
        }
    }
    backStackEntry.lifecycle.addObserver(observer)

    // Detaches the observer when this fragment's view is destroyed, so a recreated view does not
    // add a second one.
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            backStackEntry.lifecycle.removeObserver(observer)
        }
    })
}

fun NavController.safeNavigate(direction: NavDirections) {
    val currentDestination = currentDestination
    // Skips directions the current destination has no action for, such as a second tap after
    // already navigating away.
    if(currentDestination?.getAction(direction.actionId) == null) return
    navigate(direction)
}

fun NavController.safeNavigate(currentDestinationId: Int, @IdRes id: Int, args: Bundle? = null) {
    val currentDestination = currentDestination
    // Navigates only while still on the given destination.
    if(currentDestination?.id != currentDestinationId) return
    navigate(id, args)
}
