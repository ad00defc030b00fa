/*
 * Turns an API failure into a user-facing message. It logs the exception first. Then it returns
 * either the maintenance text or a support string whose "{0}" is replaced by an error code and a
 * tag. A null or non-ApiCodeException receiver takes the generic unexpected-error path.
 */
package com.zalvono.activeinsight.extensions

import android.content.Context

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.Logger

fun Exception?.getApiFailMessage(context: Context, message: String?): String {
    // A null or blank message becomes "Unknown", so the placeholder is never left empty.
    val normalizedTag = if (message.isNullOrBlank()) "Unknown" else message
    Logger.w("ApiFail: ${this?.javaClass?.simpleName} ${this?.message}")
    val errMsgRes: Int
    val errMsg: String
    when (this) {
        is ApiCodeException -> {
            when {
                // When this is true, the maintenance text is returned without any code or tag.
                isServerMaintenance() -> {
                    errMsg = context.getString(R.string.common__server_maintain)
                    return errMsg
                }

                else -> {
                    // An errorCode of -1 falls back to the HTTP status, so status 503 with a blank
                    // message gives "[503] Unknown", while errorCode 42 gives "(42) Unknown".
                    val error = if (errorCode == -1) "[" + httpStatusCode.toString() + "]" else "($errorCode)"
                    // A non-empty server message selects the server-error text; an empty one
                    // selects the unexpected-error text.
                    errMsgRes = if (errorMsg.isNotEmpty()) {
                        R.string.mobile_common__err_server_error_contact_support
                    } else {
                        R.string.mobile_common__err_unexpected_error_contact_support
                    }
                    errMsg = context.getString(errMsgRes).replace("{0}", "$error $normalizedTag")
                    return errMsg
                }
            }
        }

        else -> {
            // No code prefix is added here, only the tag.
            errMsgRes = R.string.mobile_common__err_unexpected_error_contact_support
            errMsg = context.getString(errMsgRes).replace("{0}", normalizedTag)
            return errMsg
        }
    }
}
