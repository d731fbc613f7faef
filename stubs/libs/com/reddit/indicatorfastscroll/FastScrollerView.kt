// Stand-in for indicator-fast-scroll's FastScrollerView: a column of the list's distinct indicators; touching one scrolls the RecyclerView to the first item with it.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: ((Int) -> FastScrollItemIndicator?)? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    /** The indicators shown, each with the first adapter position that has it. */
    var itemIndicatorsWithPositions: List<Pair<FastScrollItemIndicator, Int>> = emptyList()
        private set

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updateItemIndicators()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateItemIndicators()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateItemIndicators()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateItemIndicators()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = updateItemIndicators()
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?
    ) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        observeAdapter(recyclerView.adapter)
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (recyclerView.adapter !== observedAdapter) {
                observeAdapter(recyclerView.adapter)
            }
        }
        updateItemIndicators()
    }

    private fun observeAdapter(adapter: RecyclerView.Adapter<*>?) {
        observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
        observedAdapter = adapter
        adapter?.registerAdapterDataObserver(adapterObserver)
    }

    private fun updateItemIndicators() {
        val adapter = recyclerView?.adapter
        val indicatorOf = getItemIndicator ?: return
        val indicators = LinkedHashMap<FastScrollItemIndicator, Int>()
        for (position in 0 until (adapter?.itemCount ?: 0)) {
            indicatorOf(position)?.let { indicators.putIfAbsent(it, position) }
        }
        itemIndicatorsWithPositions = indicators.map { it.key to it.value }
        removeAllViews()
        itemIndicatorsWithPositions.forEach { (indicator, _) ->
            addView(TextView(context).apply {
                text = (indicator as FastScrollItemIndicator.Text).text
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            })
        }
    }

    /** Scrolls the list to the first item of the indicator at index. */
    private fun selectItemIndicator(index: Int) {
        val position = itemIndicatorsWithPositions.getOrNull(index)?.second ?: return
        val list = recyclerView ?: return
        val layoutManager = list.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            list.scrollToPosition(position)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (event.y >= child.top && event.y < child.bottom) {
                        selectItemIndicator(index)
                        break
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
