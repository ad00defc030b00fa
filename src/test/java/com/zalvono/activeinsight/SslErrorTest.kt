/*
 * Points the app's API at a local socket that answers in plain HTTP while the app speaks TLS.
 * Sign-in must then show the SSL mismatch message.
 */
package com.zalvono.activeinsight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(StandInRunner::class)
class SslErrorTest {
    companion object {
        /** The API is reached over TLS at a host that answers in plain HTTP: the handshake fails. */
        @BeforeClass @JvmStatic
        fun apiOverTls() {
            // Port 0 takes any free port; the backlog is 5, and the socket is bound to loopback
            // only.
            val socket = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
            // A daemon thread, so it never keeps the test JVM alive; every connection gets one
            // plain HTTP reply and is then closed.
            thread(isDaemon = true) { while (true) socket.accept().use { it.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".toByteArray()) } }
            // BeforeClass sets the property once, before any test in the class starts the app.
            System.setProperty("api_site", "https://127.0.0.1:${socket.localPort}")
        }
    }

    @Test
    fun sslFailureShowsTheSslDialog() {
        val host = AppHost(::println)
        host.consent()
        host.tap(R.id.btn_login)
        host.until { host.has(ApplicationProvider.getApplicationContext<Application>().getString(R.string.mobile_common__err_ssl_mismatch_contact_support)) }
    }
}
