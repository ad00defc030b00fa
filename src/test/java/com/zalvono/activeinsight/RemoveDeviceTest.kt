package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment
import com.zalvono.activeinsight.component.fragment.ServerListFragment
import com.zalvono.activeinsight.testing.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J10: removing a device from its overview (changes the stand-in's data, so alone in its class). */
@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RemoveDeviceTest {
    private val host = AppHost(::println)

    @Test
    fun removedDeviceLeavesTheList() {
        host.signIn("u1001")
        host.tap("nas-lab")
        host.until { host.page is DeviceOverviewFragment }
        host.menu(R.id.menu_remove)
        host.tap("Cancel")
        assertFalse(host.server.requests().any { it.startsWith("DELETE") })
        host.menu(R.id.menu_remove)
        host.tap("OK")
        host.until { host.page is ServerListFragment && host.pageTexts().contains("2 hosts") }
        assertEquals(listOf("DELETE /v1/devices/d-1003"), host.server.requests().filter { it.startsWith("DELETE") })
        assertFalse(host.pageTexts().contains("nas-lab"))
    }
}
