/*
 * Inflates every layout of R.layout, every ViewBinding class of the databinding package and every
 * navigation graph inside one themed AppCompatActivity, collecting each failure as text with its
 * root cause. A FragmentFactory that returns a blank Fragment keeps nav hosts inside layouts from
 * starting screens. Layouts and navigation graphs are found through the static fields of the
 * generated R classes, and binding classes by listing class files on the class path. A single
 * assertion at the end reports all failures, and lower bounds on the found counts keep the test
 * from passing with nothing found.
 */
package com.ixvivik.animaltracker.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Every layout of R.layout inflates in an activity with the app theme, every ViewBinding class of
 * the databinding package inflates its layout and finds all the views it binds, and every
 * navigation graph inflates (destinations, argument types, actions, deep links).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    // the app's Application starts Koin for each test
    @After
    fun tearDown() = com.ixvivik.animaltracker.AppTestEnvironment.reset()

    @Test
    fun everyLayoutInflatesAndEveryBindingBinds() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        // The theme is set before create, so the views inflated below resolve the app's theme
        // attributes.
        activity.setTheme(R.style.AppTheme)
        controller.create()
        // The nav hosts of the activity layouts get a plain fragment: the graphs are checked below
        // without starting their screens.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class name, including the nav host fragments declared in layouts, gets a plain
            // Fragment, so no screen of the app is started.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = Fragment()
        }
        val inflater = activity.layoutInflater
        val failures = mutableListOf<String>()

        // Reads every generated layout id by reflection; getInt(null) works since R fields are
        // static.
        val layouts = R.layout::class.java.fields
        for (field in layouts) {
            try {
                // attachToRoot is true only for merge layouts, which cannot be inflated without
                // attaching.
                val id = field.getInt(null)
                // <merge> roots can only be inflated into a parent.
                inflater.inflate(id, FrameLayout(activity), isMerge(activity, id))
            } catch (e: Throwable) {
                failures += "layout ${field.name}: ${rootCause(e)}"
            }
        }

        val bindings = bindingClasses()
        for (binding in bindings) {
            try {
                // Most bindings offer inflate(LayoutInflater); those without it, for merge
                // layouts, are handled below.
                val oneArg = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                }
                val result = if (oneArg != null) {
                    oneArg.invoke(null, inflater)
                } else {
                    // bindings of <merge> layouts take the parent they inflate into
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(activity))
                }
                // A generated binding's inflate looks up each bound view by id and throws if a
                // required one is missing; a non-null root confirms it was built.
                assertTrue((result as ViewBinding).root != null)
            } catch (e: Throwable) {
                failures += "binding ${binding.simpleName}: ${rootCause(e)}"
            }
        }

        val navController = NavController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            // Graphs with fragment and dialog destinations need these navigators to inflate;
            // android.R.id.content is only a container id here, since no graph is navigated.
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        for (field in R.navigation::class.java.fields) {
            try {
                val graph = navController.navInflater.inflate(field.getInt(null))
                // A graph whose start destination is not among its nodes fails here.
                assertTrue(graph.findNode(graph.startDestinationId) != null)
            } catch (e: Throwable) {
                failures += "navigation ${field.name}: ${rootCause(e)}"
            }
        }

        // The message lists every failure, one per line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // Lower bounds keep the test from passing when reflection finds nothing, since zero
        // inflated items would also mean zero failures.
        assertTrue("no layouts found", layouts.size >= 82)
        assertTrue("no binding classes found", bindings.size >= 75)
    }

    private fun isMerge(activity: AppCompatActivity, id: Int): Boolean {
        val parser = activity.resources.getLayout(id)
        // Advances the compiled layout XML to its first start tag, the root element.
        while (parser.next() != XmlPullParser.START_TAG) {
            // skip to the root tag
        }
        return parser.name == "merge"
    }

    private fun bindingClasses(): List<Class<*>> {
        val pkg = "com.ixvivik.animaltracker.presentation.databinding"
        // Lists the class files of the package in each directory the class loader has for it;
        // File(url.toURI()) works on directory URLs, and orEmpty covers a directory that cannot be
        // listed.
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
        // Keeps top-level files ending in Binding.class, loads them and keeps those implementing
        // ViewBinding; distinct drops a class found in several directories.
        return dirs.flatMap { url -> File(url.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .distinct()
    }

    private fun rootCause(e: Throwable): String {
        var t = e
        // Walks down the cause chain, which also unwraps the InvocationTargetException of
        // reflective invoke; it stops when a throwable names itself as its cause.
        while (t.cause != null && t.cause !== t) t = t.cause!!
        return "${t.javaClass.simpleName}: ${t.message}"
    }
}
