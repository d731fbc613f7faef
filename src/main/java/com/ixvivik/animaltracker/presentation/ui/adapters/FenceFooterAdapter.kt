/*
 * Supplies a single static footer row for the fences overview, inflated through view binding; the
 * row carries no data, so binding does nothing.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvivik.animaltracker.presentation.databinding.ListitemFenceFooterBinding

/**
 * An adapter for handling footer list items at the fences overview screen.
 */
class FenceFooterAdapter : RecyclerView.Adapter<FenceFooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListitemFenceFooterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    /**
     * Always exactly one row, whatever else the list shows.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Do nothing
    }

    inner class ViewHolder(val binding: ListitemFenceFooterBinding) : RecyclerView.ViewHolder(binding.root)
}
