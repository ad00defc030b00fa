/*
 * Picks an item from an AppCompat popup menu. Robolectric's window manager views are scanned
 * newest first for a ListView whose adapter holds an item with exactly the given text, and that
 * row is clicked.
 */
package com.zalvono.activeinsight.testing

import android.widget.ListView
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Picks the item [text] of the shown popup menu (an AppCompat PopupMenu is a window of its own, not a dialog). */
fun AppHost.pickPopup(text: String) {
    var list: ListView? = null
    var row = -1
    until {
        list = Shadow.extract<ShadowWindowManagerImpl>(top.windowManager).views.reversed()
            .firstNotNullOfOrNull { AppHost.find(it) { v -> v is ListView } as ListView? }
        row = (0 until (list?.adapter?.count ?: 0)).firstOrNull { list!!.adapter.getItem(it).toString() == text } ?: -1
        row >= 0
    }
    list!!.performItemClick(null, row, list!!.adapter.getItemId(row))
    settle(300)
}
