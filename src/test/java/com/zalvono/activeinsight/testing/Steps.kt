/*
 * Extension steps on AppHost that drive the app through common test flows. Each step acts, then
 * waits in until or awaitActivity for the expected screen, text or session state, so steps can be
 * chained without sleeps. consent hands back the LoginActivity, and loginAs sets signInAs before
 * running its button action; addAccount combines openAccountList with loginAs. The sessions
 * property reads App's private mSessionManager field by reflection so steps can check which user
 * is active.
 */
package com.zalvono.activeinsight.testing

import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.manager.SessionManager

/** Shared steps: the consent dialog on a fresh start, signing in from a screen with a login button, settings tab. */
val app: App get() = ApplicationProvider.getApplicationContext()
val sessions: SessionManager get() = App::class.java.getDeclaredField("mSessionManager").apply { isAccessible = true }.get(app) as SessionManager

fun AppHost.consent(agree: Boolean = true): LoginActivity {
    start()
    until { dialogs().isNotEmpty() }
    tap(if (agree) com.zalvono.sylibx.gdprhelper.R.id.gdpr_agree_radius else com.zalvono.sylibx.gdprhelper.R.id.gdpr_skip)
    return awaitActivity()
}

fun AppHost.loginAs(account: String, button: () -> Unit = { tap(R.id.btn_login) }): MainActivity {
    signInAs = account
    button()
    return awaitActivity()
}

fun AppHost.openSettings() {
    tap(R.id.navigation_management)
    // The tab counts as open once a "Version" text or any text containing "@" is on screen.
    until { has("Version") || texts().any { it.contains("@") } }
}

fun AppHost.openAccountList(): com.zalvono.activeinsight.component.activity.AccountListActivity {
    openSettings()
    tap(R.id.account_section)
    return awaitActivity<com.zalvono.activeinsight.component.activity.AccountListActivity>().also { until { has("Add another account") } }
}

/** Adds [account] from the account list; the app switches to it. */
fun AppHost.addAccount(account: String): MainActivity {
    openAccountList()
    loginAs(account) { tap("Add another account") }
    until { sessions.activeUserId == account }
    return awaitActivity()
}

/** Taps a switch: its performClick reports false (no click listener), so tap(id) would refuse it. */
fun AppHost.toggle(id: Int) {
    // Roots are searched newest first, so a view in a dialog on top wins over one underneath, and
    // only shown views match; firstNotNullOf throws if no root holds one.
    roots().reversed().firstNotNullOf { r -> AppHost.collect(r).firstOrNull { it.id == id && it.isShown } }.performClick()
    settle(300)
}

/** Taps the item [text] of a shown popup menu (a window of its own, outside the activity and its dialogs). */
fun AppHost.tapPopup(text: String) {
    val wm = android.view.WindowManagerGlobal.getInstance()
    var found: android.view.View? = null
    until { found = wm.viewRootNames.map { wm.getRootView(it) }.firstNotNullOfOrNull { r -> AppHost.find(r) { (it as? android.widget.TextView)?.text == text } }; found != null }
    var v = found!!
    // Climbs from the matched text up to the ListView's direct child, the row view that
    // performItemClick and getPositionForView expect.
    while (v.parent !is android.widget.ListView) v = v.parent as android.view.View
    val list = v.parent as android.widget.ListView
    list.performItemClick(v, list.getPositionForView(v), 0)
    settle(300)
}
