/*
 * AppHost extensions that read and act on the fragment shown in the top activity, plus one that
 * registers a browser in Robolectric's package manager. page expects the top activity to be a
 * FragmentActivity with at least one visible fragment; otherwise the cast or last() throws.
 */
package com.zalvono.activeinsight.testing

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The page on top in the activity (the last shown fragment), its view's visible texts. */
val AppHost.page: Fragment get() = (top as FragmentActivity).supportFragmentManager.fragments.last { it.isVisible }

/**
 * Works like texts(), but by default only over the page's own view, so dialogs and the activity's
 * other views are left out.
 */
fun AppHost.pageTexts(v: View = page.requireView()): List<String> =
    AppHost.collect(v).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

/** A pull on the page's SwipeRefreshLayout, as the user's swipe ends. */
fun AppHost.pullToRefresh() {
    val s = AppHost.collect(page.requireView()).filterIsInstance<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>().first()
    // The spinner is set the way a finished swipe leaves it. The layout's private listener is then
    // called through reflection, because setting isRefreshing alone does not notify it.
    s.isRefreshing = true
    (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(s) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    settle(300)
}

/** Puts a browser app on the phone (for http/https links), so that the app's links are handed to it. */
fun AppHost.installBrowser() {
    // Registers an activity outside the app's package for VIEW intents with http and https data.
    // Lookups in the package manager then find a handler for such links, and route records each
    // one in browsed.
    val browser = android.content.ComponentName("com.android.chrome", "Main")
    org.robolectric.Shadows.shadowOf(top.packageManager).run {
        addActivityIfNotPresent(browser)
        addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataScheme("http") })
    }
}
