/*
 * Covers the two hidden ways into the SyLog settings screen: five taps on the login logo, and
 * three taps on the Settings version row followed by the applog section. Between the two, it turns
 * logging on, writes a line through Logger and checks that the line shows up in the log viewer.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.toggle
import com.zalvono.activeinsight.testing.openSettings
import com.zalvono.activeinsight.testing.loginAs
import com.zalvono.activeinsight.util.Logger
import com.zalvono.sylibx.applog.core.SyLog
import com.zalvono.sylibx.applog.ui.SyLogSettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class AppLogTest {
    /** Logo 5x on Login and version row 3x in Settings open the log screen; logging on, lines read. */
    @Test
    fun hiddenTapsOpenAppLog() {
        val host = AppHost(::println)
        host.consent()
        repeat(5) { host.tap(R.id.img_logo) }
        host.awaitActivity<SyLogSettingActivity>()
        host.until { host.has("Enable logging") }
        host.toggle(com.zalvono.sylibx.applog.ui.R.id.switch_enable)
        assertTrue(SyLog.enabled)
        Logger.i("applog-test-line")
        host.settle()
        // Scrolling to the last item makes entries beyond the first screen, such as View logs, get
        // laid out before the tap.
        AppHost.find(host.top.window.decorView) { it is androidx.recyclerview.widget.RecyclerView }!!.let { (it as androidx.recyclerview.widget.RecyclerView).scrollToPosition(it.adapter!!.itemCount - 1) }
        host.settle()
        host.tap("View logs")
        host.until { host.has("applog-test-line") }
        // Closing the log screen goes back to the login flow, so loginAs can run next.
        host.top.finish()
        host.loginAs("u1001")
        host.openSettings()
        repeat(3) { host.tap(R.id.version_layout) }
        host.tap(R.id.applog_section)
        host.awaitActivity<SyLogSettingActivity>()
    }
}
