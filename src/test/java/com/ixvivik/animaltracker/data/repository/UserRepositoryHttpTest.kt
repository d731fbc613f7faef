/*
 * Builds UserRepositoryImpl by hand from the real token manager, authenticator, API client factory
 * and profile cache, all pointed at a loopback HttpServer. The handler records each request's
 * method, path and Authorization header. It gives the profile only to the token "new" and gives
 * new tokens only for the refresh token "r1". The token manager starts with the "old" access
 * token, so the first profile request must go through a 401 and a refresh. profileStatus lets a
 * test force a server error on the profile endpoint.
 */
package com.ixvivik.animaltracker.data.repository

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ixvivik.animaltracker.data.cache.FileManager
import com.ixvivik.animaltracker.data.cache.UserProfileEntityCache
import com.ixvivik.animaltracker.data.device.FeatureFlagDeviceService
import com.ixvivik.animaltracker.data.device.LogSettingsDefaultManager
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.UserProfileDataMapper
import com.ixvivik.animaltracker.data.mapper.local.UserProfileEntityJsonMapper
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory
import com.ixvivik.animaltracker.data.net.client.TlsV1_2
import com.ixvivik.animaltracker.data.net.client.TokenAuthenticator
import com.ixvivik.animaltracker.data.net.client.json.JsonConfiguration
import com.ixvivik.animaltracker.data.net.connection.NopTrackerTokenValidator
import com.ixvivik.animaltracker.data.net.connection.PlatformInformation
import com.ixvivik.animaltracker.data.net.connection.SharedPreferencesTokenManager
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider
import com.ixvivik.animaltracker.data.net.v1_0.UserApiImpl
import com.ixvivik.animaltracker.data.net.v3_0.ApiException
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.model.AppSettings
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The user repository over the real OkHttp client against a small loopback server: the profile is
 * loaded and cached, a 401 makes TokenAuthenticator refresh the tokens and repeat the request, and
 * a server error reaches the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryHttpTest {

    private val requests = mutableListOf<String>()
    /**
     * Any value other than 200 makes the profile endpoint answer with that status, whatever token
     * is sent.
     */
    private var profileStatus = 200
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // One context on /api/ receives every path below it, and handle dispatches on the full
        // path.
        createContext("/api/") { exchange -> handle(exchange) }
        start()
    }

    private fun handle(exchange: HttpExchange) {
        val auth = exchange.requestHeaders.getFirst("Authorization")
        // A request without an Authorization header is recorded with "null" in that place.
        requests += "${exchange.requestMethod} ${exchange.requestURI.path} $auth"
        val (status, body) = when (exchange.requestURI.path) {
            "/api/v3/users/profile" -> when {
                profileStatus != 200 -> profileStatus to """{"error": "server"}"""
                auth != "Bearer new" -> 401 to """{"error": "expired"}"""
                else -> 200 to """{"user": {"id": "u1", "first_name": "Ada", "last_name": "Lovelace", "email": "ada@example.org"},
                    "features": ["PRIVATE_ANIMAL_ACCESS"], "messages": []}"""
            }
            "/api/v1/users/authenticate" ->
                if (auth == "Bearer r1") 200 to """{"refresh_token": "r2", "access_token": "new", "token_type": "bearer"}"""
                else 401 to "{}"
            else -> 404 to "{}"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
    private val moshi = JsonConfiguration.moshi
    /**
     * The stored tokens are the old access token and refresh token r1, which makes the first
     * profile request fail with 401.
     */
    private val tokenManager = SharedPreferencesTokenManager(prefs, NopTrackerTokenValidator(), moshi).apply {
        storeTokens("""{"refresh_token": "r1", "access_token": "old", "token_type": "bearer"}""")
    }
    private val featureFlags = FeatureFlagDeviceService(prefs)
    private val repository: UserRepositoryImpl = run {
        // The authenticator and the client factory get the same base URL, so refresh calls and API
        // calls both reach the loopback server.
        val baseUrl = "http://127.0.0.1:${server.address.port}/api/".toHttpUrl()
        val platform = PlatformInformation(context)
        val logSettings = LogSettingsDefaultManager(prefs)
        val tls = TlsV1_2(context, UpdateAndroidSecurityProvider())
        val authenticator = TokenAuthenticator(tokenManager, logSettings, platform, tls, baseUrl)
        val apiClientFactory = ApiClientFactory(context, platform, logSettings, context.cacheDir, tls, tokenManager, authenticator, baseUrl)
        // This executor runs each task at once on the calling thread, so cache writes finish
        // before loadProfile returns.
        val cache = UserProfileEntityCache(context, FileManager(), Executor { it.run() },
            RepositoryConfiguration.builder().build(), UserProfileEntityJsonMapper())
        // A fixed settings stub: showOnlyPrivateAnimals is off, and writes and evictions do
        // nothing.
        val appSettings = object : AppSettingRepository {
            override fun getSettings(): AppSettings = AppSettings.builder().showOnlyPrivateAnimals(false).build()
            override fun setSettings(settings: AppSettings) {}
            override fun evict() {}
        }
        UserRepositoryImpl(UserApiImpl(moshi, apiClientFactory, tokenManager), featureFlags, cache, appSettings,
            logSettings, UserProfileDataMapper(), SignUpResultDataMapper())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun expiredTokenIsRefreshedAndTheProfileIsCached() {
        // With false, the test expects a network fetch. With true, at the cache check below, it
        // expects the stored copy and no request.
        val profile = repository.loadProfile(false)

        assertEquals("Ada", profile.user!!.firstName)
        // Trace: the profile call with "old" gets a 401, the authenticate call with r1 returns r2
        // and "new", and the profile call is repeated with "new" and succeeds.
        assertEquals(listOf(
            "GET /api/v3/users/profile Bearer old",
            "POST /api/v1/users/authenticate Bearer r1",
            "GET /api/v3/users/profile Bearer new"), requests)
        assertEquals("new", tokenManager.getAccessToken())
        assertEquals("r2", tokenManager.getRefreshToken())
        // The feature list in the profile response is expected to switch on the matching device
        // flag.
        assertTrue(featureFlags.isActive(FeatureFlagService.AnimaltrackerFeature.PrivateAnimalAccess))

        // the cached profile is read without a request
        requests.clear()
        assertEquals("ada@example.org", repository.loadProfile(true).user!!.email)
        assertTrue(repository.isLoggedIn())
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun serverErrorReachesTheCallerAndKeepsTheCachedProfile() {
        // The first call succeeds and fills the cache before the error is forced.
        repository.loadProfile(false)
        profileStatus = 500

        try {
            repository.loadProfile(false)
            fail("server error swallowed")
        } catch (e: ApiException) {
            // The exception message is expected to begin with the HTTP status code.
            assertTrue(e.message!!.startsWith("500"))
        }
        // A failed network load leaves the cached profile readable.
        assertEquals("Ada", repository.loadProfile(true).user!!.firstName)
    }
}
