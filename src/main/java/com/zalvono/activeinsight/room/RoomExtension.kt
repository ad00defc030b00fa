/*
 * Gives every BaseDao a helper that fails at once by throwing FunctionNotImplementError with the
 * given message.
 */
package com.zalvono.activeinsight.room

import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.throwable.FunctionNotImplementError

fun BaseDao<*>.notImplement(message: String): Nothing {
    throw FunctionNotImplementError(
        message
    )
}
