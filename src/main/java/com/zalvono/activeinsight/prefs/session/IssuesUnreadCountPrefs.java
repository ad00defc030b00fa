/*
 * Keeps one account's unread issue count as an int under KEY_COUNT, in the SharedPreferences
 * handed to the constructor. It also hands those same preferences to SynoPrefsModule through
 * getPreferences().
 */
package com.zalvono.activeinsight.prefs.session;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.zalvono.sylibx.synoprefs.SynoPrefsModule;

/**
 * Unread issue count of one account. Written in Java, so Kotlin can read it both as count and as
 * getCount().
 */
public class IssuesUnreadCountPrefs extends SynoPrefsModule {
    private static final String KEY_COUNT = "count";

    private final SharedPreferences mPreferences;

    public IssuesUnreadCountPrefs(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    @NonNull
    @Override
    public SharedPreferences getPreferences() {
        return mPreferences;
    }

    public int getCount() {
        // An account with nothing stored yet reads 0, so it shows no unread issues.
        return mPreferences.getInt(KEY_COUNT, 0);
    }

    public void setCount(int count) {
        mPreferences.edit().putInt(KEY_COUNT, count).apply();
    }
}
