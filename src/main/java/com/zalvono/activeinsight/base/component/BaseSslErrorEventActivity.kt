/*
 * Base activity that shows an SSL error dialog when an API result event reports an SSL error. The
 * dialog reference is held while it shows, so repeat events during that time are ignored;
 * dismissing clears it so the next error shows a new dialog.
 */
package com.zalvono.activeinsight.base.component

import androidx.appcompat.app.AlertDialog
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.event.ApiRequestResultEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseSslErrorEventActivity : BaseEventAwareActivity() {
    private var mSslAlertDialog: AlertDialog? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSSLErrorEvent(event: ApiRequestResultEvent) {
        if (event.isSslError) {
            showSslErrorDialog()
        }
    }

    private fun showSslErrorDialog() {
        if (mSslAlertDialog?.isShowing == true) return

        mSslAlertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.mobile_common__err_ssl_mismatch_contact_support)
            .setPositiveButton(R.string.str_ok, null)
            .setOnDismissListener {
                mSslAlertDialog = null
            }
            .show()
    }
}
