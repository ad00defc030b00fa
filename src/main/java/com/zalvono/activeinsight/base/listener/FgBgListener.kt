/*
 * Callback contract with one hook for foreground and one for background.
 */
package com.zalvono.activeinsight.base.listener

interface FgBgListener {
    fun onForeground()
    fun onBackground()
}
