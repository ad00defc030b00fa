/*
 * Extends the library's PersistentCookieJar over the given cache and persistor. Its only addition,
 * removeCookie, never reads its keys or touches either store.
 */
package com.zalvono.activeinsight.net.cookie

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor

class MibPersistentCookieJar(private val cache: CookieCache, private val persistor: CookiePersistor) : PersistentCookieJar(cache, persistor) {
    // Removing single cookies is not supported; always returns -1.
    fun removeCookie(vararg keys: String): Int {
        return -1
    }
}
