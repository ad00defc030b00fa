package com.zalvono.activeinsight.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.ByteValue
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.round
import com.zalvono.activeinsight.extensions.withPrecision
import kotlin.math.roundToInt

class DeviceOverviewMetrics @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cpu: ServerStatusCardView
    private val memory: ServerStatusCardView
    private val rx: ServerStatusCardView
    private val tx: ServerStatusCardView
    private val iops: ServerStatusCardView
    private val throughput: ServerStatusCardView

    init {
        // Inflated with no root and then attached, so the findViewById calls below find the cards
        // inside it.
        CardView.inflate(context, R.layout.part_device_ov_metrics, null).also {
            addView(it)
        }
        cpu = findViewById(R.id.cpu)
        memory = findViewById(R.id.memory)
        rx = findViewById(R.id.rx)
        tx = findViewById(R.id.tx)
        iops = findViewById(R.id.iops)
        throughput = findViewById(R.id.throughput)
    }

    /**
     * Overridden to pass the listener to all six cards instead of this container, so a tap on any
     * card reaches it; passing null clears it on all six.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        cpu.setOnClickListener(l)
        memory.setOnClickListener(l)
        rx.setOnClickListener(l)
        tx.setOnClickListener(l)
        iops.setOnClickListener(l)
        throughput.setOnClickListener(l)
    }

    fun set(
        /**
         * in fraction, do percentage conversion inside.
         */
        cpu: Float? = null,
        /**
         * in fraction, do percentage conversion inside.
         */
        memory: Float? = null,
        /**
         * byte per second
         */
        rx: Double? = null,
        /**
         * byte per second
         */
        tx: Double? = null,
        /**
         * iops
         */
        iops: Double? = null,
        /**
         * byte per second
         */
        throughput: Double? = null
    ) {
        // A null argument leaves that card's current value as it is, so callers can update only
        // some of the metrics.
        cpu?.let { setCpu(it) }
        memory?.let { setMemory(it) }
        rx?.let { setRx(it) }
        tx?.let { setTx(it) }
        iops?.let { setIops(it) }
        throughput?.let { setThroughput(it) }
    }

    /**
     * Set value in fraction, this method will do percentage conversion inside.
     */
    private fun setCpu(value: Float) {
        // The fraction is clamped before scaling, so 0.456 becomes 45.6, 1.3 shows as 100 and -0.2
        // as 0.
        cpu.setCount((100 * value.coerceIn(0f, 1f)).withPrecision(1))
    }

    /**
     * Set value in fraction, this method will do percentage conversion inside.
     */
    private fun setMemory(value: Float) {
        memory.setCount((100 * value.coerceIn(0f, 1f)).withPrecision(1))
    }

    /**
     * Set value in byte per second, this method will do unit conversion inside.
     */
    private fun setRx(value: Double) {
        // Rounded to whole bytes first. The count and unit both come from this ByteValue, so they
        // always match.
        val byteValue = ByteValue(value.round(0))
        rx.setCount(byteValue.getStringValue(1))
        rx.setUnit(convertUnit(byteValue))
    }

    /**
     * Set value in byte per second, this method will do unit conversion inside.
     */
    private fun setTx(value: Double) {
        val byteValue = ByteValue(value.round(0))
        tx.setCount(byteValue.getStringValue(1))
        tx.setUnit(convertUnit(byteValue))
    }

    /**
     * Set value in IO operations per second.
     */
    private fun setIops(value: Double) {
        // Rounds half up, so 12.5 shows as 13. A NaN value throws, and values beyond the Int range
        // are clamped to it.
        iops.setCount(value.roundToInt().toString())
    }

    /**
     * Set value in byte per second, this method will do unit conversion inside.
     */
    private fun setThroughput(value: Double) {
        val byteValue = ByteValue(value.round(0))
        throughput.setCount(byteValue.getStringValue(1))
        throughput.setUnit(convertUnit(byteValue))
    }

    private fun convertUnit(byteValue: ByteValue): String {
        val byteUnit = byteValue.getStringUnit()
        val second = context?.getString(R.string.unit__sec) ?: byteValue.getResString(R.string.unit__sec)
        // The leading space separates the unit from the count, giving a label like "
        // <unit>/<sec>".
        return " $byteUnit/$second"
    }
}
