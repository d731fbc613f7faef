/*
 * Shows fence trigger configurations in a RecyclerView, one row per configuration, and passes row
 * taps to a listener. The adapter keeps the list object it was given and edits it in place. Each
 * change method first edits that list and then sends the matching RecyclerView notification, so
 * positions seen by the view match the data. Items are matched by id. The ViewHolder fills the
 * title from the favorite group, the subtitle from the daily trigger limit and the icon from the
 * trigger type.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel

/**
 * triggerConfigurationItems is public and mutable, and edits made to it directly send no
 * notification. Only the methods below keep the view in step with it.
 */
class FenceTriggerConfigurationAdapter(
        val triggerConfigurationItems: MutableList<FenceTriggerConfigurationViewModel>,
        private val listener: OnFencesTriggerConfigurationItemClickListener
) : RecyclerView.Adapter<FenceTriggerConfigurationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_fence_trigger_configuration, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(triggerConfigurationItems[position])
    }

    override fun getItemCount(): Int = triggerConfigurationItems.size

    /**
     * Replaces the contents but keeps the same list object, then asks for a full redraw because no
     * per-item changes are worked out.
     */
    fun setItems(items: List<FenceTriggerConfigurationViewModel>) {
        triggerConfigurationItems.clear()
        triggerConfigurationItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Uses the first item whose id matches. An unknown id leaves the list unchanged and sends
     * nothing. It returns the count left either way, for example 3 items with one match gives 2.
     */
    fun removeTriggerConfiguration(triggerConfigurationId: String): Int {
        val pos = triggerConfigurationItems.indexOfFirst { it.id == triggerConfigurationId }.takeIf { it > -1 }
        pos?.let {
            triggerConfigurationItems.removeAt(pos)
            notifyItemRemoved(pos)
        }
        return triggerConfigurationItems.size
    }

    /**
     * Swaps in the new model at the position of the first item with the same id. If no id matches,
     * the update is dropped and nothing is added.
     */
    fun update(updatedTriggerConfiguration: FenceTriggerConfigurationViewModel) {
        val pos = triggerConfigurationItems.indexOfFirst { it.id == updatedTriggerConfiguration.id }.takeIf { it > -1 }
        pos?.let {
            triggerConfigurationItems[pos] = updatedTriggerConfiguration
            notifyItemChanged(pos)
        }
    }

    /**
     * Always appends at the end.
     */
    fun add(addedTriggerConfiguration: FenceTriggerConfigurationViewModel) {
        triggerConfigurationItems.add(addedTriggerConfiguration)
        // When the list was empty before this add, a full redraw is sent instead of an insert at
        // index 0.
        if (triggerConfigurationItems.size == 1) {
            notifyDataSetChanged()
        } else {
            notifyItemInserted(triggerConfigurationItems.lastIndex)
        }
    }


    /**
     * Looks up its three child views once, when it is created, and reuses them on every bind.
     */
    class ViewHolder(
            view: View,
            private val listener: OnFencesTriggerConfigurationItemClickListener
    ) : RecyclerView.ViewHolder(view) {

        private val typeIcon: ImageView = view.findViewById(R.id.trigger_configuration_type_icon)
        private val title: TextView = view.findViewById(R.id.trigger_configuration_title)
        private val subtitle: TextView = view.findViewById(R.id.trigger_configuration_subtitle)

        fun bind(viewModel: FenceTriggerConfigurationViewModel) {
            title.text = viewModel.favoriteGroup.name
            // A value of -1 shows the unlimited text and 0 shows its own text. Any other value,
            // for example 5, is formatted into the limited string.
            subtitle.text = when (viewModel.maxTriggersPerDay) {
                -1 -> itemView.resources.getString(R.string.trigger_conf_max_triggers_per_day_unlimited)
                0 -> itemView.resources.getString(R.string.trigger_conf_max_triggers_per_day_zero)
                else -> itemView.resources.getString(R.string.trigger_conf_max_triggers_per_day_limited, viewModel.maxTriggersPerDay)
            }

            // Only Leaving and Entering set an icon and tint. Any other type changes neither, so
            // the view keeps whatever it showed for the item last bound to it.
            when (viewModel.type) {
                FenceTriggerConfigurationDomainModel.FenceTriggerType.Leaving -> {
                    typeIcon.setImageResource(R.drawable.ic_fence_trigger_configuration_type_leaving)
                    typeIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.orange))
                }
                FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering -> {
                    typeIcon.setImageResource(R.drawable.ic_fence_trigger_configuration_type_entering)
                    typeIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.greenColor))
                }
                else -> Unit
            }

            // The click listener is replaced on every bind, so a recycled row reports the item it
            // shows now.
            itemView.setOnClickListener { listener.onFencesTriggerConfigurationItemClicked(viewModel) }
        }
    }

    interface OnFencesTriggerConfigurationItemClickListener {
        fun onFencesTriggerConfigurationItemClicked(triggerConfiguration: FenceTriggerConfigurationViewModel)
    }
}
