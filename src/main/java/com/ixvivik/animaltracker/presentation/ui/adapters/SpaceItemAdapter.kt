/*
 * Supplies exactly one item: a full-width strip that is spacingVerticalPx pixels tall and filled
 * with the lighterGray color, for use as a spacer in a list. It has no data, so binding does
 * nothing.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.presentation.R

class SpaceItemAdapter(
    private val spacingVerticalPx: Int
) :
    RecyclerView.Adapter<SpaceItemAdapter.SpaceItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SpaceItemViewHolder {
        return SpaceItemViewHolder(FrameLayout(parent.context).apply {
            // For example, a spacingVerticalPx of 24 gives a strip 24 pixels tall that is as wide
            // as the parent.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacingVerticalPx)
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighterGray
                )
            )
        })
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: SpaceItemViewHolder, position: Int) {

    }

    inner class SpaceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
