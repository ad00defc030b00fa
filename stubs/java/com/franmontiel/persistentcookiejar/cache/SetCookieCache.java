// Stand-in for PersistentCookieJar v1.0.1 (com.github.franmontiel:PersistentCookieJar, JitPack only, not on Maven Central):
// a CookieCache holding one cookie per identity (name, domain, path, secure, host-only).
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    private static String key(Cookie c) {
        return c.name() + '|' + c.domain() + '|' + c.path() + '|' + c.secure() + '|' + c.hostOnly();
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        // A null collection is ignored here; the library's SetCookieCache would throw on null.
        if (newCookies == null) return;
        for (Cookie c : newCookies) {
            String k = key(c);
            cookies.remove(k);
            cookies.put(k, c);
        }
    }

    @Override
    public void clear() { cookies.clear(); }

    @Override
    public Iterator<Cookie> iterator() { return cookies.values().iterator(); }
}
