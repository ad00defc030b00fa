/*
 * Darkens a colour by scaling its HSV value to 80 percent; the alpha becomes opaque.
 */
package com.zalvono.activeinsight.extensions

import android.graphics.Color

import androidx.annotation.ColorInt

fun @receiver:ColorInt Int.darkColor(): Int {
    val hsv = FloatArray(3).also { Color.colorToHSV(this, it) }
    hsv[2] *= 0.8f
    return Color.HSVToColor(hsv)
}
