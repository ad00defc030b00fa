/*
 * Signs in, opens Settings and checks the account's name and email, and a version text that starts
 * with digits and a dot. It also checks that three help items each hand one URL to the browser.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.installBrowser
import com.zalvono.activeinsight.testing.openSettings
import com.zalvono.activeinsight.testing.loginAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class SettingsTest {
    /** Account name and email, the version, help links handed to the browser. */
    @Test
    fun settingsShowAccountVersionAndOpenHelpLinks() {
        val host = AppHost(::println)
        host.consent()
        host.loginAs("u1001")
        host.openSettings()
        host.print()
        assertTrue(host.has("Ann Lee") && host.has("ann@example.com"))
        // The regex needs digits, a dot, then anything; for example, 1.2.3 matches.
        assertTrue(host.top.findViewById<android.widget.TextView>(R.id.app_version).text.matches(Regex("\\d+\\..*")))
        // The browser is installed before the taps, so each tap is recorded in host.browsed.
        host.installBrowser()
        listOf(R.id.faq, R.id.contact_support, R.id.privacy).forEach { host.tap(it) }
        println(host.browsed)
        // One URL per tapped item.
        assertEquals(3, host.browsed.size)
    }
}
