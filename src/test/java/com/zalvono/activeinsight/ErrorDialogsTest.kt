/*
 * Opens the first issue and makes its actions fail, checking the dialog that each failure brings.
 * It then takes the network away and expects the connection-failure snackbar. host and app are
 * fields, so all steps share one app state and must run in this order.
 */
package com.zalvono.activeinsight

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.snackbar.SnackbarContentLayout
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.menu
import com.zalvono.activeinsight.testing.signIn
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(StandInRunner::class)
class ErrorDialogsTest {
    private val host = AppHost(::println)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Marks the shown issue resolved and lets its 5 s undo window pass. */
    private fun markResolved() {
        host.menu(R.id.menu_mark_as_resolved)
        // Idling the main looper for 6 s passes the 5 s undo window, so the resolve request is
        // actually sent and can fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    @Test
    fun failedActionsShowTheirDialogsAndOfflineShowsTheSnackbar() {
        host.signIn("u1001")
        host.tap(R.id.navigation_issues)
        // The click is inside the wait, so it is retried until the list has a first child and the
        // click is handled.
        host.until { (AppHost.find(host.top.window.decorView) { it is RecyclerView && it.childCount > 0 } as RecyclerView?)
            ?.getChildAt(0)?.performClick() == true }
        host.settle(1000)

        host.server.failNext("/v1/issues/", 500, -1)
        markResolved()
        // Status 500 with code -1 shows as [500] plus the action name. Code 710 below brings the
        // managed-account message instead.
        host.until { host.has("[500] ISSUE_RESOLVE") }
        host.tap(app.getString(R.string.str_ok))

        host.server.failNext("/v1/issues/", 400, 710)
        markResolved()
        host.until { host.has(app.getString(R.string.mobile_common__msg_account_under_managed)) }
        host.tap(app.getString(R.string.str_ok))

        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The shadow connectivity manager now reports a disconnected Wi-Fi network.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        host.server.failNext("/v", 0, 0, 20)
        host.tap(R.id.navigation_servers)
        val offline = app.getString(R.string.mobile_common__connection_fail)
        host.until { AppHost.find(host.top.window.decorView) { (it as? SnackbarContentLayout)?.messageView?.text == offline } != null }
    }
}
