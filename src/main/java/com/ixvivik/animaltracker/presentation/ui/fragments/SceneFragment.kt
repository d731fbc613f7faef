/*
 * Shows a 3D cat model in a transparent Sceneform view that the user can drag, and plays a model
 * animation chosen from a tracked activity type. The initial activity travels as a string
 * argument; init turns it into an animation index through the presenter before onViewCreated sets
 * up the camera and starts the asynchronous model load. When loading finishes, placeObject builds
 * the node pair and animateModel starts a ModelAnimator for currentAnim. The presenter later calls
 * setAnimation by index or by name, the button cycles animations and textures, and
 * onPause/onResume cancel and restart the animator.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.ixvivik.animaltracker.domain.model.TrackActivityType
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentSceneBinding
import com.ixvivik.animaltracker.presentation.presenters.ScenePresenter
import com.ixvivik.animaltracker.presentation.ui.common.sceneform.DragTransformableNode
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.animation.ModelAnimator
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Texture
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.SelectionVisualizer
import com.google.ar.sceneform.ux.TransformableNode
import com.google.ar.sceneform.ux.TransformationSystem
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SceneFragment : BaseFragment(), ScenePresenter.View {

    companion object {
        private const val INITIAL_ACTIVITY_KEY =
            "INITIAL_ACTIVITY"

        /**
         * A null activity leaves the key out, so init skips the presenter and currentAnim stays 0;
         * otherwise the restRepresentation stored here is read back by TrackActivityType.fromApi.
         */
        fun newInstance(initialTrackActivityType: TrackActivityType? = TrackActivityType.IDLE) =
            SceneFragment().apply {
                arguments = Bundle().apply {
                    if (initialTrackActivityType != null) {
                        putString(INITIAL_ACTIVITY_KEY, initialTrackActivityType.restRepresentation)
                    }
                }
            }
    }

    private val TAG = "SceneFragment"

    private val presenter by inject<ScenePresenter> { parametersOf(this) }

    private var _binding: FragmentSceneBinding? = null
    /**
     * Throws a NullPointerException if used while _binding is still null, before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!

    private var model: ModelRenderable? = null
    /**
     * The inner rotator node that holds the renderable; it stays null until the model finishes
     * loading, so animateModel and setTexture do nothing before then.
     */
    private var modelNode: TransformableNode? = null
    private var animator: ObjectAnimator? = null
    /**
     * Index into the model's animations; kept even before the model loads, so placeObject's first
     * animateModel plays whatever was chosen earlier.
     */
    private var currentAnim = 0
    /**
     * 0 selects cat_texture and 1 selects cat_texture_grey.
     */
    private var currentTexture = 0
    /**
     * Starts as IDLE, so a first setActivity(IDLE) does not ask the presenter for an animation.
     */
    private var currentActivity = TrackActivityType.IDLE

    override fun getScreenName() = "SceneFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSceneBinding.inflate(inflater, container, false)
        // Runs before onViewCreated, so currentAnim is already set when the model is loaded and
        // first animated.
        init()
        return binding.root
    }

    override fun provideProgressView(): View? {
        return binding.progressContainer.progress
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setupScene()
        }
    }

    private fun init() {
        arguments?.getString(INITIAL_ACTIVITY_KEY)?.let {
            val initialActivityType = TrackActivityType.fromApi(it)
            currentAnim = presenter.getAnimationId(initialActivityType)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupScene() {
        binding.sceneView.setTransparent(true)
        val camera = binding.sceneView.scene.camera
        // The look direction below negates (0, 0.1, 0.5) to (0, -0.1, -0.5), so the camera, 0.19
        // up and 0.5 in front of the origin, looks back toward the origin and slightly down.
        camera.localPosition = Vector3(-0.0f, 0.19f, 0.5f)
        camera.setLookDirection(Vector3(-0.0f, 0.1f, 0.5f).negated())
        camera.verticalFovDegrees = 50.0f

        loadModel()

        binding.nextModelButton.setOnClickListener {
            // Cycle through animations 0..12 and toggle between the two textures
            val nextAnim = currentAnim + 1
            // Example: currentAnim 5 gives 6, while currentAnim 12 gives 13, which wraps to 0.
            setAnimation(if (nextAnim > 12) 0 else nextAnim)
            currentTexture = if (currentTexture == 0) 1 else 0

            setTexture(
                if (currentTexture == 1) {
                    R.raw.cat_texture_grey
                } else R.raw.cat_texture
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResume() {
        super.onResume()
        binding.sceneView.resume()
        animator?.start()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onPause() {
        super.onPause()
        binding.sceneView.pause()
        animator?.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun loadModel() {
        // Captured so the callback can tell whether the view was recreated or the fragment
        // detached during the load; in that case the model is kept but not placed.
        val sceneBinding = _binding
        ModelRenderable.builder()
            .setSource(context, Uri.parse("cat.glb"))
            .setIsFilamentGltf(true)
            .build()
            .thenAccept { t ->
                model = t
                if (!isAdded || view == null || _binding !== sceneBinding) return@thenAccept
                placeObject(model!!)
            }
            .exceptionally {
                Log.e(TAG, "Unable to load Renderable.", it)
                // Returning null completes the chained future normally, so a failed load is only
                // logged and model stays null.
                return@exceptionally null
            }
    }

    private fun placeObject(modelRenderable: ModelRenderable) {
        // The selection visualizer has empty methods, so selecting a node draws no highlight.
        val transformationSystem = TransformationSystem(
            resources.displayMetrics,
            object : SelectionVisualizer {
                override fun applySelectionVisual(node: BaseTransformableNode?) {
                }

                override fun removeSelectionVisual(node: BaseTransformableNode?) {
                }
            }
        )
        // The outer node is parented to the scene and selected so the transformation system
        // applies gestures to it; the rotator child turns the model -45° about Y and moves it 0.02
        // back.
        val translationNode = DragTransformableNode(transformationSystem).apply {
            setParent(binding.sceneView.scene)
            select()
        }

        val rotatorNode = DragTransformableNode(transformationSystem).apply {
            setParent(translationNode)
            modelNode = this
            localRotation =
                Quaternion.eulerAngles(Vector3(0f, -45.0f, 0f))
            localPosition = Vector3(-0.0f, 0.0f, -0.02f)
            setRenderable(modelRenderable)
        }

        // Every touch is passed to the transformation system before the scene handles it, which is
        // what lets the drag nodes respond.
        binding.sceneView.scene.addOnPeekTouchListener { hitTestResult, motionEvent ->
            transformationSystem.onTouch(hitTestResult, motionEvent)
        }

        animateModel()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun animateModel() {
        // Cancelling first keeps a single animator driving the model when the animation changes.
        animator?.cancel()

        modelNode?.let {
            // The renderable instance must be set; currentAnim must be a valid index within the
            // model.
            animator = ModelAnimator.ofAnimation(
                it.renderableInstance,
                currentAnim
            )
            animator!!.start()
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setTexture(textureRes: Int) {
        Texture
            .builder()
            .setSource(context, textureRes)
            .build()
            .thenAccept {
                // If the model is not placed yet, the loaded texture is dropped; otherwise it
                // replaces the material's baseColorMap parameter.
                modelNode?.let { _ ->
                    modelNode?.renderableInstance?.material?.let { material ->
                        material.setTexture("baseColorMap", it)
                    }
                }
            }
            .exceptionally {
                Log.e(TAG, "Unable to load texture.", it)
                return@exceptionally null
            }
    }

    fun setActivity(activityType: TrackActivityType) {
        // Repeated calls with the same activity are ignored; the presenter answers later through
        // one of the setAnimation overloads.
        if (activityType != currentActivity) {
            currentActivity = activityType
            presenter.selectAnimation(activityType)
        }
    }

    override fun setAnimation(animationId: Int) {
        currentAnim = animationId
        animateModel()
    }

    override fun setAnimation(animationName: String) {
        // A missing node or a negative index, for example -1 for an unknown name, falls back to
        // animation 0.
        currentAnim = modelNode?.renderableInstance?.getAnimationIndex(animationName)
            ?.takeIf { it >= 0 } ?: 0
        animateModel()
    }
}
