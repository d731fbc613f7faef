package com.ixvivik.animaltracker.presentation.ui.fragments

import android.view.Menu
import android.view.View

/**
 * Fragment with a list that gives way to an empty state (icon and message) when there is nothing
 * to show; the views and menu items named by the subclass are hidden meanwhile.
 */
abstract class BaseFragmentWithEmptyState : BaseFragment() {

    private var emptyStateShown = false

    abstract fun viewsToHideInEmptyState(): List<View?>

    abstract fun emptyStateView(): EmptyStateView

    abstract fun emptyStateIconResourceId(): Int

    abstract fun emptyStateMessageResourceId(): Int

    /**
     * Null hides no menu items.
     */
    abstract fun menuItemIdsToHideInEmptyState(): List<Int?>?

    fun manageEmptyState(showEmptyState: Boolean) {
        emptyStateShown = showEmptyState
        val emptyStateVisibility = if (showEmptyState) View.VISIBLE else View.GONE
        val contentVisibility = if (showEmptyState) View.GONE else View.VISIBLE

        emptyStateView().apply {
            emptyStateText.setText(emptyStateMessageResourceId())
            emptyStateIcon.setImageResource(emptyStateIconResourceId())
            emptyStateContainer?.visibility = emptyStateVisibility
            emptyStateText.visibility = emptyStateVisibility
            emptyStateIcon.visibility = emptyStateVisibility
        }
        viewsToHideInEmptyState().forEach { it?.visibility = contentVisibility }
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menuItemIdsToHideInEmptyState()?.forEach { itemId ->
            itemId?.let { menu.findItem(it)?.isVisible = !emptyStateShown }
        }
    }
}
