/*
 * Keeps cookies in an in-memory list that loses them when the process ends. Response cookies are
 * appended, duplicates included, and the whole list is sent with every request whatever its URL.
 */
package com.zalvono.activeinsight.net.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class MemoryCookieJar : CookieJar {
    private val mCookies: MutableList<Cookie> = mutableListOf()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        mCookies.addAll(cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return mCookies
    }

    fun clearSession() {
        mCookies.clear()
    }

    fun clear() {
        mCookies.clear()
    }
}
