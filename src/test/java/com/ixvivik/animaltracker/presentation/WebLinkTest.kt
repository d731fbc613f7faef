/*
 * Robolectric tests that check how the app opens scanned QR links, web views, image links and the
 * about page, using the backend and the waitFor helper inherited from AppAgainstBackendTest. scan
 * builds the same browsable VIEW intent a scanned code produces, starts WebLinkActivity with it,
 * and polls until that activity either starts another screen or shows a fragment. Each test then
 * checks the recorded Intent's component and extras, or starts the target activity itself with
 * that Intent. To check what is on screen, the tests walk the view tree with allViews and
 * findViewsOfType.
 */
package com.ixvivik.animaltracker.presentation

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity
import com.ixvivik.animaltracker.presentation.ui.activities.AboutActivity
import com.ixvivik.animaltracker.presentation.ui.activities.ImageGalleryActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity
import com.ixvivik.animaltracker.presentation.ui.activities.WebLinkActivity
import com.ixvivik.animaltracker.presentation.ui.fragments.QrCodeErrorFragment
import com.ixvivik.animaltracker.presentation.ui.view.WebViewClientWithProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Scanned QR links (WebLinkActivity asks the backend stand-in what a link stands for and opens it), the web view
 * screen, the image gallery and the about page.
 */
@RunWith(RobolectricTestRunner::class)
class WebLinkTest : AppAgainstBackendTest() {

    /**
     * Animal ids the tests expect in the intent extras; OLE is both the ANIMAL_DETAIL target and
     * the first id of the track list.
     */
    companion object {
        private const val OLE = "a1000000-0000-4000-8000-000000000001"
        private const val RIKE = "a1000000-0000-4000-8000-000000000002"
    }

    private val root get() = backend.baseUrl().removeSuffix("api/")

    /** Opens the link as the system delivers a scanned one, and returns the screen it starts (null if none). */
    private fun scan(slug: String): Pair<WebLinkActivity, Intent?> {
        // setClass makes the intent explicit, so scan skips manifest resolution;
        // linkOfEachKindOpensItsScreen checks that resolution separately.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(root + "qr/" + slug))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setClass(ApplicationProvider.getApplicationContext(), WebLinkActivity::class.java)
        val activity = Robolectric.buildActivity(WebLinkActivity::class.java, link).setup().get()
        var started: Intent? = null
        // nextStartedActivity removes the entry it returns, so it is read once per pass and kept.
        // Polling stops on either outcome: a started screen for known codes, or a fragment for the
        // error case.
        waitFor {
            started = shadowOf(activity).nextStartedActivity
            started != null || activity.supportFragmentManager.fragments.isNotEmpty()
        }
        return activity to started
    }

    @Test
    fun linkOfEachKindOpensItsScreen() {
        // The manifest hands the app's https QR links to WebLinkActivity.
        val published = Intent(Intent.ACTION_VIEW, Uri.parse("https://animaltracker.app/qr/ole"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Flags 0 resolve against the manifest's intent filters, which checks that the published
        // https host reaches WebLinkActivity.
        val resolved = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
            .resolveActivity(published, 0)
        assertEquals(WebLinkActivity::class.java.name, resolved!!.activityInfo.name)

        // Maps each slug to the fragment name and entity id the NamedToolbarActivity intent must
        // carry.
        val screens = mapOf(
            "ole" to ("ANIMAL_DETAIL" to OLE),
            "otters" to ("SPECIES_DETAIL" to "c1000000-0000-4000-8000-000000000001"),
            "mill" to ("PLACE_DETAIL" to "e1000000-0000-4000-8000-000000000001"),
            "den-news" to ("BLOG_POST" to "f1000000-0000-4000-8000-000000000001"),
        )
        for ((slug, screen) in screens) {
            val started = scan(slug).second!!
            // The slug is passed as the assertion message, so a failure names the link that broke.
            assertEquals(slug, NamedToolbarActivity::class.java.name, started.component!!.className)
            assertEquals(slug, screen.first, started.getStringExtra("extra_named_toolbar_frag"))
            assertEquals(slug, screen.second, started.getStringExtra("extra_named_toolbar_id"))
        }

        // A track link opens TrackActivity with the animal ids in this order.
        val tracks = scan("river-trail").second!!
        assertEquals(TrackActivity::class.java.name, tracks.component!!.className)
        assertEquals(listOf(OLE, RIKE), tracks.getStringArrayListExtra("com.ixvivik.animaltracker.ANIMAL_IDS"))

        // This link is expected to come back as a plain VIEW intent for a content page below root,
        // not as an app screen.
        val redirect = scan("visit").second!!
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        assertEquals(root + "content/posts/f1000000-0000-4000-8000-000000000002", redirect.dataString)
    }

    @Test
    fun hallOfFameLinkShowsTheEntryPageInTheWebView() {
        val (link, started) = scan("record-swim")
        val webViewIntent = started!!
        // the link screen stops its progress once the entry has loaded
        assertNotEquals(View.VISIBLE, link.findViewById<View>(R.id.top_progress_bar).visibility)
        val screen = Robolectric.buildActivity(NamedToolbarActivity::class.java, webViewIntent).setup().get()
        // Runs the main-looper work posted during setup, so the title and the URL load exist
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Longest swim", screen.title)
        val webView = screen.findViewById<WebView>(R.id.html_content)
        assertEquals(root + "content/halloffames/91000000-0000-4000-8000-000000000001", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).webViewClient is WebViewClientWithProgress)
    }

    @Test
    fun unknownLinkShowsTheErrorScreen() {
        val (activity, started) = scan("no-such-code")
        // A null intent means the wait in scan ended because a fragment appeared.
        assertEquals(null, started)
        val error = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(error is QrCodeErrorFragment)
        assertEquals(View.VISIBLE, error!!.requireView().visibility)
    }

    @Test
    fun imageLinkOpensTheGalleryWithTheImageFullScreen() {
        val image = root + "media/animals/ole.png"
        // Uri.encode escapes the image URL's slashes and colon, so the whole URL stays one path
        // segment that the gallery must decode back to image.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("animaltracker://images/" + Uri.encode(image)))
        val resolved = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
            .resolveActivity(link, 0)
        assertEquals(ImageGalleryActivity::class.java.name, resolved!!.activityInfo.name)

        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, link.setClass(
            ApplicationProvider.getApplicationContext(), ImageGalleryActivity::class.java)).setup().get()
        assertEquals(listOf(image), (gallery as FullScreenImageGalleryActivity).images)
        // single() fails if the gallery shows zero or several ImageViews.
        val page = gallery.window.decorView.findViewsOfType<ImageView>().single()
        // FullScreenImageLoader has Picasso load the stand-in's 64 px image scaled to the screen width.
        val width = page.resources.displayMetrics.widthPixels
        // Picasso hands finished images on in batches after a delay, so the looper's clock is moved on while waiting.
        waitFor {
            // Each poll moves the looper clock 50 ms ahead, so delayed deliveries fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (page.drawable as? BitmapDrawable)?.bitmap?.width == width
        }
        // The source image is square (64 by 64), so scaling it to the screen width also makes its
        // height equal to that width.
        assertEquals(width, (page.drawable as BitmapDrawable).bitmap.height)
    }

    @Test
    fun aboutPageOpensByItsIntent() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val texts = about.window.decorView.findViewsOfType<TextView>().map { it.text.toString() }
        // Passing the collected texts as the message shows everything on screen when the version
        // line is missing.
        assertTrue(texts.toString(), "Version 4.4.0-11106" in texts)
        assertTrue(texts.toString(), about.getString(R.string.about_imprint) in texts)
    }

    private inline fun <reified T : View> View.findViewsOfType(): List<T> = allViews().filterIsInstance<T>()

    /**
     * Walks the tree depth-first, putting each view before its children and including the starting
     * view itself.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())
}
