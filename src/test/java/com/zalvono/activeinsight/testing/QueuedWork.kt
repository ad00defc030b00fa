/*
 * Records each JobIntentService work intent in a shared queue while still passing the job on to
 * Robolectric's scheduler. runQueuedWork later drains the queue in order. For each item it builds
 * a new service, calls onHandleWork through reflection, destroys the service and lets the app
 * settle.
 */
package com.zalvono.activeinsight.testing

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import androidx.core.app.JobIntentService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Keeps the work the app enqueues for a JobIntentService (Robolectric's JobScheduler drops it), so that the host
 * can run it as the system would. Use with `@Config(shadows = [QueuedWork::class])`.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class QueuedWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    public override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        queue.add(work.intent)
        return super.enqueue(job, work)
    }

    companion object {
        /**
         * A companion list shared by every shadow instance; only runQueuedWork empties it.
         */
        val queue = ArrayList<Intent>()
    }
}

/** Runs the enqueued JobIntentService work: each item in a freshly created service, as the system does. */
fun AppHost.runQueuedWork() {
    while (QueuedWork.queue.isNotEmpty()) {
        val work = QueuedWork.queue.removeAt(0)
        // The work intent names the service class. create() runs onCreate only, so the protected
        // onHandleWork of JobIntentService is invoked reflectively next.
        val c = Robolectric.buildService(Class.forName(work.component!!.className).asSubclass(Service::class.java), work).create()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(c.get(), work)
        c.destroy()
        settle(200)
    }
}
