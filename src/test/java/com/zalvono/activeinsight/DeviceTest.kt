/*
 * Exercises the pages of one device reached from the server list. The w400dp-h2000dp qualifier
 * gives a tall screen, so long pages are laid out in one view for pageTexts. openDevice is the
 * shared entry point: it taps a host and waits until the overview shows its CPU section, which
 * each scenario then builds on.
 */
package com.zalvono.activeinsight

import android.view.View
import com.zalvono.activeinsight.component.chart.MetricsLineChart
import com.zalvono.activeinsight.component.fragment.DeviceEmptyMaintenanceFragment
import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment
import com.zalvono.activeinsight.component.fragment.DevicePerformanceFragment
import com.zalvono.activeinsight.component.fragment.DeviceStorageFragment
import com.zalvono.activeinsight.component.fragment.ServerListFragment
import com.zalvono.activeinsight.component.fragment.ServiceInfoFragment
import com.zalvono.activeinsight.testing.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A device's pages opened from the server list (u1001); one class per scenario (each signs in on a fresh app).

/** Opens the overview of [hostname] from the server list. */
private fun AppHost.openDevice(hostname: String) {
    tap(hostname)
    // Waiting for the CPU text as well as the fragment type means the overview data has loaded,
    // not just the empty page.
    until { page is DeviceOverviewFragment && pageTexts().contains("CPU") }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DeviceOverviewTest {
    @Test
    fun overviewKeepsItsSectionsAndBasicDeviceOpensMaintenance() {
        val host = AppHost(::println)
        host.signIn("u1001")
        host.openDevice("nas-office")
        val overview = host.pageTexts()
        // Joining with | keeps the order. This checks that the header texts, the critical and
        // warning event counts and the storage figures appear next to each other in this sequence.
        assertTrue(overview.joinToString("|").contains("nas-office|AI920+|21A0QSN001|Office|Critical|2|events|Warning|0|events|Storage|3.3 TB| / 8.9 TB|36.7%"))
        assertTrue(overview.containsAll(listOf("23", "61", "310")))
        // a sub page fetches fewer sections; the overview keeps the others
        host.tap(R.id.view_item_service)
        host.until { host.page is ServiceInfoFragment && host.pageTexts().contains("SMB") }
        host.back()
        // The whole ordered text list must be unchanged after coming back.
        assertEquals(overview, host.pageTexts())
        host.back()
        // a host whose last upload is older than 10 minutes counts as disconnected: no storage
        host.openDevice("nas-lab")
        assertFalse(host.pageTexts().contains("Storage"))
        host.back()
        host.tap("nas-backup")
        // Tapping nas-backup opens the maintenance page instead of an overview, and the hostname
        // is that page's first text.
        host.until { host.page is DeviceEmptyMaintenanceFragment }
        assertEquals("nas-backup", host.pageTexts().first())
    }
}

/** Removing changes the stand-in's data. */
@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RemoveDeviceTest {
    @Test
    fun removedDeviceLeavesTheList() {
        val host = AppHost(::println)
        host.signIn("u1001")
        host.openDevice("nas-lab")
        host.menu(R.id.menu_remove)
        // Cancelling the confirmation must send no DELETE at all.
        host.tap("Cancel")
        assertFalse(host.server.requests().any { it.startsWith("DELETE") })
        // a failed removal leaves the page too, and the reloaded list still has the host
        host.server.failNext("/v1/devices/", 500, 1)
        host.menu(R.id.menu_remove)
        host.tap("OK")
        // Two profile fetches, the first load and one after the failed removal, show that the list
        // was loaded again.
        host.until { host.page is ServerListFragment && host.server.requests().count { it == "GET /v1/profiles" } == 2 }
        host.until { host.pageTexts().contains("nas-lab") }
        host.openDevice("nas-lab")
        host.menu(R.id.menu_remove)
        host.tap("OK")
        host.until { host.page is ServerListFragment && host.pageTexts().contains("2 hosts") }
        // There are two DELETEs for d-1003, the failed one and the successful one. After the
        // second, the list reads 2 hosts.
        assertEquals(2, host.server.requests().count { it == "DELETE /v1/devices/d-1003" })
        assertFalse(host.pageTexts().contains("nas-lab"))
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PerformanceTest {
    @Test
    fun chartsForEachPeriodWithRuleThresholds() {
        val host = AppHost(::println)
        // Each chart id names a container, and the MetricsLineChart is the view with id chart
        // inside it.
        fun chart(id: Int) = host.page.requireView().findViewById<View>(id).findViewById<MetricsLineChart>(R.id.chart)
        host.signIn("u1001")
        host.openDevice("nas-lab")
        host.tap("CPU")
        val charts = listOf(R.id.chart_cpu_util, R.id.chart_cpu_load_avg, R.id.chart_memory_util, R.id.chart_network_received,
            R.id.chart_network_sent, R.id.chart_iops_read, R.id.chart_iops_write, R.id.chart_throughput_read, R.id.chart_throughput_write)
        // All nine charts must hold data. A chart with null data counts as 0 entries, so the wait
        // keeps going.
        host.until { host.page is DevicePerformanceFragment && charts.all { (chart(it).data?.entryCount ?: 0) > 0 } }
        // nas-lab's rules: CPU 0.8/0.95 and memory 0.85/0.95, drawn as percent lines; none for the load
        host.until { chart(R.id.chart_memory_util).axisRight.limitLines.size == 2 }
        // Rule ratios become percent lines, so 0.8 and 0.95 give 80 and 95.
        assertEquals(listOf(80f, 95f), chart(R.id.chart_cpu_util).axisRight.limitLines.map { it.limit })
        assertEquals(listOf(85f, 95f), chart(R.id.chart_memory_util).axisRight.limitLines.map { it.limit })
        assertTrue(chart(R.id.chart_cpu_load_avg).axisRight.limitLines.isEmpty())
        // Counting metrics posts before the period change lets the wait below detect the new
        // request.
        val metrics = host.server.requests().count { it == "POST /v1/metrics/d-1003" }
        host.tap("1 week")
        host.until { host.server.requests().count { it == "POST /v1/metrics/d-1003" } > metrics &&
            Math.abs(System.currentTimeMillis() / 1000 - 7 * 86400f - chart(R.id.chart_cpu_util).xAxis.axisMinimum) < 600f }
        assertTrue(chart(R.id.chart_cpu_util).data.entryCount > 0)
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class StorageTest {
    @Test
    fun poolsVolumesDisksAndHotSpare() {
        val host = AppHost(::println)
        host.signIn("u1001")
        host.openDevice("nas-office")
        host.tap(R.id.storage_usage_view)
        host.until { host.page is DeviceStorageFragment && host.pageTexts().contains("Storage pool 1") }
        val t = host.pageTexts().joinToString("|")
        // Passing t as the message prints the whole joined text if the order check fails.
        assertTrue(t, t.contains("Storage pool 1|shr / Capacity 7.3 TB / 1 volume|Volume 1|(Degraded)|2.9 TB| / 7.2 TB|40.5%|SSD cache alloc_cache_1 - Healthy|Drive 1|(Healthy)| WD40EFRX|Drive 2|(Failing)| WD40EFRX|Drive 3|(Unverified)"))
        assertTrue(t, t.contains("Expansion unit 1 drive 1|(Healthy)|WD WD20EFRX|Drive 4|(Healthy)| WD20EFRX|Drive 5|(Healthy)|Hot spare /  WD20EFRX|Others|Cache device 1|(Healthy)|SSD cache / Samsung MZ-V7S500"))
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServicesTest {
    @Test
    fun servicesWithNamesAndStates() {
        val host = AppHost(::println)
        host.signIn("u1001")
        host.openDevice("nas-office")
        host.tap(R.id.view_item_service)
        host.until { host.page is ServiceInfoFragment && host.pageTexts().contains("SMB") }
        // names from the service keys and strings, grouped by type; NFS is turned off
        val t = host.pageTexts().joinToString("|")
        // Besides the order of the names, the absence of NFS shows that a turned-off service is
        // left out, not shown as off.
        assertTrue(t, t.contains("Internal services|SMB|QuickConnect|WebDAV|Security Advisor|Packages|Hyper Backup|Photos|") && !t.contains("NFS"))
    }
}
