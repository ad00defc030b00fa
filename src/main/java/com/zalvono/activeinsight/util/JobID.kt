/*
 * Holds fixed numeric job ids for two background task services.
 */
package com.zalvono.activeinsight.util

object JobID {

    const val FcmTaskService_JobID = 20111
    const val ChinaTaskService_JobID = 20112
}
