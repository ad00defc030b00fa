/*
 * Serializable, so whole sections travel in an intent extra together with their items.
 */
package com.zalvono.sylibx.applog.ui.data

import java.io.Serializable

/**
 * A titled group of info rows shown on the log setting screen.
 */
class InfoSection(val title: String) : Serializable {
    val items = ArrayList<InfoItem>()

    fun add(item: InfoItem) {
        items.add(item)
    }
}
