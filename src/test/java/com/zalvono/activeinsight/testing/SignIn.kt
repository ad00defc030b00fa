/*
 * AppHost extensions for common user steps: signing in from a cold start, toolbar menus, the back
 * key, list dialogs, scoped taps and reading the cloud's state. Each step ends by running the app
 * for a while, so the next step sees the screen the action led to.
 */
package com.zalvono.activeinsight.testing

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.component.activity.MainActivity

/** Starts the app, agrees to the consent (asked once per install), signs in as [account] (id or e-mail), waits for Main. */
fun AppHost.signIn(account: String): MainActivity {
    start()
    // If a dialog shows first, it is taken to be the consent and its agree control is tapped.
    // Otherwise the login screen is already up.
    until { dialogs().isNotEmpty() || top is LoginActivity }
    if (top !is LoginActivity) tap(com.zalvono.sylibx.gdprhelper.R.id.gdpr_agree_radius)
    awaitActivity<LoginActivity>()
    // loginAs runs on the login screen, and the 2 s settle lets Main's work run before the caller
    // continues.
    return loginAs(account).also { settle(2000) }
}

/** Picks menu item [id] of a toolbar on screen (not one of a pager's side pages), as a tap on it (or on it in the overflow) does; false if disabled. */
fun AppHost.menu(id: Int): Boolean {
    var bar: Toolbar? = null
    // A toolbar counts only if it is shown, partly on screen and has a visible item with the id.
    // getGlobalVisibleRect is false for a toolbar scrolled off, such as on a pager's side page.
    // Dialogs are searched first.
    until { bar = roots().reversed().flatMap { AppHost.collect(it) }.filterIsInstance<Toolbar>()
        .firstOrNull { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) && it.menu.findItem(id)?.isVisible == true }; bar != null }
    // performIdentifierAction runs the item's action as a tap would, and returns false when the
    // item was not handled, for example when it is disabled.
    return bar!!.menu.performIdentifierAction(id, 0).also { settle(300) }
}

/** The system back key. */
fun AppHost.back() {
    (top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    // settle runs steps, so if back finished the activity, it is closed and the one below is
    // resumed.
    settle(500)
}

/** Picks the row [text] of the shown list dialog (e.g. an AlertDialog's items). */
fun AppHost.pick(text: String) {
    var list: android.widget.ListView? = null
    var row = -1
    until { list = dialogs().reversed().firstNotNullOfOrNull { (it as? androidx.appcompat.app.AlertDialog)?.listView }
        row = (0 until (list?.count ?: 0)).firstOrNull { list!!.getItemAtPosition(it).toString() == text } ?: -1; row >= 0 }
    // A ListView only holds views for its visible rows, so the row's view is looked up by
    // subtracting firstVisiblePosition. For a row that is off screen, that view is null.
    list!!.performItemClick(list!!.getChildAt(row - list!!.firstVisiblePosition), row, list!!.getItemIdAtPosition(row))
    settle(300)
}

/** Taps the view showing [text] inside the last shown view [containerId] (when other screens below show it too). */
fun AppHost.tapIn(containerId: Int, text: String) {
    // The last match over all roots in order wins, so a container in a dialog beats one in the
    // activity. The text must match exactly.
    val box = roots().flatMap { AppHost.collect(it) }.last { it.id == containerId && it.isShown }
    var v: android.view.View? = AppHost.collect(box).first { (it as? android.widget.TextView)?.text?.toString() == text }
    while (v != null && !v.isClickable) v = v.parent as? android.view.View
    check(v!!.performClick())
    settle(300)
}

/** Calls the stand-in's CloudState method [name] (its Gson types live outside the sandbox: results come as JSON text). */
fun AppHost.cloud(name: String, vararg args: Any?): Any? =
    server.state().let { s -> s.javaClass.methods.first { it.name == name }.invoke(s, *args) }
