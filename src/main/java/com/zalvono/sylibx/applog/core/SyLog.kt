package com.zalvono.sylibx.applog.core

import android.content.Context
import android.util.Log
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.zalvono.sylibx.applog.core.interfaces.LogConfigFunction
import com.zalvono.sylibx.applog.core.internal.SyLogPrefs
import com.zalvono.sylibx.applog.core.internal.SyLogUncaughtExceptionHandler
import com.zalvono.sylibx.applog.core.internal.doDelete
import com.zalvono.sylibx.applog.core.internal.getAppDataDirPath
import com.zalvono.sylibx.applog.core.printer.SyEnableAwarePrinter
import com.zalvono.sylibx.applog.core.strategy.SyLogFileStrategy
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

/**
 * # SyLog
 *
 * 中央統籌的 Log 模組。
 */
object SyLog {

    /**
     * 取得或設定此 Log 模組是否啟用。
     */
    @JvmStatic
    var enabled: Boolean
        get() = mPrefs.enabled
        set(value) {
            mPrefs.enabled = value
        }

    private val mPrefs: SyLogPrefs by lazy { createPrefs() }

    /**
     * 設定檔管理。
     */
    val preference: SyLogPrefs
        get() = mPrefs

    @JvmStatic
    fun initWithConfig(context: Context, tag: String, config: LogConfiguration) {
        // Once initialized, the given configuration is ignored. mConfig is set before init so that
        // initLogger builds from it.
        if (::mAppContext.isInitialized) {
            Log.w(TAG, "SyLog is already initialized. Skip.")
            return
        }
        mConfig = config
        init(context, tag)
    }

    /**
     * 首先對 SyLog 進行初始化。
     *
     * 此函式會確保內部初始化被調用且僅調用一次。
     *
     * @param context used for getting the application [Context]
     * @param tag     tag of printing with log
     * @param thread  print thread info or not
     * @param callStackLevel how many methods of the current calling stack to be shown
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        tag: String,
        thread: Boolean = true,
        callStackLevel: Int = 0
    ) {
        // 確保能取得 application context
        context.applicationContext
            ?: error("Can not get application context, maybe called too early?")

        // Double-checked locking. The assignment of mAppContext is what marks initialization as
        // done, so a second call, even with a different tag, is skipped.
        if (!::mAppContext.isInitialized) {
            synchronized(SyLog::class) {
                if (!::mAppContext.isInitialized) {
                    // This must be assigned before initLogger and setupExceptionHandler. Both read
                    // mLogRoot, whose lazy initializer needs mAppContext.
                    mAppContext = context.applicationContext
                    initLogger(tag, thread, callStackLevel)
                    setupExceptionHandler(tag)
                }
            }
        } else {
            Log.w(TAG, "SyLog is already initialized. Skip.")
        }
    }

    /**
     * 透過實體化一個新的 [Logger] 以建立 fork。
     *
     * @param customPrinters 是否由 [block] 自行指定 printers，
     *        如果為 `false`，該 Logger 會使用預設的 Android 和檔案輸出。
     */
    fun fork(customPrinters: Boolean = false, block: Logger.Builder.() -> Unit): Logger {
        // The minimum level lets every level through unless the block raises it.
        val builder = XLog.logLevel(Int.MIN_VALUE)
        block(builder)
        // Set after the block runs, so with customPrinters false these printers replace any set
        // inside the block.
        if (!customPrinters) {
            builder.printers(defaultAndroidPrinter, defaultFilePrinter)
        }
        val logger = builder.build()
        return logger
    }

    @JvmStatic
    fun fork(customPrinters: Boolean = false, block: LogConfigFunction): Logger {
        // Adapter for callers that pass a LogConfigFunction instead of a Kotlin lambda.
        return fork(customPrinters) { block.onConfigLogger(this) }
    }

    @JvmStatic
    fun fork(block: LogConfigFunction): Logger {
        return fork(false, block)
    }

    val defaultAndroidPrinter: SyEnableAwarePrinter = SyEnableAwarePrinter(AndroidPrinter())

    /**
     * 預設的檔案 printer，寫入檔案。
     */
    val defaultFilePrinter: SyEnableAwarePrinter by lazy {
        createDefaultFilePrinter()
    }

    /**
     * 取得目前正在寫入的 log 檔案名稱。
     */
    @JvmStatic
    fun getCurrentFileName(): String = SyLogFileStrategy.getCurrentFileName()

    /**
     * ## Log 模組初始化設定
     */
    private val mDefaultConfig by lazy {
        createDefaultConfig()
    }

    private var mConfig: LogConfiguration? = null

    private lateinit var mAppContext: Context

    /**
     * This needs mAppContext, so reading it before init throws for an uninitialized lateinit. A
     * separator is added only when missing: "/a/b/" and "/a/b" both give "/a/b/sylogs".
     */
    internal val mLogRoot: String by lazy {
        getAppDataDirPath(mAppContext).let { path ->
            val sep = File.separator
            if (path.endsWith(sep)) {
                "${path}sylogs"
            } else {
                "${path}${sep}sylogs"
            }
        }
    }

    private val mLock = ReentrantReadWriteLock()

    private var mClearTaskThread: Thread? = null
    internal var mDeleteTaskThread: Thread? = null

    private var mLogger: Logger? = null

    /**
     * 呼叫函式並在背景清理歷史 log 檔案
     *
     * @param maxSizeBytes 允許的最大歷史檔案空間 (in bytes); default is 100 MB
     */
    @JvmStatic
    fun cleanUpLogFiles(maxSizeBytes: Long = 100 * 1024 * 1024L) {

        // A non-null thread means a cleanup is still running. The field is reset when
        // doClearLogTask finishes.
        val task = mLock.write {
            if (mClearTaskThread != null) null else kotlin.concurrent.thread(
                start = false,
                isDaemon = true,
                name = "Clear log task"
            ) {
                doClearLogTask(maxSizeBytes)
            }.also { mClearTaskThread = it }
        }
        if (task == null) {
            devLog("Another clear task is already running, skip")
            return
        }
        task.start()
    }

    /**
     * 呼叫函式並嘗試在背景刪除 log 根目錄下的所有檔案。
     */
    @JvmStatic
    fun deleteAllLogFiles() {

        if (mDeleteTaskThread != null) {
            devLog("Another delete task is already running, skip")
            return
        }

        val task = kotlin.concurrent.thread(
            start = false,
            isDaemon = true,
            name = "Delete All Logs task"
        ) {
            try {
                // listFiles returns null when the root folder is missing or unreadable. In that
                // case nothing is deleted.
                File(mLogRoot).listFiles()?.forEach { file ->
                    doDelete(file)
                }
            } catch (ignored: Exception) {
            } finally {
                // Cleared in finally, so a failed run does not block later delete requests.
                mDeleteTaskThread = null
            }
        }
        mDeleteTaskThread = task
        task.start()
    }

    fun listLogFiles(): List<File> {
        // Returns an empty list when the folder is missing or cannot be listed.
        return File(mLogRoot).listFiles()?.toList() ?: emptyList()
    }

    fun getLogFile(fileName: String): File {
        return File(mLogRoot, fileName)
    }

    private fun initLogger(tag: String, threadInfo: Boolean, stackTraceLevel: Int) {

        // Starts from the configuration given to initWithConfig when there is one, otherwise from
        // the default one. The tag passed to init always replaces the tag of either.
        val configBuilder = LogConfiguration.Builder(mConfig ?: mDefaultConfig)
            .tag(tag)

        // The thread and call-stack options apply only when no configuration was given. A
        // configuration from initWithConfig is used as is, apart from the tag.
        if (mConfig == null) {

            if (!threadInfo) {
                configBuilder.disableThreadInfo()
            }

            if (stackTraceLevel > 0) {
                configBuilder.enableStackTrace(STACK_TRACE_ORIGIN, stackTraceLevel)
            }
        }

        mConfig = mDefaultConfig

        val rootFolder = File(mLogRoot)
        if (!rootFolder.exists()) {
            rootFolder.mkdirs()
        }

        val config = configBuilder.build()
        val printers: Array<Printer> = arrayOf(defaultAndroidPrinter)

        // The global XLog instance gets only the Android printer, so direct XLog calls never reach
        // the log files. File output goes only through mLogger and through forks that use the
        // default printers.
        XLog.init(config, *printers)

        // Both printers are wrapped in SyEnableAwarePrinter, so output on this logger follows the
        // enabled switch.
        mLogger = XLog.tag(tag)
            .printers(
                printers.first() as SyEnableAwarePrinter,
                defaultFilePrinter
            )
            .build()

        devLog("SyLog initialized")
    }

    /**
     * 清除超過大小限制的 log 檔案。
     */
    private fun doClearLogTask(maxLogSizeInByte: Long) {

        devLog("Clear task is running")

        try {

            // 目前正在寫入的檔案不會被刪除
            val currentFileName = getCurrentFileName()

            val dirs = File(mLogRoot).listFiles()
            if (dirs != null) {

                // 將檔案依修改時間遞減排序（即每次都會從最新的開始處理）
                if (dirs.size > 1) {
                    // Newest first, so the running sum covers the newest files. Older files are
                    // the ones removed once the limit is passed. Example: with a limit of 100 and
                    // sizes 60, 30, 20, 50 from newest to oldest, the sums are 60, 90, 110 and
                    // 160, so the third and fourth files are deleted.
                    dirs.sortWith(compareByDescending { it.lastModified() })
                }

                var sum = 0L
                dirs.forEach { f ->
                    sum += f.length()

                    // 累計大小超過限制，則刪除
                    if (f.name != currentFileName && sum > maxLogSizeInByte) {
                        doDelete(f)
                        devLog("Delete log file: $f")
                    }
                }
            }
        } finally {
            mLock.write {
                // Cleared in finally, so a later call can start a new task even after this one
                // threw.
                mClearTaskThread = null
            }

            devLog("Clear task finished")
        }
    }

    private fun setupExceptionHandler(tag: String) {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Avoids wrapping the handler in itself on repeated setup. The previous handler is handed
        // to the new one.
        if (current is SyLogUncaughtExceptionHandler) return
        Thread.setDefaultUncaughtExceptionHandler(
            SyLogUncaughtExceptionHandler(
                mLogRoot,
                tag,
                current
            )
        )
    }

    /**
     * 以 [VERBOSE] 日誌等級輸出 [obj]。
     */
    @JvmStatic
    fun v(obj: Any?) {
        // mLogger is null until init finishes, so logging calls made before then are dropped
        // silently. The same holds for every method below.
        mLogger?.v(obj)
    }

    /**
     * 以 [VERBOSE] 日誌等級輸出 [array] 中的所有物件。
     */
    @JvmStatic
    fun v(array: Array<*>?) {
        mLogger?.v(array)
    }

    /**
     * 以 [VERBOSE] 日誌級別輸出文字格式日誌。
     *
     * @param format 日誌格式。
     * @param args 格式對應的位置參數。其數量與順序應該與每個參數的出現位置對齊。
     */
    @JvmStatic
    fun v(format: String?, vararg args: Any?) {
        mLogger?.v(format, *args)
    }

    /**
     * 以 [VERBOSE] 日誌等級輸出 [msg]。
     */
    @JvmStatic
    fun v(msg: String?) {
        mLogger?.v(msg)
    }

    /**
     * 以 [VERBOSE] 日誌等級輸出 [msg] 和 [throwable]。
     */
    @JvmStatic
    fun v(msg: String?, throwable: Throwable?) {
        mLogger?.v(msg, throwable)
    }

    /**
     * 以 [DEBUG] 日誌等級輸出 [obj]。
     */
    @JvmStatic
    fun d(obj: Any?) {
        mLogger?.d(obj)
    }

    /**
     * 以 [DEBUG] 日誌等級輸出 [array] 中的所有物件。
     */
    @JvmStatic
    fun d(array: Array<Any?>?) {
        mLogger?.d(array)
    }

    /**
     * 以 [DEBUG] 日誌等級輸出文字格式日誌。
     *
     * @param format 日誌格式。
     * @param args 格式對應的位置參數。其數量與順序應該與每個參數的出現位置對齊。
     */
    @JvmStatic
    fun d(format: String?, vararg args: Any?) {
        mLogger?.d(format, *args)
    }

    /**
     * 以 [DEBUG] 日誌等級輸出 [msg]。
     */
    @JvmStatic
    fun d(msg: String?) {
        mLogger?.d(msg)
    }

    /**
     * 以 [DEBUG] 日誌等級輸出 [msg] 和 [throwable]。
     */
    @JvmStatic
    fun d(msg: String?, throwable: Throwable?) {
        mLogger?.d(msg, throwable)
    }

    /**
     * 以 [INFO] 日誌等級輸出 [obj]。
     */
    @JvmStatic
    fun i(obj: Any?) {
        mLogger?.i(obj)
    }

    /**
     * 以 [INFO] 日誌等級輸出 [array] 中的所有物件。
     */
    @JvmStatic
    fun i(array: Array<Any?>?) {
        mLogger?.i(array)
    }

    /**
     * 以 [INFO] 日誌級別輸出文字格式日誌。
     *
     * @param format 日誌格式。
     * @param args 格式對應的位置參數。其數量與順序應該與每個參數的出現位置對齊。
     */
    @JvmStatic
    fun i(format: String?, vararg args: Any?) {
        mLogger?.i(format, *args)
    }

    /**
     * 以 [INFO] 日誌等級輸出 [msg]。
     */
    @JvmStatic
    fun i(msg: String?) {
        mLogger?.i(msg)
    }

    /**
     * 以 [INFO] 日誌等級輸出 [msg] 和 [throwable]。
     */
    @JvmStatic
    fun i(msg: String?, throwable: Throwable?) {
        mLogger?.i(msg, throwable)
    }

    /**
     * 以 [WARN] 日誌等級輸出 [obj]。
     */
    @JvmStatic
    fun w(obj: Any?) {
        mLogger?.w(obj)
    }

    /**
     * 以 [WARN] 日誌等級輸出 [array] 中的所有物件。
     */
    @JvmStatic
    fun w(array: Array<Any?>?) {
        mLogger?.w(array)
    }

    /**
     * 以 [WARN] 日誌級別輸出文字格式日誌。
     *
     * @param format 日誌格式。
     * @param args 格式對應的位置參數。其數量與順序應該與每個參數的出現位置對齊。
     */
    @JvmStatic
    fun w(format: String?, vararg args: Any?) {
        mLogger?.w(format, *args)
    }

    /**
     * 以 [WARN] 日誌等級輸出 [msg]。
     */
    @JvmStatic
    fun w(msg: String?) {
        mLogger?.w(msg)
    }

    /**
     * 以 [WARN] 日誌等級輸出 [msg] 和 [throwable]。
     */
    @JvmStatic
    fun w(msg: String?, throwable: Throwable?) {
        mLogger?.w(msg, throwable)
    }

    /**
     * 以 [ERROR] 日誌等級輸出 [obj]。
     */
    @JvmStatic
    fun e(obj: Any?) {
        mLogger?.e(obj)
    }

    /**
     * 以 [ERROR] 日誌等級輸出[array] 中的所有物件。
     */
    @JvmStatic
    fun e(array: Array<Any?>?) {
        mLogger?.e(array)
    }

    /**
     * 以 [ERROR] 日誌級別輸出文字格式日誌。
     *
     * @param format 日誌格式。
     * @param args 格式對應的位置參數。其數量與順序應該與每個參數的出現位置對齊。
     */
    @JvmStatic
    fun e(format: String?, vararg args: Any?) {
        mLogger?.e(format, *args)
    }

    /**
     * 以 [ERROR] 日誌等級輸出 [msg]。
     */
    @JvmStatic
    fun e(msg: String?) {
        mLogger?.e(msg)
    }

    /**
     * 以 [ERROR] 日誌等級輸出 [msg] 和 [throwable]。
     */
    @JvmStatic
    fun e(msg: String?, throwable: Throwable?) {
        mLogger?.e(msg, throwable)
    }

    /**
     * 以 [logLevel] 等級輸出 [obj]。
     */
    @JvmStatic
    fun log(logLevel: Int, obj: Any?) {
        mLogger?.log(logLevel, obj)
    }

    /**
     * 以 [logLevel] 等級輸出 [array] 中的所有物件。
     */
    @JvmStatic
    fun log(logLevel: Int, array: Array<*>?) {
        mLogger?.log(logLevel, array)
    }

    /**
     * 以 [logLevel] 等級輸出文字格式日誌。
     *
     * @param logLevel 日誌等級
     * @param format 日誌格式。
     * @param args 格式對應的位置參數。其數量與順序應該與每個參數的出現位置對齊。
     */
    @JvmStatic
    fun log(logLevel: Int, format: String?, vararg args: Any?) {
        mLogger?.log(logLevel, format, *args)
    }

    /**
     * 以 [logLevel] 等級輸出 [msg]。
     */
    @JvmStatic
    fun log(logLevel: Int, msg: String?) {
        mLogger?.log(logLevel, msg)
    }

    /**
     * 以 [logLevel] 等級輸出 [msg] 和 [throwable]。
     */
    @JvmStatic
    fun log(logLevel: Int, msg: String?, throwable: Throwable?) {
        mLogger?.log(logLevel, msg, throwable)
    }

    @JvmStatic
    fun json(msg: String?) {
        mLogger?.json(msg)
    }

    @JvmStatic
    fun xml(msg: String?) {
        mLogger?.xml(msg)
    }

    private fun devLog(msg: String) {
        if (DEBUG) {
            Log.d(TAG, msg)
        }
    }

    /**
     * While false, devLog writes nothing.
     */
    private const val DEBUG = false
    private const val TAG = "SyLog"
    /**
     * Computed on first use, in initLogger, only when a call-stack level above zero is requested.
     */
    val STACK_TRACE_ORIGIN: String by lazy { createStackTraceOrigin() }

    private fun createPrefs() = SyLogPrefs(mAppContext)

    // One file a day in mLogRoot, split into backups past 10 MB.
    private fun createDefaultFilePrinter() = SyEnableAwarePrinter(
        FilePrinter.Builder(mLogRoot)
            .fileNameGenerator(SyLogFileStrategy)
            .backupStrategy(FileSizeBackupStrategy2(10 * 1024 * 1024L, 5))
            .flattener(ClassicFlattener())
            .build()
    )

    private fun createDefaultConfig(): LogConfiguration =
        LogConfiguration.Builder().logLevel(LogLevel.ALL).tag(TAG).build()

    // Call-stack frames up to the last one in SyLog are cut off, so traces start at the caller.
    private fun createStackTraceOrigin(): String = SyLog::class.java.name
}
