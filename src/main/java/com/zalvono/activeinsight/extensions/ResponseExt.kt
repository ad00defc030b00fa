/*
 * Classifies ApiCodeException by matching both HTTP status and API error code, pulls an Exception
 * out of an HttpResult, and posts events conditionally.
 */
package com.zalvono.activeinsight.extensions

import com.zalvono.activeinsight.base.interfaces.NetManager
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.throwable.ApiCodeException
import org.greenrobot.eventbus.EventBus

fun ApiCodeException.isApiUnsupportedError(): Boolean = httpStatusCode == 410 && errorCode == 702

fun ApiCodeException.isAccountUnderManaged(): Boolean = httpStatusCode == 400 && errorCode == 710

fun ApiCodeException.isServerMaintenance(): Boolean = httpStatusCode == 503 && errorCode == 708

/**
 * Falls back to defaultException when error is null or is not an Exception.
 */
fun HttpResult<*>.getExceptionOr(defaultException: Exception): Exception = (error as? Exception) ?: defaultException

/**
 * Posts to the default EventBus only when isCurrentUser is true.
 */
fun NetManager.postToEventBus(isCurrentUser: Boolean, event: Any) = isCurrentUser.iif(
  trueBlock = {
    EventBus.getDefault().post(event)
  },
  falseBlock = {}
)
