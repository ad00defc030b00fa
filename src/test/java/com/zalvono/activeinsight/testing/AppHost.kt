package com.zalvono.activeinsight.testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.activity.SplashActivity
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.cloud.SharedStandIn
import standin.cloud.StandInServer

/**
 * Plays the host's part for the app under Robolectric: starts activities the app asks for, hands results back to
 * the activity that asked, and acts as the browser/WebView engine for pages on the stand-in cloud (a redirect is
 * handed back to the app as the WebView would). Each screen reached can be printed with its visible texts.
 */
class AppHost(private val log: (String) -> Unit = {}) {
    val server: StandInServer = SharedStandIn.get()
    // The stack runs from bottom to top like a task's back stack, and top is its last entry. Every
    // entry was fully set up when it was pushed.
    private val stack = ArrayList<ActivityController<out Activity>>()
    // Maps an activity started for a result to its starter and request code. finishDone uses this
    // to deliver the result when the started activity closes.
    private val callers = HashMap<Activity, Pair<Activity, Int>>()
    /** The account the user signs in as on the stand-in's sign-in page (id or e-mail). */
    var signInAs: String? = null
    /** URLs handed to an outside browser (pages not on the stand-in). */
    val browsed = ArrayList<String>()
    // Holds the last URL driven for each WebView, so a page is fetched once rather than again on
    // every step.
    private val loadedUrls = HashMap<WebView, String?>()

    // Throws NoSuchElementException while the stack is empty, for example before start() has been
    // called.
    val top: Activity get() = stack.last().get()

    init {
        // An installed app is signed: AppAuth reads the signature of the app it picks as browser.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .signatures = arrayOf(android.content.pm.Signature("00"))
        // The system creates the manifest's content providers when the app starts; Robolectric does not. androidx.startup's
        // provider starts ProcessLifecycleOwner, the lifecycle App's helpers (strings, devices) observe their data with.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    }

    // Starts from SplashActivity with a MAIN intent, as a launcher would.
    fun start(): Activity = launch(Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), SplashActivity::class.java))

    // The intent must name its component, otherwise the !! throws. The current top is paused and
    // stopped unless it is already finishing, because finishDone tears finishing activities down.
    // The new activity is then created, started and resumed on top.
    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val c = Robolectric.buildActivity(cls, intent).setup()
        stack.add(c)
        log("screen: ${cls.simpleName}")
        return c.get()
    }

    /** A configuration change such as a rotation: the top activity is made again from its saved state. */
    fun recreate() { stack.last().recreate() }

    /** The process was killed in the background and the user returns: the top activity and its fragments are made anew from the saved state. */
    fun relaunchFromSavedState() {
        // The top activity's state goes into a fresh Bundle while it is torn down. A new instance
        // of the same class is then built from the same intent and set up from that Bundle.
        val old = stack.removeAt(stack.size - 1)
        val state = android.os.Bundle()
        old.pause().saveInstanceState(state).stop().destroy()
        stack.add(Robolectric.buildActivity(old.get().javaClass, old.get().intent).setup(state))
    }

    /** Lets the app run (main looper and its background work) until [done] holds. */
    fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // done() is checked after every step, so a condition that is already true returns after
        // one step. The timeout is an IllegalStateException that names the top activity and its
        // visible texts, and waitFor depends on that exception type.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            step()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; top is ${top.javaClass.simpleName}: ${texts()}" }
            Thread.sleep(20)
        }
    }

    /** Lets the app run for a while. */
    fun settle(ms: Long = 500) {
        // Unlike until, settle always runs for the full time, stepping about every 20 ms.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { step(); Thread.sleep(20) }
    }

    // Inline and reified, so the activity type can be checked and cast without passing a Class.
    inline fun <reified A : Activity> awaitActivity(timeoutMs: Long = 10_000): A {
        until(timeoutMs) { top is A }
        return top as A
    }

    // One round of system work: drain the main looper and route each started activity. Each pass
    // reads the current top, because a routed start may have become the new top. The round then
    // closes finished activities, drives any WebView and drains the looper again for work those
    // steps posted.
    private fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        val pm = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager
        while (true) {
            val next = shadowOf(top).nextStartedActivityForResult ?: break
            val caller = top
            // A plain startActivity is recorded with a negative request code, so only real result
            // requests are remembered. When route pushes nothing it returns null, and no caller is
            // kept.
            route(next.intent, pm)?.let { if (next.requestCode >= 0) callers[it] = caller to next.requestCode }
        }
        finishDone()
        stack.lastOrNull()?.get()?.let { drive(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun route(intent: Intent, pm: PackageManager): Activity? {
        val component = intent.component
            ?: pm.resolveActivity(intent, 0)?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
        if (component == null || component.packageName != ApplicationProvider.getApplicationContext<android.content.Context>().packageName) {
            val url = intent.dataString ?: return null
            if (url.startsWith(server.baseUrl)) openOnStandIn(url)?.let { route(Intent(Intent.ACTION_VIEW, Uri.parse(it)), pm) }
            else { browsed.add(url); log("browser: $url") }
            return null
        }
        intent.component = component
        val existing = stack.indexOfLast { it.get().javaClass.name == component.className }
        // CLEAR_TOP or SINGLE_TOP with the class already on the stack tears down everything above
        // its latest instance. That instance then receives the intent through onNewIntent instead
        // of a new one being made. Example: for the stack Splash, Main, Ticket, an intent for Main
        // with CLEAR_TOP drops Ticket and reuses Main.
        if (existing >= 0 && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1).let { it.pause().stop().destroy() }
            val c = stack[existing]
            c.newIntent(intent)
            c.restart().resume()
            return null
        }
        return launch(intent)
    }

    // Pops finished activities off the top and tears each one down. The activity below receives
    // the popped activity's result only if it is the recorded caller, and is then restarted and
    // resumed. If the activity below is finishing too, the loop pops it without resuming it.
    private fun finishDone() {
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val c = stack.removeAt(stack.size - 1)
            val a = c.get()
            c.pause().stop().destroy()
            log("closed: ${a.javaClass.simpleName}")
            val back = stack.lastOrNull() ?: break
            if (back.get().isFinishing) continue
            callers.remove(a)?.let { (caller, code) ->
                if (caller === back.get()) shadowOf(caller).callOnActivityResult(code, shadowOf(a).resultCode, shadowOf(a).resultIntent)
            }
            back.restart().resume()
        }
        // An activity below the top that finished (e.g. finishAffinity) is dropped too.
        stack.filter { it.get().isFinishing && it !== stack.lastOrNull() }.forEach { stack.remove(it); it.destroy() }
    }

    /** The WebView engine: a page the app loads on the stand-in is fetched, and its redirect handed to the app. */
    private fun drive(activity: Activity) {
        // Only the first WebView in the tree is driven, and only when its last loaded URL differs
        // from the one driven before.
        val web = find(activity.window.decorView) { it is WebView } as WebView? ?: return
        val url = shadowOf(web).lastLoadedUrl
        if (url == null || loadedUrls[web] == url) return
        loadedUrls[web] = url
        if (!url.startsWith(server.baseUrl)) { log("web page: $url"); return }
        var next = openOnStandIn(url)
        while (next != null) {
            val target = Uri.parse(next)
            val request = object : WebResourceRequest {
                override fun getUrl() = target
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) return
            next = openOnStandIn(next)
        }
    }

    /** GET on the stand-in as the browser does; returns the redirect target, if any. */
    private fun openOnStandIn(url: String): String? {
        if (!url.startsWith(server.baseUrl)) { browsed.add(url); log("browser: $url"); return null }
        val u = if (url.contains("/oauth/auth?") && signInAs != null) "$url&login_hint=${Uri.encode(signInAs)}" else url
        val c = URL(u).openConnection() as HttpURLConnection
        // Redirects are not followed, so a 3xx Location header comes back to the caller, which
        // decides where it goes next.
        c.instanceFollowRedirects = false
        val code = c.responseCode
        log("browser: GET $u -> $code")
        // Any status outside 300 to 399, errors included, ends the chain with null.
        return if (code in 300..399) c.getHeaderField("Location") else null
    }

    // ---- what the user sees and does

    fun dialogs(): List<Dialog> {
        // Collects dialogs of DialogFragments anywhere in the fragment tree, plus every dialog
        // Robolectric saw shown. Only dialogs still showing count, and distinct removes one that
        // was seen both ways.
        val fromFragments = (top as? FragmentActivity)?.let { fragmentDialogs(it.supportFragmentManager.fragments) } ?: emptyList()
        return (fromFragments + ShadowDialog.getShownDialogs()).filter { it.isShowing }.distinct()
    }

    // Recurses into the child fragment managers, so dialogs of nested fragments are found as well.
    private fun fragmentDialogs(fragments: List<Fragment>): List<Dialog> =
        fragments.flatMap { f -> listOfNotNull((f as? DialogFragment)?.dialog) + fragmentDialogs(f.childFragmentManager.fragments) }

    /** Root views on screen: the top activity and, above it, its dialogs. */
    fun roots(): List<View> = listOf(top.window.decorView) + dialogs().mapNotNull { it.window?.decorView }

    /** Visible texts of the screen, dialogs last. */
    fun texts(): List<String> = roots().flatMap { r -> collect(r).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() } }
        .filter { it.isNotBlank() }

    // The failure messages of until and waitFor use this text, so a failed step shows what was on
    // screen.
    fun screen(): String = "[${top.javaClass.simpleName}] " + texts().joinToString(" | ")

    fun print() = log(screen())

    /** Taps the shown view with [id] (dialogs first). */
    fun tap(id: Int) {
        // Roots are searched from the last dialog down to the activity, so a dialog's view wins
        // over one with the same id beneath it.
        val v = waitFor("view ${top.resources.getResourceName(id)}") {
            roots().reversed().firstNotNullOfOrNull { r -> collect(r).firstOrNull { it.id == id && it.isShown } }
        }
        // performClick returns false when no click listener ran, and the tap fails in that case.
        check(v.performClick()) { "view not clickable" }
        step()
    }

    /** Taps the shown view whose text is [text] (dialogs first). */
    fun tap(text: String) {
        // The text must match whole, ignoring case; unlike has, a substring does not count.
        val v = waitFor("\"$text\"") {
            roots().reversed().firstNotNullOfOrNull { r ->
                collect(r).firstOrNull { it.isShown && (it as? TextView)?.text?.toString().equals(text, true) }
            }
        }
        var target: View? = v
        // Walks up to the nearest clickable ancestor, as a touch on a label inside a row reaches
        // the row. If no ancestor is clickable, the label itself is clicked.
        while (target != null && !target.isClickable) target = target.parent as? View
        check((target ?: v).performClick()) { "\"$text\" not clickable" }
        step()
    }

    // Matches a substring against every visible text, dialog texts included.
    fun has(text: String) = texts().any { it.contains(text) }

    /** Waits (the app running) until [find] finds something on screen. */
    private fun <T> waitFor(what: String, timeoutMs: Long = 10_000, find: () -> T?): T {
        var found: T? = null
        // found keeps the last non-null result of find. The timeout from until is rethrown as an
        // error naming what was sought and the current screen.
        try { until(timeoutMs) { find().also { found = it } != null } } catch (e: IllegalStateException) { error("no $what on ${screen()}") }
        return found!!
    }

    companion object {
        /**
         * A pre-order walk: the view first, then each child's subtree in order. find therefore
         * returns the first match in that order.
         */
        fun collect(v: View): List<View> =
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { collect(g.getChildAt(it)) } } ?: emptyList())

        fun find(v: View, test: (View) -> Boolean): View? = collect(v).firstOrNull(test)
    }
}
