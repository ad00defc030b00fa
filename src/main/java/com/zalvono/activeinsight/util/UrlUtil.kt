/*
 * Opens links through ACTION_VIEW intents and shows an OK dialog when a link can't be opened. Both
 * public entry points get their intent from getResolvableViewIntent, which looks for a handling
 * app other than this one. On failure, openWebPage shows a no-browser message, while resolveLink
 * also refuses file and content schemes and shows the uri inside its message. A dialog appears
 * only when the context is a live Activity.
 */
package com.zalvono.activeinsight.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.zalvono.activeinsight.R

object UrlUtil {
    private const val FILE_URI = "file"
    private const val CONTENT_URI = "content"

    /**
     * Open a web browser for url schemes by launching an activity, and show a dialog if failed.
     */
    fun openWebPage(uri: Uri?, context: Context?, flags: Int? = null) {
        if (uri != null && context != null) {
            val intent = getResolvableViewIntent(uri, context, flags)
            if (intent != null) {
                context.startActivity(intent)
            } else {
                val title = context.getString(R.string.Android__no_browser_found)
                val message = context.getString(R.string.Android__open_link_needs_browser)
                showCanNotOpenDialog(context, title, message)
            }
        }
    }

    fun resolveLink(uri: Uri?, context: Context?, flags: Int? = null) {
        if (uri != null && context != null) {
            val intent = getResolvableViewIntent(uri, context, flags)
            // A missing scheme becomes empty, which matches neither refused scheme. Lowercasing
            // means "FILE" is refused as well.
            val uriScheme = uri.scheme?.lowercase() ?: ""
            if (intent != null && uriScheme != FILE_URI && uriScheme != CONTENT_URI) {
                context.startActivity(intent)
            } else {
                val title = context.getString(R.string.mobile_common__unable_to_open_link)
                val message = uri.toString()
                // The template's {0} placeholder is replaced by the full uri text, and the dialog
                // has no title.
                showCanNotOpenDialog(context, null, title.replace("{0}", message))
            }
        }
    }

    /**
     * checks to see if the given uri has an intent to launch on this platform.
     */
    internal fun getResolvableViewIntent(uri: Uri, context: Context, flags: Int?): Intent? {
        // Null flags leave the intent's default flags in place.
        val intent = composeIntent(Intent.ACTION_VIEW, uri, flags).apply {
            flags?.let { this.flags = it }
        }

        // Prevent return deep link to the app itself.
        val activity = intent.resolveActivity(context.packageManager)
        // If the default handler is this app, for instance for one of its own deep links, the code
        // takes the first other matching activity from queryIntentActivities instead.
        var packageName = activity?.packageName
        var useResolveActivity = true
        if (packageName == context.packageName) {
            useResolveActivity = false
            packageName = context.packageManager.queryIntentActivities(intent, 0)
                .firstOrNull { it.activityInfo.packageName != context.packageName }
                ?.activityInfo
                ?.packageName
        }

        // Yields null when no package handles the uri or only this app does. Otherwise it returns
        // the intent, pinned with setPackage only in the fallback case.
        return packageName
            ?.apply { if (!useResolveActivity) intent.setPackage(this) }
            ?.let { intent }
    }

    internal fun composeIntent(action: String, uri: Uri, flags: Int? = null): Intent {
        return Intent(action, uri).also {
            flags?.let { flags -> it.flags = flags }
        }
    }

    private fun showCanNotOpenDialog(
        context: Context,
        title: String?,
        message: String
    ) {
        // A non-Activity context cannot host the dialog, and a finishing or destroyed activity
        // could fail on show, so nothing is displayed in those cases.
        if (context !is Activity || context.isDestroyed || context.isFinishing) {
            return
        }
        // Exceptions from building or showing the dialog are ignored.
        try {
            with(AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.str_ok, null)) {
                title?.let { setTitle(it) }
                show()
            }
        } catch (ex: Exception) {
            // no-op
        }
    }
}
