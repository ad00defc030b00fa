/*
 * Shows a device's host name, model and serial number as a row of text views, with an optional
 * "basic" label after them. The constructor inflates the layout, finds the four views, then reads
 * XML attributes to fill the texts, toggle visibility and apply one shared font size and color.
 * The public setters change those values later. The host and model setters add ", " so the pieces
 * read as a comma-separated list that ends with the serial.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvono.activeinsight.R

class FullDeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * These are nullable because findViewById returns null when the inflated layout lacks the id;
     * every use goes through ?. so a missing view is skipped.
     */
    private val mHost: TextView?
    private val mModel: TextView?
    private val mSerial: TextView?
    private val mBasic: TextView?

    init {
        addView(
            FrameLayout.inflate(context, R.layout.view_full_device_info, null),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        mHost = findViewById(R.id.hostname)
        mModel = findViewById(R.id.model)
        mSerial = findViewById(R.id.serialnumber)
        mBasic = findViewById(R.id.txt_basic)
        // The label text is fixed here, so callers can only switch its visibility through isBasic.
        mBasic?.text = "  (${context.getString(R.string.mobile_common__str_basic)})"

        initAttribute(attrs)
    }

    fun setHostName(hostname: String?) {
        // Null or empty input clears the text, so no stray separator is left. For example, "nas1"
        // shows as "nas1, ".
        mHost?.text = if (hostname.isNullOrEmpty()) "" else "$hostname, "
    }

    fun setModel(model: String?) {
        mModel?.text = if (model.isNullOrEmpty()) "" else "$model, "
    }

    fun setSerial(serial: String?) {
        mSerial?.text = if (serial.isNullOrEmpty()) "" else serial
    }

    fun isBasic(basic: Boolean) {
        mBasic?.visibility = if (basic) View.VISIBLE else View.GONE
    }

    fun showHost(show: Boolean) {
        mHost?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            // Any exception while reading attributes is caught and ignored, so the settings not
            // yet applied keep their defaults.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.FullDeviceInfoView)
            setHostName(ta.getText(R.styleable.FullDeviceInfoView_hostname)?.toString())
            setModel(ta.getText(R.styleable.FullDeviceInfoView_model)?.toString())
            setSerial(ta.getText(R.styleable.FullDeviceInfoView_serialnumber)?.toString())
            isBasic(ta.getBoolean(R.styleable.FullDeviceInfoView_basic, false))
            // The host view is shown unless the attribute sets showHost to false, while the basic
            // label stays hidden by default.
            showHost(ta.getBoolean(R.styleable.FullDeviceInfoView_showHost, true))

            // Without a font size attribute, 14sp is converted to pixels, for example 28 px when
            // the scaled density is 2.
            val fontSizePx = ta.getDimensionPixelSize(
                R.styleable.FullDeviceInfoView_type_fontSize, getDefaultFontSizePx(context)
            )
            val fontColorRes = ta.getResourceId(
                R.styleable.FullDeviceInfoView_type_fontColor, DEFAULT_FONT_COLOR_RES
            )
            updateFontSizeColor(fontSizePx, context.getColor(fontColorRes))
            ta.recycle()
        } catch (e: Exception) {
        }
    }

    private fun updateFontSizeColor(sizePx: Int, fontColor: Int) {
        mHost?.apply { setFontSizeColor(this, sizePx, fontColor) }
        mModel?.apply { setFontSizeColor(this, sizePx, fontColor) }
        mSerial?.apply { setFontSizeColor(this, sizePx, fontColor) }
        mBasic?.apply { setFontSizeColor(this, sizePx, fontColor) }
    }

    private fun setFontSizeColor(textView: TextView, sizePx: Int, fontColor: Int) {
        // The size is set in raw pixels because it was already converted from sp or read as a
        // pixel size; using SP here would scale it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
        textView.setTextColor(fontColor)
    }

    private fun getDefaultFontSizePx(context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, DEFAULT_FONT_SIZE_SP.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    companion object {
        private const val DEFAULT_FONT_SIZE_SP = 14
        private val DEFAULT_FONT_COLOR_RES = R.color.colorFont2
    }
}
