/*
 * Shows a separate empty-state view while the attached adapter has no items, and hides it once
 * items exist. Whenever an adapter is set, the private observer is moved from the old adapter to
 * the new one. Every data-change callback then re-runs the same visibility check. Assigning
 * emptyView alone does not update its visibility, so it should be set before setAdapter or before
 * the next data change.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class EmptyStateRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The view to show when the RecyclerView is empty.
     */
    var emptyView: View? = null

    /**
     * Each callback ignores the position and count arguments and recounts the whole adapter, so
     * inserts, removals, moves and full refreshes are all handled the same way.
     */
    private val observer: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            checkIfEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            checkIfEmpty()
        }
    }

    /**
     * Does nothing when no empty view is set, and returns early without changing visibility when
     * no adapter is set. Otherwise a count of 0 shows the view, and a count of 3 hides it (GONE).
     * The list itself is never hidden.
     */
    private fun checkIfEmpty() {
        emptyView?.let {
            val emptyViewVisible = (adapter?.itemCount ?: return) == 0
            it.isVisible = emptyViewVisible
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the outgoing adapter so its later changes no longer toggle this view's
        // empty state.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        getAdapter()?.registerAdapterDataObserver(observer)

        // Registering an observer does not fire a callback, so the state is checked once here for
        // the adapter's current contents.
        checkIfEmpty()
    }
}
