/*
 * Signs in without the UI. authUrl builds the authorize URL from the auth info the app's
 * connection manager returns. authorize fetches that URL with a login hint and reads code, scope
 * and state from the redirect. login turns LoginUtil's callback-based login into a Result, and
 * signIn chains the three steps and stores the account. idleUntil and await turn main-looper work
 * into blocking calls.
 */
package com.zalvono.activeinsight.testing

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.data.remote.RelationStatusVo
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.manager.onLogin
import com.zalvono.activeinsight.util.LoginUtil
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.cloud.SharedStandIn

/** The stand-in's sign-in page as the browser answers it for [account]: the callback's parameters. */
fun authorize(authUrl: String, account: String): AiParameter {
    val c = URL("$authUrl&login_hint=$account").openConnection() as HttpURLConnection
    c.instanceFollowRedirects = false
    // Redirects are off, so the Location header carries the callback URL. A missing code, scope or
    // state fails the !!.
    val q = Uri.parse(c.getHeaderField("Location"))
    return AiParameter(q.getQueryParameter("code")!!, q.getQueryParameter("scope")!!, q.getQueryParameter("state")!!)
}

/** The auth URL the app builds its sign-in request from (GET /v1/auth of the sandbox session). */
fun SessionManager.authUrl(): String = runBlocking {
    // runBlocking holds the calling thread until the suspending getAuthInfo returns.
    connectionManagerProvider[""].getAuthInfo().run { "$authUrl?client_id=$clientId&redirect_uri=${Uri.encode(redirectUri)}&response_type=code&scope=$scope&state=$state" }
}

/** LoginUtil.loginActiveInsight on the sandbox session; the success pair or the failure. */
fun SessionManager.login(p: AiParameter): Result<Pair<AccountInfo, RelationStatusVo>> = runBlocking {
    // The success, failure and logout callbacks all complete the same deferred, and only the first
    // completion counts. await blocks until one of them fires.
    val done = CompletableDeferred<Result<Pair<AccountInfo, RelationStatusVo>>>()
    LoginUtil.loginActiveInsight(p, this, this@login, { a, r -> done.complete(Result.success(a to r)) },
        { t, e -> done.complete(Result.failure(IllegalStateException("$t", e))) }, { done.complete(Result.failure(IllegalStateException("logout $it"))) })
    done.await()
}

/** Signs in as LoginViewModel does after the browser: LoginUtil, the account stored, then onLogin. */
fun SessionManager.signIn(account: String): AccountInfo {
    // getOrThrow rethrows a failed login as the IllegalStateException that login built.
    val (info, role) = login(authorize(authUrl(), account)).getOrThrow()
    preferenceManager.account.run { update(info, true); updateDelegationRole(role, true) }
    onLogin("", info)
    return info
}

/** Runs the main looper until [done] holds. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Only the main looper runs here; unlike AppHost.until, no activities are routed or
        // closed.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The first value the LiveData delivers to an observer. */
fun <T> LiveData<T>.await(): T {
    var v: T? = null
    val o = androidx.lifecycle.Observer<T> { v = it }
    observeForever(o)
    // A null value counts as not yet delivered, so a LiveData that emits null keeps this waiting
    // until the timeout.
    idleUntil { v != null }
    removeObserver(o)
    return v!!
}

/**
 * The same shared server that AppHost.server holds.
 */
val standIn get() = SharedStandIn.get()
