/*
 * Lets the user draw a new polygon fence, or edit a saved one, on a Mapbox map by tapping to add
 * corners and dragging single corners or the whole shape. The fence is then saved with a title and
 * color through the presenter. The ordered `points` list is the shared state: every edit replaces
 * its entries and then calls `update()`, which rebuilds the polygon and pushes both GeoJSON
 * sources. A history stack records point additions and edit-mode entries so the undo button can
 * reverse them. Sources and layers are added in the style-load callback, where an existing fence
 * is restored once and the camera is fitted to it.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.DrawFencePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel
import com.ixvivik.animaltracker.presentation.databinding.FragmentDrawFenceBinding
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.scalebar.scalebar
import java.util.Stack
import java.util.UUID
import jonathanfinerty.once.Once
import mu.KotlinLogging
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements the presenter's view contract, whose `fenceEdited` callback navigates to the fences
 * overview.
 */
class DrawFenceFragment : BaseFragment(), DrawFencePresenter.View {
    private val logger = KotlinLogging.logger { }

    /**
     * Marker type for entries on the undo stack.
     */
    interface FenceHistoryItem
    /**
     * Undo removes the last element of `points` rather than searching for this coordinate, so it
     * relies on additions being undone in reverse order.
     */
    data class PointAdded(val point: Point) : FenceHistoryItem

    /**
     * A plain class rather than an object, so each `startEditMode` call pushes a distinct entry.
     */
    class EditModeEntered : FenceHistoryItem

    /**
     * Bundle key under which `selectedColor` survives recreation; read back in `onCreate`.
     */
    private val keySelectedColor = "color"
    private val args by navArgs<DrawFenceFragmentArgs>()

    /**
     * Koin receives this fragment as a constructor parameter.
     */
    private val presenter: DrawFencePresenter by inject { parametersOf(this) }

    /**
     * Default fill color; `hasChanged` compares against the same literal to detect a changed color
     * on a new fence.
     */
    private var selectedColor = "#64b3ff"
    /**
     * The style-load callback runs each time the view is created, and this flag keeps `restore`
     * from running more than once per fragment instance.
     */
    private var fenceRestored = false
    private var _binding: FragmentDrawFenceBinding? = null
    /**
     * Throws if read before `onCreateView` assigns `_binding`.
     */
    private val binding get() = _binding!!

    /**
     * Layers find their sources by these ids, and the move listener queries rendered features by
     * the layer ids.
     */
    private val pointsSourceId = "fence-points-source"
    val pointsLayerId = "fence-points-layer"
    private val fenceSourceId = "fence-source"
    val fenceLayerId = "fence-layer"

    private var saveFenceMenuItem: MenuItem? = null

    /**
     * Undo history; `update` shows the undo button only while this stack is non-empty.
     */
    private val history = Stack<FenceHistoryItem>()

    /**
     * Empties the drawing, parses the stored GeoJSON as a Feature and, only if its geometry is a
     * Polygon, loads its outer ring as points. The camera is then fitted with insets of 300 top,
     * 100 left, 250 bottom and 100 right. A null GeoJSON or a non-polygon geometry leaves the
     * drawing empty.
     */
    private fun restore(fence: FenceViewModel) {
        clear()

        fence.geoJson?.let { geoJson ->
            Feature.fromJson(geoJson).let { feature ->
                (feature.geometry() as? Polygon)?.let { polygon ->
                    points.clear()
                    points.addAll(fromPolygonToArea(polygon))
                    // `update` on the next line derives the polygon from `points` again, so the
                    // two must agree.
                    polygonInDrawing = polygon
                    update()
                    val cameraAnimationOptions = binding.map.getMapboxMap().cameraForGeometry(
                        polygon,
                        EdgeInsets(
                            300.0,
                            100.0,
                            250.0,
                            100.0
                        )
                    )
                    binding.map.getMapboxMap().setCamera(cameraAnimationOptions)
                }
            }
        }
        // Runs even when no polygon was found, so the sources and the undo button reflect the
        // cleared state.
        update()
    }

    /**
     * Leaves `history` untouched; callers manage the stack themselves.
     */
    private fun clear() {
        points.clear()
        polygonInDrawing = null
        update()
    }

    /**
     * Derived in `update`: null below `MINIMUM_POINTS` points. `validate`, save and `hasChanged`
     * read it.
     */
    private var polygonInDrawing: Polygon? = null

    private val pointsSource = geoJsonSource(pointsSourceId)

    /**
     * Each corner is drawn as a 5 px circle with a 10 px stroke whose opacity is 0, so the stroke
     * is not visible.
     */
    private val pointsLayer = circleLayer(pointsLayerId, pointsSourceId) {
        circleRadius(5.0)
        circleColor("#1D273B")
        circleStrokeWidth(10.0)
        circleStrokeOpacity(0.0)
    }

    private val fenceSource = geoJsonSource(fenceSourceId)

    /**
     * Fill starts from the feature's "color" property; `applyColor` later replaces it with a fixed
     * color.
     */
    private val fenceLayer = fillLayer(fenceLayerId, fenceSourceId) {
        fillColor(get("color"))
        fillOpacity(0.3)
    }

    /**
     * Ordered corners; the list order is the ring order of the polygon.
     */
    val points = mutableListOf<DraggablePoint>()

    /**
     * Each map tap appends a corner at the end, records it for undo, and returns true to consume
     * the click.
     */
    private val onMapClickListener = OnMapClickListener { point ->
        points.add(DraggablePoint(point))
        history.push(PointAdded(point))
        update()
        true
    }

    /**
     * Drag handling, chosen by two flags. `movingPointId` is set while one corner is dragged.
     * `movingPolygon` is null when idle, true while the shape is dragged, and false when a drag on
     * the shape was refused.
     */
    private val onMapMoveListener = object : OnMoveListener {
        private var movingPointId: UUID? = null
        private var movingPolygon: Boolean? = null

        // Returning true consumes the move so the map does not pan. In the refused case the
        // expression evaluates to true, so the map also stays still. With no flag set, false lets
        // the map pan.
        override fun onMove(detector: MoveGestureDetector): Boolean {
            return when {
                movingPointId != null -> moveToGraphicsPoint(detector.focalPoint)
                movingPolygon == true -> movePolygon(lastDeltaX = detector.lastDistanceX, lastDeltaY = detector.lastDistanceY)
                movingPolygon == false -> movingPolygon == false
                else -> false
            }
        }

        // Queries the points layer at the touch pixel first and the fence layer only if no corner
        // was taken. The flags are set inside these query callbacks, so `onMove` returns false
        // until they have run.
        override fun onMoveBegin(detector: MoveGestureDetector) {
            val pixel = ScreenCoordinate(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble())

            binding.map.getMapboxMap().queryRenderedFeatures(
                RenderedQueryGeometry(pixel),
                RenderedQueryOptions(listOf(pointsLayerId), null),
            ) { result ->
                if (detectPointClick(result)) return@queryRenderedFeatures

                binding.map.getMapboxMap().queryRenderedFeatures(
                    RenderedQueryGeometry(pixel),
                    RenderedQueryOptions(listOf(fenceLayerId), null),
                ) { result ->
                    detectPolygonClick(result)
                }
            }
        }

        // Applies the final position and resets the mode flags so the next gesture starts idle.
        override fun onMoveEnd(detector: MoveGestureDetector) {
            when {
                movingPointId != null -> {
                    moveToGraphicsPoint(detector.focalPoint)
                    logger.info { "end moving point $movingPointId" }
                    movingPointId = null
                }
                movingPolygon == true -> {
                    try {
                        movePolygon(lastDeltaX = detector.lastDistanceX, lastDeltaY = detector.lastDistanceY)
                        logger.info { "end moving polygon $movingPolygon" }
                        // `movePolygon` catches its own `OutOfBoundsException`, so this reset is
                        // reached after a final polygon move.
                        movingPolygon = null
                    } catch (e: OutOfBoundsException) {
                        logger.debug { e.message }
                    }
                }
                movingPolygon == false -> {
                    movingPolygon = null
                    logger.info { "end moving polygon $movingPolygon" }
                }
            }
        }

        // The message carries the coordinates of the first corner that left the screen.
        inner class OutOfBoundsException(draggablePoint: DraggablePoint) :
            Exception("${draggablePoint.pointInCoordinate.coordinates()} boings!")

        // A corner is taken only if exactly one feature is hit. Its id is compared with each
        // point's UUID string, which is the id `update` gives point features. If no id matches,
        // `movingPointId` stays null but the query still returns true. Zero or several hits return
        // false.
        private fun detectPointClick(result: Expected<String, List<QueriedFeature>>): Boolean {
            when {
                result.isError -> {
                    logger.warn { result.error }
                    return true
                }
                result.isValue -> {
                    result.value!!.let { features ->
                        if (features.size == 1) {
                            val feature = features[0].feature
                            movingPointId = points.firstOrNull { draggablePoint -> draggablePoint.id.toString() == feature.id() }?.id
                            logger.info { "begin moving of point $movingPointId" }
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Before a shape drag starts, a dry run with null deltas checks that every corner is
        // currently on screen. If any corner is off screen, the drag is refused with a snackbar
        // and `movingPolygon` is set to false so `onMove` swallows the gesture.
        private fun detectPolygonClick(result: Expected<String, List<QueriedFeature>>): Boolean {
            when {
                result.isError -> {
                    logger.warn { result.error }
                    return true
                }
                result.isValue -> {
                    result.value!!.let { features ->
                        if (features.size == 1) {
                            try {
                                movePolygonPointsByRespectingBoundary(null, null)
                            } catch (e: OutOfBoundsException) {
                                movingPolygon = false
                                snackbar(getString(R.string.fence_draw_drag_out_of_bounds), binding.map)
                                return true
                            }
                            movingPolygon = true
                            logger.info { "begin moving of polygon $movingPolygon" }
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Converts the finger pixel to a map coordinate and replaces the point while keeping its
        // UUID, so its feature id still matches on later drags. Returns false, letting the map
        // pan, if the id is no longer in `points`.
        private fun moveToGraphicsPoint(graphicPointInPixel: PointF): Boolean {
            movingPointId?.let {
                val pointIndex = points.indexOfFirst { draggablePoint -> draggablePoint.id == it }
                if (pointIndex != -1) {
                    val draggedCoordinate = binding.map.getMapboxMap().coordinateForPixel(
                        ScreenCoordinate(graphicPointInPixel.x.toDouble(), graphicPointInPixel.y.toDouble())
                    )
                    points[pointIndex] = DraggablePoint(draggedCoordinate, it)
                    update()
                    return true
                }
            }
            return false
        }

        // If any corner would leave the screen, this move event is ignored and the shape stays in
        // place. Always returns true, so the map never pans during a shape drag.
        private fun movePolygon(lastDeltaX: Float, lastDeltaY: Float): Boolean {
            try {
                movePolygonPointsByRespectingBoundary(lastDeltaX, lastDeltaY).let { newPolygon ->
                    points.clear()
                    points.addAll(newPolygon)
                    update()
                }
            } catch (e: OutOfBoundsException) {
                logger.debug { e.message }
            }
            return true
        }

        // Shifts every corner in screen space and maps it back to a coordinate, keeping its UUID.
        // For example, a corner at pixel x 100 with a delta of 5 becomes x 95. The bounds are 0 to
        // the view's width or height inclusive: on a 1080 px wide map, an x of 1080.5 throws. The
        // first failing corner aborts the whole mapping, so no partial result is returned.
        private fun movePolygonPointsByRespectingBoundary(lastDeltaX: Float?, lastDeltaY: Float?): List<DraggablePoint> {
            val canvasWidth = binding.map.width.toDouble()
            val canvasHeight = binding.map.height.toDouble()
            return points.map {
                val pixel = binding.map.getMapboxMap().pixelForCoordinate(it.pointInCoordinate)
                var x = if (lastDeltaX != null) pixel.x - lastDeltaX else pixel.x
                var y = if (lastDeltaY != null) pixel.y - lastDeltaY else pixel.y
                when {
                    x < 0 -> {
                        throw OutOfBoundsException(it)
                    }
                    x > canvasWidth -> {
                        throw OutOfBoundsException(it)
                    }
                    y < 0 -> {
                        throw OutOfBoundsException(it)
                    }
                    y > canvasHeight -> {
                        throw OutOfBoundsException(it)
                    }
                }

                val coordinate = binding.map.getMapboxMap().coordinateForPixel(ScreenCoordinate(x, y))
                DraggablePoint(coordinate, it.id)
            }
        }
    }

    private fun update() {
        // A polygon needs at least `MINIMUM_POINTS` corners; with fewer, the fence source gets an
        // empty collection.
        polygonInDrawing = if (points.size >= MINIMUM_POINTS) fromAreaToPolygon() else null

        polygonInDrawing?.let { polygon ->
            fenceSource.geometry(polygon) ?: fenceSource.featureCollection(FeatureCollection.fromFeatures(listOf()))
        } ?: fenceSource.featureCollection(FeatureCollection.fromFeatures(listOf()))

        // Point features carry the UUID string as their id, which `detectPointClick` matches
        // against.
        pointsSource.featureCollection(
            FeatureCollection.fromFeatures(points.map { draggablePoint ->
                Feature.fromGeometry(draggablePoint.pointInCoordinate, null, draggablePoint.id.toString())
            })
        )

        binding.undoLastPoint.isVisible = !history.empty()
    }

    /**
     * Closes the ring by repeating the first corner: A, B, C becomes A, B, C, A. `update` calls
     * this only with at least three points, so `first()` has an element.
     */
    private fun fromAreaToPolygon(): Polygon {
        return Polygon.fromLngLats(
            listOf(
                points.map { it.pointInCoordinate } + points.first().pointInCoordinate
            )
        )
    }

    /**
     * Reads only the outer ring, so any holes are dropped. Each corner gets a fresh UUID.
     */
    private fun fromPolygonToArea(polygon: Polygon): List<DraggablePoint> {
        val areaList = polygon.coordinates().first()

        // drop last item because this point is always point 1
        // so we don't need to add it again
        return areaList.dropLast(1).map {
            DraggablePoint(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the color is written to the bundle.
        outState.putString(keySelectedColor, selectedColor)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        savedInstanceState?.let { savedState ->
            savedState.getString(keySelectedColor)?.let { savedColor ->
                selectedColor = savedColor
            }
        }
        // Back presses go through `confirmAbort` while this fragment's lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            confirmAbort()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_draw_fence, menu)
        // Keeps a reference to the save item after the menu is inflated.
        saveFenceMenuItem = menu.findItem(R.id.action_save_fence)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDrawFenceBinding.inflate(inflater, container, false)

        // Sources are added before the layers that refer to them. For an existing fence, restoring
        // happens before the layers are added. A new fence goes straight into edit mode.
        binding.map.getMapboxMap().loadStyleUri(binding.map.currentAnimaltrackerMapStyleUri()) { style ->
            style.addSource(fenceSource)
            style.addSource(pointsSource)
            args.fence?.let { fence ->
                if (!fenceRestored) {
                    restore(fence)
                    // Only on first creation do the title and color come from the fence. After
                    // recreation, `onCreate` has already restored the color from the bundle, and
                    // it is not overwritten here.
                    if (savedInstanceState == null) {
                        binding.fenceTitle.text = SpannableStringBuilder.valueOf(fence.title)
                        selectedColor = fence.color
                    }
                    fenceRestored = true
                }
            } ?: run {
                startEditMode()
            }
            // Runs in both branches, so the saved, restored or default color always reaches the
            // layer and the button.
            applyColor(selectedColor)
            style.addLayer(fenceLayer)
            style.addLayer(pointsLayer)
        }
        binding.map.getMapboxMap().addOnMoveListener(onMapMoveListener)
        binding.map.scalebar.updateSettings {
            textSize = 26f
            height = 12f
            borderWidth = 1f
            metricUnits = true
            position = Gravity.BOTTOM or Gravity.END
        }
        binding.undoLastPoint.isVisible = false
        // Undo pops one entry. For a `PointAdded` it removes the last corner, and if that leaves
        // no corners and the next entry is `EditModeEntered`, that entry is popped too and edit
        // mode ends. For example, with history [EditModeEntered, PointAdded] on a new fence, one
        // tap leaves both the stack and the points empty.
        binding.undoLastPoint.setOnClickListener {
            if (!history.empty()) {
                when (val item = history.pop()) {
                    is PointAdded -> {
                        points.removeLast()
                        if (points.isEmpty() && !history.empty() && history.peek() is EditModeEntered) {
                            history.pop()
                            endEditMode()
                        }
                    }
                    is EditModeEntered -> endEditMode()
                }
                // Refreshes the sources and hides the undo button once the history is empty.
                update()
            }
        }
        // The button's tag serves as the edit-mode flag. Entering edit mode wipes the current
        // corners, while the pushed `EditModeEntered` stays on the stack.
        binding.fenceDrawMode.setOnClickListener {
            if (!editModeIsActive(it)) {
                startEditMode()
                clear()
            }
        }
        binding.fenceColor.setOnClickListener {
            // The chosen color comes back through the "applyColor" navigation result registered in
            // `onViewCreated`.
            findNavController().navigate(DrawFenceFragmentDirections.actionOpenColorPicker(selectedColor))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getNavigationResult<String>(R.id.fences_draw, "applyColor") { newColor -> applyColor(newColor) }
        // The Once library records the tag, so the instructions screen opens only while it is not
        // yet marked done. It is marked before navigating.
        if (!Once.beenDone(0, "draw_fence_instructions")) {
            Once.markDone("draw_fence_instructions")
            findNavController().navigate(DrawFenceFragmentDirections.actionShowInstructions())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                confirmAbort()
                true
            }
            R.id.action_save_fence -> {
                // A failed validation shows its message anchored to the offending view. Otherwise
                // the presenter saves, with a null id for a new fence. `validate` already rejects
                // a null polygon, so the `error` branch is not reached after it passes.
                validate()?.let {
                    snackbar(it.second, it.first)
                } ?: presenter.editFence(
                    id = args.fence?.id,
                    title = binding.fenceTitle.text.toString(),
                    color = selectedColor,
                    geoJson = polygonInDrawing?.let { polygon -> Feature.fromGeometry(polygon)?.toJson() } ?: error("No geojson present"),
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Asks for confirmation only when `hasChanged` reports edits; otherwise it leaves at once.
     */
    private fun confirmAbort() {
        if (hasChanged()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.fence_draw_abort_confirmation_title)
                .setMessage(R.string.fence_draw_abort_confirmation_message)
                .setPositiveButton(R.string.__yes) { _, _ -> findNavController().navigateUp() }
                .setNegativeButton(R.string.__no) { _, _ -> }
                .create()
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * `Color.parseColor` throws on a malformed hex string. The value is stored so that save, the
     * bundle and `hasChanged` all see it.
     */
    private fun applyColor(hex: String) {
        binding.fenceColor.setColorFilter(Color.parseColor(hex))
        fenceLayer.fillColor(Color.parseColor(hex))
        selectedColor = hex
    }

    override fun getScreenName(): String {
        return javaClass.simpleName
    }

    override fun fenceEdited() {
        // Called through the presenter's view interface; leaves for the fences overview.
        findNavController().navigate(DrawFenceFragmentDirections.actionFencesDrawToFencesOverview())
    }

    /**
     * The polygon is checked before the title. With one corner placed, the message receives 2
     * missing points.
     */
    private fun validate(): Pair<View, String>? = when {
        polygonInDrawing == null -> binding.fenceDrawMode to getString(
            R.string.fence_draw_validation_fence_not_set,
            missingPointsForValidPolygon()
        )
        binding.fenceTitle.text.isEmpty() -> binding.fenceTitle to getString(R.string.fence_draw_validation_title_not_set)
        else -> null
    }

    /**
     * For an existing fence, compares color, title and geometry; if the stored GeoJSON is null,
     * geometry never counts as changed. For a new fence, any corner, a non-default color, a title
     * or a polygon counts as a change.
     */
    private fun hasChanged(): Boolean {
        return args.fence?.let { unchangedFence ->
            var changed = unchangedFence.color != selectedColor
            changed = changed || unchangedFence.title != binding.fenceTitle.text.toString()
            changed = changed || (unchangedFence.geoJson?.let { geoJson ->
                Feature.fromJson(geoJson).geometry().let { geometry ->
                    geometry != null && geometry != polygonInDrawing
                }
            } ?: false)
            changed
        } ?: run {
            var changed = points.isNotEmpty()
            changed = changed || selectedColor != "#64b3ff"
            changed = changed || binding.fenceTitle.text.isNotEmpty()
            changed = changed || polygonInDrawing != null
            changed
        }
    }

    /**
     * Only reached when the polygon is null, meaning fewer than three points, so the result lies
     * between 1 and 3.
     */
    private fun missingPointsForValidPolygon(): Int {
        return MINIMUM_POINTS - points.size
    }

    /**
     * A missing or non-Boolean tag reads as inactive.
     */
    private fun editModeIsActive(fab: View): Boolean = fab.tag as? Boolean ?: false

    /**
     * Registers the tap listener and hides the draw-mode button while drawing.
     */
    private fun startEditMode() {
        binding.map.getMapboxMap().addOnMapClickListener(onMapClickListener)
        binding.fenceDrawMode.tag = true
        binding.fenceDrawMode.isGone = true
        history.push(EditModeEntered())
    }

    /**
     * For an existing fence, restores the saved shape and stops accepting taps, and the draw
     * button becomes visible again. For a new fence the button stays hidden and the tap listener
     * stays registered.
     */
    private fun endEditMode() {
        binding.fenceDrawMode.isVisible = args.fence != null
        binding.fenceDrawMode.tag = false
        binding.undoLastPoint.isVisible = false
        args.fence?.let { fence ->
            restore(fence)
            binding.map.getMapboxMap().removeOnMapClickListener(onMapClickListener)
        }
    }

    /**
     * The UUID is a stable identity that survives replacing the point during drags.
     */
    class DraggablePoint(val pointInCoordinate: Point, val id: UUID = UUID.randomUUID())

    companion object {
        /**
         * The fewest corners that form a polygon; used by `update` and the validation message.
         */
        private const val MINIMUM_POINTS = 3
    }
}
