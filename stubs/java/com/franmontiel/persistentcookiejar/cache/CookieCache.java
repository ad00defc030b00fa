// Stand-in for PersistentCookieJar v1.0.1 (com.github.franmontiel:PersistentCookieJar, JitPack only, not on Maven Central):
// the in-memory cookie store of a PersistentCookieJar (its iterator supports remove).
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies; one with the same name, domain, path, secure and host-only flags is replaced. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
