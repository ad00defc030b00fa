/*
 * A serializable family of user-facing messages, each able to show itself as an AlertDialog, a
 * snackbar through SnackBarManager, or a platform toast. The companion stores and reads a message
 * in a Bundle under one fixed key, so a message can travel with a Bundle and be shown where it is
 * read.
 */
package com.zalvono.activeinsight.data.local

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalvono.activeinsight.manager.SnackBarManager
import java.io.Serializable

abstract class Message private constructor(val message: String) : Serializable {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ToastDuration

    /**
     * Title and button are optional
     */
    class Dialog(
        str: String,
        val title: String? = null,
        val positive: String? = null
    ) : Message(str) {

        fun show(context: Context, onClick: DialogInterface.OnClickListener? = null): AlertDialog {
            val builder = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, onClick)

            // The title is set only when given, so a Dialog without one shows just the message and
            // button.
            title?.let { builder.setTitle(it) }

            return builder.show()
        }
    }

    class Snackbar(str: String, val event: SnackBarManager.Event) : Message(str) {
        fun show(anchor: View) {
            SnackBarManager.show(anchor, message, event)
        }
    }

    class Toast(message: String, @ToastDuration val duration: Int) : Message(message) {

        fun show(context: Context) {
            android.widget.Toast.makeText(context, message, duration).show()
        }
    }

    companion object {
        const val BUNDLE_KEY = "extra_bundle_message_data"

        /**
         * Append message to bundle. if bundle no exist, create together.
         *
         * @return Bundle. Self with message. (new Bundle if src is null)
         */
        fun putBundle(message: Message, src: Bundle?): Bundle {
            // The caller's bundle is modified in place and returned. A new one is created only
            // when src is null.
            val bundle = src ?: Bundle()

            // Any message already stored under BUNDLE_KEY is replaced.
            bundle.putSerializable(BUNDLE_KEY, message)

            return bundle
        }

        fun fromBundle(src: Bundle?): Message? {
            // The result is null when src is null, the key is absent, or the stored value is not a
            // Message.
            return src?.getSerializable(BUNDLE_KEY) as? Message
                ?: return null
        }
    }
}
