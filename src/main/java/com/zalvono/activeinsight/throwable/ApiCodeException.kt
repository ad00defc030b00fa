/*
 * Runtime exception that carries an HTTP status together with a server error code and message
 * parsed from an error body. Building it never throws: if reading or parsing fails, you get an
 * exception with only the status code, error code -1 and an empty message.
 */
package com.zalvono.activeinsight.throwable

import com.zalvono.activeinsight.data.remote.ErrorVo
import com.zalvono.sylib.synogson.SynoGson
import retrofit2.Response

class ApiCodeException(val httpStatusCode: Int, val errorCode: Int = -1, val errorMsg: String = ""):
        RuntimeException("Api fail [$httpStatusCode] ($errorCode) : $errorMsg") {
    companion object {

        fun fromResponse(response: Response<*>): ApiCodeException {
            val statusCode: Int = response.code()

            return try {
                // A missing error body becomes an empty string, and the parse in fromString then
                // takes the fallback path.
                val responseText = response.errorBody()?.string() ?: ""
                fromString(statusCode, responseText)
            } catch (e: Exception) {
                ApiCodeException(statusCode)
            }
        }

        fun fromString(httpStatusCode: Int, response: String): ApiCodeException {
            return try {
                // Example: status 400 with code 105 and message "x" gives "Api fail [400] (105) :
                // x". A null code becomes -1 and a null message becomes "".
                val errorVo = SynoGson().fromJson(response, ErrorVo::class.java).get(ErrorVo()) as ErrorVo
                ApiCodeException(httpStatusCode, errorVo.code ?: -1, errorVo.message ?: "")
            }catch (e: Exception) {
                ApiCodeException(httpStatusCode)
            }
        }
    }
}
