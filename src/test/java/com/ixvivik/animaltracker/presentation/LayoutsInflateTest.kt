package com.ixvivik.animaltracker.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Every layout of R.layout inflates with the app theme, and every ViewBinding class of the
 * databinding package inflates its layout and finds all the views it binds.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyLayoutInflatesAndEveryBindingBinds() {
        val failures = mutableListOf<String>()

        val layouts = R.layout::class.java.fields
        for (field in layouts) {
            try {
                val id = field.getInt(null)
                val parent = FrameLayout(context)
                // <merge> roots can only be inflated into a parent.
                val view = inflater.inflate(id, parent, isMerge(id))
                assertTrue(view != null)
            } catch (e: Throwable) {
                failures += "layout ${field.name}: ${rootCause(e)}"
            }
        }

        val bindings = bindingClasses()
        for (binding in bindings) {
            try {
                val oneArg = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                }
                val result = if (oneArg != null) {
                    oneArg.invoke(null, inflater)
                } else {
                    // bindings of <merge> layouts take the parent they inflate into
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                }
                assertTrue((result as ViewBinding).root != null)
            } catch (e: Throwable) {
                failures += "binding ${binding.simpleName}: ${rootCause(e)}"
            }
        }

        assertEquals(failures.joinToString("\n"), 0, failures.size)
        assertTrue("no layouts found", layouts.size >= 82)
        assertTrue("no binding classes found", bindings.size >= 75)
    }

    private fun isMerge(id: Int): Boolean {
        val parser = context.resources.getLayout(id)
        while (parser.next() != XmlPullParser.START_TAG) {
            // skip to the root tag
        }
        return parser.name == "merge"
    }

    private fun bindingClasses(): List<Class<*>> {
        val pkg = "com.ixvivik.animaltracker.presentation.databinding"
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
        return dirs.flatMap { url -> File(url.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .distinct()
    }

    private fun rootCause(e: Throwable): String {
        var t = e
        while (t.cause != null && t.cause !== t) t = t.cause!!
        return "${t.javaClass.simpleName}: ${t.message}"
    }
}
