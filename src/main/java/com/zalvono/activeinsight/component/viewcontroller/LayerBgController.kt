/*
 * Shows and hides layers of a LayerDrawable by setting each layer's alpha to 0xff or 0x00. Callers
 * pick their own keys, and each key is mapped to a layer id at construction. show hides every
 * other mapped layer first by default. Layers not in the map are never touched.
 */
package com.zalvono.activeinsight.component.viewcontroller

import android.graphics.drawable.LayerDrawable

class LayerBgController<T : Any>(private val mDrawable: LayerDrawable, vararg layerResIdPair: Pair<T, Int>) {

    /**
     * Key to layer id; a repeated key in the constructor pairs keeps its last id.
     */
    private val mLayerMap = HashMap<T, Int>()

    init {
        layerResIdPair.forEach {
            mLayerMap[it.first] = it.second
        }
    }

    /**
     * Returns false only when the key has no mapping; a mapped id missing from the drawable still
     * returns true.
     */
    fun show(layer: T, hideOthers: Boolean = true): Boolean {
        // The shown layer is excluded so it is not hidden and then reshown.
        if (hideOthers) hideAll(layer)

        mLayerMap[layer]?.let { mDrawable.findDrawableByLayerId(it)?.alpha = ALPHA_VISIBLE }
            ?: return false
        return true
    }

    fun hide(layer: T): Boolean {
        mLayerMap[layer]?.let { mDrawable.findDrawableByLayerId(it)?.alpha = ALPHA_INVISIBLE }
            ?: return false
        return true
    }

    fun showAll() {
        mLayerMap.values.forEach { mDrawable.findDrawableByLayerId(it)?.alpha = ALPHA_VISIBLE }
    }

    /**
     * A null exclusion hides every mapped layer.
     */
    fun hideAll(excludeLayer: T? = null) {
        mLayerMap.forEach {
            if (excludeLayer != it.key)
                mDrawable.findDrawableByLayerId(it.value)?.alpha = ALPHA_INVISIBLE
        }
    }

    companion object {
        private const val ALPHA_VISIBLE = 0xff
        private const val ALPHA_INVISIBLE = 0x00
    }
}
