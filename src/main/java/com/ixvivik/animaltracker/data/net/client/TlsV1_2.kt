/*
 * Prepares an OkHttp client builder for TLS 1.2. It first asks the security provider updater to
 * update if needed. On API levels below 22 it also installs a socket factory from a TLSv1.2
 * SSLContext with the default trust manager and narrows the connection specs. Errors in that setup
 * are only logged, and the builder is returned in every case.
 */
package com.ixvivik.animaltracker.data.net.client

import android.content.Context
import android.os.Build
import com.ixvivik.animaltracker.data.net.connection.sslsocket.Tls12SocketFactory
import com.ixvivik.animaltracker.data.net.connection.sslsocket.UpdateAndroidSecurityProvider
import java.security.KeyStore
import java.util.ArrayList
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.slf4j.LoggerFactory

class TlsV1_2(private val context: Context, private val updateAndroidSecurityProvider: UpdateAndroidSecurityProvider) {

    private val logger = LoggerFactory.getLogger(TlsV1_2::class.java)

    fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        updateAndroidSecurityProvider.updateIfNeeded(context)
        // LOLLIPOP_MR1 is API 22, so only API 21 and older take this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                // OkHttp needs exactly one X509TrustManager alongside the socket factory. Any
                // other result is thrown here and ends in the catch below.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException("Unexpected default trust managers: ${Arrays.toString(trustManagers)}")
                }
                val trustManager = trustManagers[0] as X509TrustManager
                val sslContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(null, null, null)
                client.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)


                val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build()

                // The TLS 1.2 spec comes first, COMPATIBLE_TLS stays as a fallback, and CLEARTEXT
                // keeps plain http URLs permitted.
                val specs = ArrayList<ConnectionSpec>()
                specs.add(cs)
                specs.add(ConnectionSpec.COMPATIBLE_TLS)
                specs.add(ConnectionSpec.CLEARTEXT)

                client.connectionSpecs(specs)
            } catch (exc: Exception) {
                logger.error("OkHttpTLSCompat: Error while setting TLS 1.2", exc)
            }

        }
        return client
    }
}
