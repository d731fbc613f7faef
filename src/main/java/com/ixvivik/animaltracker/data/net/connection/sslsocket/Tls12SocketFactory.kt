/*
 * Forwards socket creation and cipher suite queries to the wrapped factory, and passes every
 * resulting socket through patch before returning it.
 */
package com.ixvivik.animaltracker.data.net.connection.sslsocket

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Wraps a socket factory so that every socket it creates has TLS 1.2 enabled; older platforms
 * support TLS 1.2 but do not enable it by default.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    companion object {
        private val TLS_V12_ONLY = arrayOf("TLSv1.2")
    }

    /**
     * Cipher suites come unchanged from the delegate; only protocols are altered.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * The layered variant wraps an existing socket s, and its result is patched like the others.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        patch(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        patch(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        patch(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        patch(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        patch(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Replaces the enabled protocol list on SSL sockets, so only TLS 1.2 is offered on them, with
     * both newer and older versions turned off. Plain sockets are returned unchanged.
     */
    private fun patch(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = TLS_V12_ONLY
        }
        return socket
    }
}
