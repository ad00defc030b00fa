/*
 * Fills the device metrics panel in the root view: CPU and memory as percentage rings with text,
 * receive, transmit and throughput as byte rates with a unit label, and IOPS as a whole number.
 * All views are looked up once at construction. set forwards only the arguments that are not null,
 * so a caller can refresh a subset while the other fields keep their last values. isOffline swaps
 * the panel for a placeholder without clearing any value.
 */
package com.zalvono.activeinsight.component.viewcontroller

import android.view.View
import android.widget.TextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.ByteValue
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.round
import com.zalvono.activeinsight.extensions.withPrecision
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DeviceOverviewMetricsController(private val mRootView: View) {
    private val mShowLayout: View = mRootView.findViewById(R.id.metrics_show_layout)
    private val mHideView: View = mRootView.findViewById(R.id.metrics_hide_view)
    private val mCpuChart: CircularProgressBar = mRootView.findViewById(R.id.cpu_pie_chart)
    private val mCpuValue: TextView = mRootView.findViewById(R.id.metrics_cpu_value)
    private val mMemoryChart: CircularProgressBar = mRootView.findViewById(R.id.memory_pie_chart)
    private val mMemoryValue: TextView = mRootView.findViewById(R.id.metrics_memory_value)
    private val mRxValue: TextView = mRootView.findViewById(R.id.metrics_rx_value)
    private val mRxUnit: TextView = mRootView.findViewById(R.id.metrics_rx_unit)
    private val mTxValue: TextView = mRootView.findViewById(R.id.metrics_tx_value)
    private val mTxUnit: TextView = mRootView.findViewById(R.id.metrics_tx_unit)
    private val mIopsValue: TextView = mRootView.findViewById(R.id.metrics_iops_value)
    private val mThroughputValue: TextView = mRootView.findViewById(R.id.metrics_throughput_value)
    private val mThroughputUnit: TextView = mRootView.findViewById(R.id.metrics_throughput_unit)

    /**
     * Exactly one of the two views is visible at a time; values written while offline remain and
     * reappear when this is called with false.
     */
    fun isOffline(offline: Boolean) {
        mShowLayout.visibility = if (offline) View.GONE else View.VISIBLE
        mHideView.visibility = if (offline) View.VISIBLE else View.GONE
    }

    fun set(cpu: Float? = null, memory: Float? = null, rx: Double? = null, tx: Double? = null, iops: Double? = null, throughput: Double? = null) {
        cpu?.let { setCpu(it) }
        memory?.let { setMemory(it) }
        rx?.let { setRx(it) }
        tx?.let { setTx(it) }
        iops?.let { setIops(it) }
        throughput?.let { setThroughput(it) }
    }

    /**
     * Input is a fraction clamped to 0..1 and then scaled: 0.4567 becomes 45.67 and is shown with
     * one decimal, 1.3 becomes 100 and -0.2 becomes 0. The ring receives the unrounded percentage.
     */
    fun setCpu(value: Float) {
        val cpuPercentage = 100 * min(1f, max(0f, value))
        mCpuValue.text = cpuPercentage.withPrecision(1)
        mCpuChart.progress = cpuPercentage
    }

    fun setMemory(value: Float) {
        val memoryPercentage = 100 * min(1f, max(0f, value))
        mMemoryValue.text = memoryPercentage.withPrecision(1)
        mMemoryChart.progress = memoryPercentage
    }

    /**
     * The rate is rounded to whole bytes first, and the number and unit both come from the same
     * ByteValue, so the two text views stay consistent.
     */
    fun setRx(value: Double) {
        val rxValue = ByteValue(value.round(0))
        mRxValue.text = rxValue.getStringValue(1)
        mRxUnit.text = convertUnit(rxValue)
    }

    fun setTx(value: Double) {
        val txValue = ByteValue(value.round(0))
        mTxValue.text = txValue.getStringValue(1)
        mTxUnit.text = convertUnit(txValue)
    }

    /**
     * roundToInt rounds halves up (2.5 gives 3), clamps values beyond the Int range, and throws on
     * NaN.
     */
    fun setIops(value: Double) {
        mIopsValue.text = value.roundToInt().toString()
    }

    /**
     * Follows the same path as setRx, including rounding to whole bytes before formatting.
     */
    fun setThroughput(value: Double) {
        val throughputValue = ByteValue(value.round(0))
        mThroughputValue.text = throughputValue.getStringValue(1)
        mThroughputUnit.text = convertUnit(throughputValue)
    }

    // Builds a rate unit label such as " MB/s"
    private fun convertUnit(byteValue: ByteValue): String {
        val unit = byteValue.getStringUnit()
        // The seconds label comes from the root view's context; the getResString fallback on
        // ByteValue is used only when that context is null.
        val sec = mRootView.context?.getString(R.string.unit__sec) ?: byteValue.getResString(R.string.unit__sec)
        return " $unit/$sec"
    }
}
