package com.zalvono.activeinsight

import android.widget.EditText
import com.zalvono.activeinsight.component.activity.IssueSupportTicketActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.menu
import com.zalvono.activeinsight.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** J19: the support ticket form posts the multipart request; the stored ticket id then opens the ticket page. */
@RunWith(StandInRunner::class)
class TicketTest {
    private val host = AppHost(::println)
    private fun type(id: Int, text: String) = (AppHost.find(host.top.window.decorView) { it.id == id } as EditText).setText(text)

    @Test
    fun createTicketThenOpenIt() {
        host.signIn("u1001")
        host.tap("Issues")
        host.tap("Drive 2 on nas-office is failing")
        host.settle(1000)
        host.menu(R.id.menu_create_support_ticket)
        host.awaitActivity<IssueSupportTicketActivity>()
        host.settle(500)
        host.print()
        type(R.id.failed_step, "Replaced the drive")
        type(R.id.other_information, "Bay 2")
        host.tap(R.id.tos_checkbox)
        val submit = AppHost.find(host.top.window.decorView) { it.id == R.id.btn_submit }!!
        assertFalse(submit.isEnabled)
        type(R.id.error_message, "Rebuild fails")
        assertTrue(submit.isEnabled)
        host.tap(R.id.btn_submit)
        host.awaitActivity<MainActivity>()
        assertEquals("The support ticket was created.", ShadowToast.getTextOfLatestToast())
        val ticket = host.server.state().account("u1001").getAsJsonArray("tickets").last().asJsonObject
        println(ticket)
        assertEquals("Rebuild fails", ticket.get("error_message").asString)
        host.settle(1000)
        host.print()
        host.menu(R.id.menu_create_support_ticket)
        host.settle(500)
        assertEquals(listOf("https://account.vendor.example/support/${ticket.get("ticket_id").asInt}/detail"), host.browsed)
    }
}
