/*
 * Announces that a downloaded package file is available at fileUrl.
 */
package com.zalvono.activeinsight.event

class ApkDownloadDoneEvent(val fileUrl: String)
