/*
 * Chooses a rounded-corner background for an item by its position in a list.
 */
package com.zalvono.activeinsight.component.viewcontroller.ktx

import android.graphics.drawable.Drawable

import com.zalvono.activeinsight.component.viewcontroller.RadiusBgController

/**
 * Each read builds a new controller around the drawable.
 */
val Drawable?.radiusController: RadiusBgController
    get() = RadiusBgController(this)

/**
 * Example: a lone item (first and last) gets ALL, a first of three gets TOP, a middle item gets
 * NONE.
 */
fun RadiusBgController.setByFirstLast(isFirst: Boolean, isLast: Boolean) {
    when {
        isFirst && isLast -> set(RadiusBgController.Type.ALL)
        isFirst && !isLast -> set(RadiusBgController.Type.TOP)
        !isFirst && isLast -> set(RadiusBgController.Type.BOTTOM)
        else -> set(RadiusBgController.Type.NONE)
    }
}
