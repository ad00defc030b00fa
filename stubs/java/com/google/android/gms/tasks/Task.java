// Stand-in for com.google.android.gms.tasks.Task (Google Play services, not on Maven Central): a task that is
// already complete with a result, as the Firebase stand-ins hand out. Own code written from the app's calls.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) { this.result = result; }

    public boolean isComplete() { return true; }

    /**
     * Always true, unlike a real Task, which reports false when it failed.
     */
    public boolean isSuccessful() { return true; }

    public TResult getResult() { return result; }
}
