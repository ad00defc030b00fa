package com.zalvono.sylibx.applog.core.internal

import android.content.Context
import java.io.File

/** Deletes a file, or a folder with everything in it. */
internal fun doDelete(file: File): Boolean = file.deleteRecursively()

/** The app's private data folder, e.g. /data/data/<package>. */
internal fun getAppDataDirPath(context: Context): String = context.applicationInfo.dataDir
