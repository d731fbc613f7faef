package com.ixvivik.animaltracker.data.net

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.data.model.disk.FavoriteEntity
import com.ixvivik.animaltracker.data.model.disk.SightingEntity
import com.ixvivik.animaltracker.data.model.disk.SurveyEntity
import com.ixvivik.animaltracker.data.net.connection.TokenManager
import com.ixvivik.animaltracker.data.repository.datastore.DataStoreFactory
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException
import com.ixvivik.animaltracker.domain.repository.FencesRepository
import com.ixvivik.animaltracker.domain.repository.UserRepository
import com.ixvivik.animaltracker.stubs.backend.BackendServer
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

/**
 * The app's API and repository classes, as the app's Koin modules join them, against the backend stand-in.
 * The server runs for the whole class (the app reads its base URL at start), so each test uses its own data.
 */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {

    companion object {
        private const val ANNA = "anna.berg@example.org"
        private const val ANNA_PASSWORD = "otter-river-7"
        private const val TOM = "tom.weiss@example.org"
        private const val TOM_PASSWORD = "kite-wind-42"
        private const val OLE = "a1000000-0000-4000-8000-000000000001"
        private const val RIKE = "a1000000-0000-4000-8000-000000000002"

        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the server pick a free port, and baseUrl reports the port it got.
            server = BackendServer.start(0)
            System.setProperty("animaltracker.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The property is cleared first, so nothing started later picks up the URL of a
            // stopped server.
            System.clearProperty("animaltracker.baseUrl")
            server.stop()
        }
    }

    @After
    fun tearDown() = com.ixvivik.animaltracker.AppTestEnvironment.reset()

    /**
     * Reads from the global Koin that the current test's app started.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Test
    fun loginStoresTokensThatLoadTheProfile() {
        val users = koin<UserRepository>()

        // The null third argument means no two-factor code is given.
        assertTrue(users.login(ANNA, ANNA_PASSWORD, null))

        assertEquals(ANNA, users.loadProfile(false).user?.email)
    }

    @Test
    fun loginWithWrongPasswordFails() {
        assertFalse(koin<UserRepository>().login(ANNA, "not-her-password", null))
        // A rejected login must leave no access token behind.
        assertNull(koin<TokenManager>().accessToken)
    }

    @Test
    fun twoFactorLoginNeedsTheSentCode() {
        val users = koin<UserRepository>()

        // Without a code, login throws the required exception. A code the server never sent throws
        // the invalid-code exception. The code the server recorded as sent lets the login through.
        assertThrows(TwoFactorAuthRequiredException::class.java) { users.login(TOM, TOM_PASSWORD, null) }
        assertThrows(TwoFactorAuthInvalidCodeException::class.java) { users.login(TOM, TOM_PASSWORD, "000000x") }
        assertTrue(users.login(TOM, TOM_PASSWORD, server.twoFactorCodeSentTo(TOM)))
    }

    @Test
    fun signUpReportsFieldErrors() {
        // One call reports every field problem at once: the email is taken, the password is short
        // and the first name is blank. The filled-in last name is not flagged.
        val result = koin<UserRepository>().signUp(ANNA, "short", "", "Berg")!!

        assertFalse(result.isSignUpSuccessful)
        assertTrue(result.isEmailTaken)
        assertTrue(result.isPasswordTooShort)
        assertTrue(result.isFirstNameBlank)
        assertFalse(result.isLastNameBlank)
    }

    @Test
    fun signedUpUserIsLoggedInAndCanLogInAgain() {
        val users = koin<UserRepository>()

        assertTrue(users.signUp("lena.kraus@example.org", "badger-den-5", "Lena", "Kraus")!!.isSignUpSuccessful)
        // The profile loads right after sign-up without a separate login.
        assertEquals("Lena", users.loadProfile(false).user?.firstName)
        assertTrue(users.login("lena.kraus@example.org", "badger-den-5", null))
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        val users = koin<UserRepository>()
        val tokens = koin<TokenManager>()
        users.login(ANNA, ANNA_PASSWORD, null)
        val expiredToken = tokens.accessToken

        // After expiry the next authenticated call must still succeed, and the changed token shows
        // that a refresh took place.
        server.expireAccessTokens()

        assertEquals(ANNA, users.loadProfile(false).user?.email)
        assertNotEquals(expiredToken, tokens.accessToken)
    }

    @Test
    fun favoritesRoundTrip() {
        koin<UserRepository>().login(ANNA, ANNA_PASSWORD, null)
        val cloud = koin<DataStoreFactory>().createCloudDataStore()

        cloud.postFavoritesForSynchronization(listOf(FavoriteEntity.builder().setId(RIKE).build()))
        // Only RIKE is posted, yet OLE is still present, so posting adds to the server's favorites
        // rather than replacing them.
        assertTrue(cloud.favoriteAnimals.map { it.id }.containsAll(listOf(OLE, RIKE)))

        cloud.deleteFavoriteForSynchronization(RIKE)
        assertFalse(cloud.favoriteAnimals.map { it.id }.contains(RIKE))
    }

    @Test
    fun fenceRoundTrip() {
        koin<UserRepository>().login(ANNA, ANNA_PASSWORD, null)
        val fences = koin<FencesRepository>()
        // The ring closes on its first point, which GeoJSON polygons require.
        val geoJson = """{"type":"Polygon","coordinates":[[[13.2,52.5],[13.3,52.5],[13.3,52.6],[13.2,52.5]]]}"""

        fences.createFence("Kite meadow", "#FF9800", geoJson)
        val created = fences.getAllFences(true).single { it.title == "Kite meadow" }
        // The stored GeoJSON must come back as exactly the same string.
        assertEquals(geoJson, created.geoJson)

        fences.updateFence(created.id, "Kite field", "#FF9800", geoJson)
        assertEquals(listOf("Kite field"), fences.getAllFences().filter { it.id == created.id }.map { it.title })

        fences.deleteFence(created.id)
        assertTrue(fences.getAllFences().none { it.id == created.id })
    }

    @Test
    fun sightingUploadStoresTheImage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val photo = File(context.cacheDir, "otter-photo.png")
        // Writes a real 40 by 30 PNG to disk, so the upload reads actual file bytes through the
        // file URI.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photoUri = Uri.fromFile(photo).toString()
        val sighting = SightingEntity.builder()
            .setId("local-sighting")
            .setAnimalId(OLE)
            .setText("Swimming by the old mill")
            .setDate(Instant.now())
            .setSurvey(SurveyEntity.builder().setId("local-survey").setImageUris(listOf(photoUri)).setQuestionsAndAnswers(emptyList()).build())
            .build()
        val cloud = koin<DataStoreFactory>().createCloudDataStore()

        // The metadata call returns the report id that the image upload and the finish call both
        // need, so it must come first.
        val sightingId = cloud.uploadSightingReportMetadataAndGetId(sighting)
        cloud.uploadSightingImage(sightingId, photoUri)
        assertTrue(cloud.finishSightingReport(sightingId))

        // Checks the server side: exactly one image is stored and the report is marked ready.
        assertEquals(1, server.reportImageCount("sighting", sightingId))
        assertTrue(server.isReportReady("sighting", sightingId))
    }
}
