package com.ixvivik.animaltracker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not a test: it asserts nothing, and its name keeps it out of `mvn test`.
 * Starts the backend stand-in, points the app at it, creates the Application from the manifest, opens MainActivity
 * or the screen named by -Dscreen, prints the visible screen as text and saves it as target/screen.png.
 * -Dscreen takes: an activity class of presentation.ui.activities (e.g. FencesActivity, AboutActivity), a static
 * starter of one with a Context parameter (e.g. NamedToolbarActivity.startForSettings,
 * FullScreenActivity.startForCloudLogin), or a destination id of the main navigation graph (e.g.
 * species_overview_fragment), opened in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // An unset property reads as empty, which opens plain MainActivity.
        val screen = System.getProperty("screen").orEmpty()
        val activity = open(screen)
        // Runs queued main-looper work, such as fragment transactions, navigation and posted
        // layout, before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} ${screen}")
        print(root, "")
        save(root)
    }

    private fun open(screen: String): Activity {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val packageName = "com.ixvivik.animaltracker.presentation.ui.activities."
        return when {
            // Destination ids are recognised only by the _fragment suffix and looked up by name in
            // R.id, so an unknown name throws NoSuchFieldException.
            screen.isEmpty() || screen.endsWith("_fragment") -> {
                val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                if (screen.isNotEmpty()) {
                    val host = main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment
                    host.navController.navigate(R.id::class.java.getField(screen).getInt(null))
                }
                main
            }
            screen.contains('.') -> {
                // Splits at the first dot only, e.g. NamedToolbarActivity.startForSettings gives
                // the class and the starter method.
                val (type, starter) = screen.split('.', limit = 2)
                val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                // The starter runs statically with MainActivity as its Context; Robolectric
                // records the intent it starts instead of opening it.
                Class.forName(packageName + type).getMethod(starter, Context::class.java).invoke(null, main)
                // Null if the starter started no activity, which then fails on intent.component.
                val intent = shadowOf(main).nextStartedActivity
                // Launching the recorded intent keeps the extras the starter put in.
                launch(Class.forName(intent.component!!.className), intent)
            }
            else -> launch(Class.forName(packageName + screen), Intent().setClassName(app, packageName + screen))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(type: Class<*>, intent: Intent): Activity =
        Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()

    private fun print(view: View, indent: String) {
        // Returns before the children too, so a hidden subtree prints nothing.
        if (view.visibility != View.VISIBLE) return
        // Views without an id, or with generated ids that have no resource entry, print no #name
        // instead of failing.
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    private fun save(root: View) {
        // A failure only prints a message, so the text dump above still stands.
        runCatching {
            // A view that was never laid out has zero size, which createBitmap rejects; the
            // coercion gives at least a 1x1 image.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved target/screen.png")
        }.onFailure { println("no PNG: $it") }
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs before the Application is created, because the app reads the base URL property
            // when it starts.
            backend = AppTestEnvironment.startBackend()
            println("backend stand-in at ${backend!!.baseUrl()}")
        }
    }
}
