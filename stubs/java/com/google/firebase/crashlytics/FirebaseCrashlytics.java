// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase, not on Maven Central; crash
// reporting is a service this project does not rebuild): keeps custom keys and recorded exceptions in memory.
// Reports recorded while collection is disabled stay unsent until collection is enabled (then they count as
// sent) or deleteUnsentReports() drops them. Own code written from the app's calls.
package com.google.firebase.crashlytics;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> keys = new HashMap<>();
    private final List<Throwable> unsent = new ArrayList<>(), sent = new ArrayList<>();
    private boolean enabled = true;

    private FirebaseCrashlytics() {}

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            sent.addAll(unsent);
            unsent.clear();
        }
    }

    /**
     * Only the String overload, where Firebase also takes boolean, int, long, float and double
     * values.
     */
    public synchronized void setCustomKey(String key, String value) { keys.put(key, value); }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) return;
        (enabled ? sent : unsent).add(throwable);
    }

    public synchronized void deleteUnsentReports() { unsent.clear(); }

    /**
     * Complete at once, where the Firebase task completes later, once the check for unsent reports
     * has run.
     */
    public synchronized Task<Boolean> checkForUnsentReports() { return new Task<>(!unsent.isEmpty()); }

    public synchronized Map<String, String> getCustomKeys() { return Collections.unmodifiableMap(new HashMap<>(keys)); }

    /** The exceptions that counted as sent, oldest first. */
    public synchronized List<Throwable> getSentReports() { return Collections.unmodifiableList(new ArrayList<>(sent)); }
}
