package com.zalvono.activeinsight

import android.view.View
import com.zalvono.activeinsight.component.chart.MetricsLineChart
import com.zalvono.activeinsight.component.fragment.DeviceEmptyMaintenanceFragment
import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment
import com.zalvono.activeinsight.component.fragment.DevicePerformanceFragment
import com.zalvono.activeinsight.component.fragment.DeviceStorageFragment
import com.zalvono.activeinsight.component.fragment.ServiceInfoFragment
import com.zalvono.activeinsight.testing.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J10-J13: a device's pages opened from the server list (u1001; the stand-in's data is only read here). */
@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DeviceTest {
    private val host = AppHost(::println)

    private fun open(hostname: String) {
        host.signIn("u1001")
        host.tap(hostname)
        host.until { host.page is DeviceOverviewFragment && host.pageTexts().contains("CPU") }
    }

    private fun chart(id: Int) = host.page.requireView().findViewById<View>(id).findViewById<MetricsLineChart>(R.id.chart)

    @Test
    fun overviewKeepsItsSectionsAfterSubPages() {
        open("nas-office")
        val overview = host.pageTexts()
        println(overview)
        assertTrue(overview.joinToString("|").contains("nas-office|AI920+|21A0QSN001|Office|Critical|2|events|Warning|0|events|Storage|3.3 TB| / 8.9 TB|36.7%"))
        assertTrue(overview.containsAll(listOf("23", "61", "310")))
        host.tap(R.id.view_item_service)
        host.until { host.page is ServiceInfoFragment && host.pageTexts().contains("SMB") }
        host.back()
        assertEquals(overview, host.pageTexts())
    }

    @Test
    fun basicDeviceOpensMaintenancePage() {
        host.signIn("u1001")
        host.tap("nas-backup")
        host.until { host.page is DeviceEmptyMaintenanceFragment }
        assertEquals("nas-backup", host.pageTexts().first())
        assertFalse(host.server.requests().any { it.startsWith("POST /v1/metrics") })
    }

    @Test
    fun performanceChartsWithRuleThresholds() {
        open("nas-lab")
        host.tap("CPU")
        host.until { host.page is DevicePerformanceFragment && chart(R.id.chart_throughput_write).data?.entryCount ?: 0 > 0 }
        println(host.pageTexts())
        val charts = listOf(R.id.chart_cpu_util, R.id.chart_cpu_load_avg, R.id.chart_memory_util, R.id.chart_network_received,
            R.id.chart_network_sent, R.id.chart_iops_read, R.id.chart_iops_write, R.id.chart_throughput_read, R.id.chart_throughput_write)
        charts.forEach { assertTrue(host.page.resources.getResourceName(it), chart(it).data.entryCount > 0) }
        // rules of nas-lab: CPU 0.8/0.95, memory 0.85/0.95, as percent lines; none for load
        host.until { chart(R.id.chart_memory_util).axisRight.limitLines.size == 2 }
        assertEquals(listOf(80f, 95f), chart(R.id.chart_cpu_util).axisRight.limitLines.map { it.limit })
        assertEquals(listOf(85f, 95f), chart(R.id.chart_memory_util).axisRight.limitLines.map { it.limit })
        assertTrue(chart(R.id.chart_cpu_load_avg).axisRight.limitLines.isEmpty())
        val day = chart(R.id.chart_cpu_util).xAxis.axisMinimum
        host.tap("1 week")
        host.until { chart(R.id.chart_cpu_util).xAxis.axisMinimum < day - 5 * 86400 }
        assertEquals(System.currentTimeMillis() / 1000 - 7 * 86400f, chart(R.id.chart_cpu_util).xAxis.axisMinimum, 600f)
    }

    @Test
    fun storagePoolsVolumesDisksAndHotSpares() {
        open("nas-office")
        host.tap(R.id.storage_usage_view)
        host.until { host.page is DeviceStorageFragment && host.pageTexts().contains("Storage pool 1") }
        val t = host.pageTexts().joinToString("|")
        println(t)
        assertTrue(t, t.contains("Drive I2|Failing"))
    }

    @Test
    fun servicesWithNamesAndStates() {
        open("nas-office")
        host.tap(R.id.view_item_service)
        host.until { host.page is ServiceInfoFragment && host.pageTexts().contains("SMB") }
        val t = host.pageTexts()
        println(t)
        assertFalse(t.contains("NFS"))
    }
}
