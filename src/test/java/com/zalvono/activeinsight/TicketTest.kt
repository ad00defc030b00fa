package com.zalvono.activeinsight

import android.widget.EditText
import com.zalvono.activeinsight.component.activity.IssueSupportTicketActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.cloud
import com.zalvono.activeinsight.testing.installBrowser
import com.zalvono.activeinsight.testing.menu
import com.zalvono.activeinsight.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The support ticket form posts the multipart request; the stored ticket id then opens the ticket page. */
@RunWith(StandInRunner::class)
@Config(qualifiers = "h1000dp")
class TicketTest {
    /**
     * JUnit creates a new test class instance for every test, so each test gets its own host,
     * activity stack and browsed list.
     */
    private val host = AppHost(::println)
    /**
     * Finds the first view with the id in the top activity's view tree; the cast throws if that
     * view is missing or is not an EditText.
     */
    private fun type(id: Int, text: String) = (AppHost.find(host.top.window.decorView) { it.id == id } as EditText).setText(text)

    /**
     * Signs in, opens the Issues tab, taps the issue with the given title and opens the form from
     * the toolbar menu. The settles let the issue page and then the form run their loading before
     * the next step.
     */
    private fun openForm(title: String) {
        host.signIn("u1001")
        host.tap("Issues")
        host.tap(title)
        host.settle(1000)
        host.menu(R.id.menu_create_support_ticket)
        host.awaitActivity<IssueSupportTicketActivity>()
        host.settle(500)
    }

    @Test
    fun createTicketThenOpenIt() {
        openForm("Drive 2 on nas-office is failing")
        type(R.id.failed_step, "Replaced the drive")
        type(R.id.other_information, "Bay 2")
        AppHost.find(host.top.window.decorView) { it.id == R.id.tos_checkbox }!!.performClick()
        val submit = AppHost.find(host.top.window.decorView) { it.id == R.id.btn_submit }!!
        // The submit button stays disabled while the agreement box is checked and two fields are
        // filled. It becomes enabled only once the error message is typed as well.
        assertFalse(submit.isEnabled)
        type(R.id.error_message, "Rebuild fails")
        assertTrue(submit.isEnabled)
        host.tap(R.id.btn_submit)
        host.awaitActivity<MainActivity>()
        assertEquals("The support ticket was created.", ShadowToast.getTextOfLatestToast())
        // cloud returns JSON text, so it is parsed again here. The last entry of the account's
        // tickets array is the ticket just posted.
        val ticket = JSONObject(host.cloud("account", "u1001").toString()).getJSONArray("tickets").let { it.getJSONObject(it.length() - 1) }
        assertEquals("Replaced the drive|Rebuild fails|Bay 2|true",
            listOf("failed_step", "error_message", "other_info", "cross_border_agreement").joinToString("|") { ticket.getString(it) })
        host.settle(1000)
        host.installBrowser()
        // With a browser installed, the same menu item now hands the stored ticket's page to the
        // outside browser, and AppHost records that URL in browsed.
        host.menu(R.id.menu_create_support_ticket)
        assertEquals(listOf("https://account.vendor.example/support/${ticket.getInt("ticket_id")}/detail"), host.browsed)
    }

    @Test
    fun failedPostShowsTheApiMessageAndTheFormSubmitsAgain() {
        openForm("Volume 1 on nas-office is degraded")
        type(R.id.failed_step, "Repair")
        type(R.id.error_message, "Stops at 10%")
        AppHost.find(host.top.window.decorView) { it.id == R.id.tos_checkbox }!!.performClick()
        // Only the next post to this issue's ticket path fails, with status 500 and code 106. The
        // error dialog is then expected to show code 106 in its text.
        host.server.failNext("/v1/issues/i-1002/ticket", 500, 106)
        host.tap(R.id.btn_submit)
        host.until { host.has("(106) ISSUE_CREATE_TICKET") }
        host.tap("OK")
        // After the error is dismissed the form is still on top, so the second tap submits the
        // same input again.
        assertTrue(host.top is IssueSupportTicketActivity)
        host.tap(R.id.btn_submit)
        host.awaitActivity<MainActivity>()
        // The issue is looked up through the account object that cloud returned. A positive
        // ticket_id shows that the second submit stored the ticket.
        assertTrue(JSONObject(host.cloud("issue", host.cloud("account", "u1001"), "i-1002").toString()).getInt("ticket_id") > 0)
    }
}
