/*
 * Checks that analytics consent declined at first launch can be turned on later from Settings and
 * stays on after the activity restarts. It asserts both the status label and the state held by
 * mUDCHelper and GDPRHelper's agreement info, so the screen and the stored consent must agree.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.app
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.toggle
import com.zalvono.activeinsight.testing.openSettings
import com.zalvono.activeinsight.testing.loginAs
import com.zalvono.sylibx.gdprhelper.GDPRHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class AnalyticsTest {
    /** The declined consent shows as Off; the switch turns UDC and Firebase on, kept across a restart. */
    @Test
    fun declinedConsentThenSwitchOnKeptAcrossRestart() {
        val host = AppHost(::println)
        host.consent(agree = false)
        assertFalse(app.mUDCHelper.isEnabled)
        host.loginAs("u1001")
        host.openSettings()
        assertEquals("Off", (host.top.findViewById<android.widget.TextView>(R.id.analytics_status)).text.toString())
        host.tap(R.id.analytics_layout)
        // Waiting for the switch view itself, and not only the title, keeps the toggle from
        // running before the page is inflated.
        host.until { host.has("Analytics") && host.top.findViewById<android.view.View>(R.id.switch_enable) != null }
        host.toggle(R.id.switch_enable)
        assertTrue(app.mUDCHelper.isEnabled)
        assertTrue(GDPRHelper.getAgreementInfo(app).isAgreeFirebase)
        // Finishing and starting again makes the Settings status be read back from stored state,
        // which is what the last two asserts check.
        host.top.finish()
        host.start()
        host.awaitActivity<MainActivity>()
        host.openSettings()
        assertEquals("On", (host.top.findViewById<android.widget.TextView>(R.id.analytics_status)).text.toString())
        assertTrue(app.mUDCHelper.isEnabled)
    }
}
