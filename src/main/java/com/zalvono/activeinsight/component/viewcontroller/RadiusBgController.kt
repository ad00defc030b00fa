/*
 * Picks one of four background layers, which differ by which corners are rounded. When the
 * drawable is not a LayerDrawable there is no controller, and every call does nothing.
 */
package com.zalvono.activeinsight.component.viewcontroller

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.zalvono.activeinsight.R

class RadiusBgController(drawable: Drawable?) {

    /**
     * Each type carries the layer id that must exist in the background's layer list for that shape
     * to be shown.
     */
    enum class Type (val id: Int) {
        ALL(R.id.drawable_all_radius),
        TOP(R.id.drawable_top_radius),
        BOTTOM(R.id.drawable_bottom_radius),
        NONE(R.id.drawable_no_radius)
    }

    /**
     * Maps each Type to its own id, so set shows exactly one shape and hides the other three.
     */
    private val mLayerController = when (drawable) {
        is LayerDrawable -> LayerBgController(
            drawable,
            Type.ALL to Type.ALL.id,
            Type.TOP to Type.TOP.id,
            Type.BOTTOM to Type.BOTTOM.id,
            Type.NONE to Type.NONE.id
        )
        else -> null
    }

    fun set(type: Type) {
        mLayerController?.show(type)
    }

    fun hideAll() {
        mLayerController?.hideAll()
    }
}
