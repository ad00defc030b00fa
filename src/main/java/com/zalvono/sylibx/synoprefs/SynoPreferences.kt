/*
 * Implements Android's SharedPreferences on top of one JSON file, with a single shared instance
 * per absolute path handed out by the companion's get methods. Construction starts a background
 * thread that restores any leftover backup, parses the file with Gson into an in-memory map and
 * marks the instance loaded. Every reader, edit() and listener registration blocks in loadAwait
 * until that happens. An Editor buffers puts, removes and a clear flag, applies them to the map
 * under the write lock, notifies listeners on the main thread, and then save rewrites the whole
 * file. Before each write the old file is copied to a .bak file, so an interrupted write can be
 * rolled back on the next load.
 */
package com.zalvono.sylibx.synoprefs

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zalvono.sylibx.synoprefs.enumeration.PrefsType
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.thread
import kotlin.concurrent.withLock
import kotlin.concurrent.write

/**
 * The constructor is private; instances come only from the companion get methods, which pass an
 * absolute path that already ends in the .prefs extension.
 */
class SynoPreferences private constructor(private val mPath: String) : SharedPreferences {
    /**
     * Set only by the loader thread, after the map is filled; loadAwait checks it before and again
     * under mLoadLock.
     */
    private var mIsLoaded = false

    /**
     * 存取檔案用
     */
    private val mGson = Gson()

    /**
     * 為美觀存取檔案用
     */
    private val mPrettyGson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }

    /**
     * The map type Gson parses into: values come back as Gson's generic JSON types, so numbers
     * load as Double and arrays load as List.
     */
    private val mHashMapType by lazy {
        TypeToken.getParameterized(
            HashMap::class.java,
            String::class.java,
            Any::class.java
        ).type
    }

    /**
     * Guards the loading flag and the backup file; loadAwait waits on mLoadCondition until the
     * loader signals it.
     */
    private val mLoadLock = ReentrantLock()
    private val mLoadCondition = mLoadLock.newCondition()

    /**
     * Serializes whole saves, so backup, write and backup deletion of two saves never interleave.
     */
    private val mSaveLock = ReentrantLock()

    /**
     * Protects mData and mListeners; readers share the read lock and Editor commits take the write
     * lock.
     */
    private val mDataLock = ReentrantReadWriteLock()
    /**
     * Used as a weak set: keys are listeners, the value is always dummyContent, and a listener
     * with no other references can be dropped.
     */
    private val mListeners = WeakHashMap<OnSharedPreferenceChangeListener, Any>()

    private val dummyContent = Any()

    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    internal val mFile = File(mPath)
    /**
     * The backup sits beside the data file, for example "a.prefs" gets "a.prefs.bak"; save creates
     * it and load or a failed save restores it.
     */
    internal val mBackup = File(mFile.parentFile, "${mFile.name}.bak")
    private val mData = HashMap<String, Any?>()

    init {
        loadAsync()
    }

    /**
     * 這個函數是拿取 Synology JSON 工具進行物件轉換用
     * 請勿給外部使用
     */
    val internalGson: Gson
        get() = mGson

    /**
     * Returns a copy taken under the read lock, so callers can change it without touching the
     * stored data.
     */
    override fun getAll(): MutableMap<String, Any?> {
        loadAwait()

        mDataLock.run {
            readLock().withLock {
                return@getAll HashMap(mData)
            }
        }
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val value = internalGet(key)
        return (value as? Boolean) ?: defValue
    }

    override fun getInt(key: String?, defValue: Int): Int {
        // Any stored number is accepted, because a value written as Int reads back as Double after
        // a reload; for example 1.9 converts to 1. Non-numbers give defValue.
        return (internalGet(key) as? Number)?.toInt() ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return (internalGet(key) as? Number)?.toLong() ?: defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return (internalGet(key) as? Number)?.toFloat() ?: defValue
    }

    override fun getString(key: String?, defValue: String?): String? {
        // Any stored value is turned into text, so a number stored as 5 reads as "5.0" once it has
        // gone through the JSON file. Only a missing key gives defValue.
        return internalGet(key)?.toString() ?: defValue
    }

    override fun getStringSet(key: String?, defValue: MutableSet<String?>?): MutableSet<String?>? {
        val value = internalGet(key)

        val result = HashSet<String?>()
        // A set written by putStringSet stays a Set in memory but becomes a JSON array on disk, so
        // after a reload it arrives as a List; both shapes are copied into a fresh HashSet,
        // keeping null elements as null.
        return when (value) {
            is List<*> -> {
                for (element in value) {
                    result.add(element?.toString())
                }
                result
            }

            is Set<*> -> {
                for (element in value) {
                    result.add(element?.toString())
                }
                result
            }

            else -> defValue
        }
    }

    /**
     * 這是 [SynoPreferences] 的特殊處理方案, 在遇到其他類型資料時, 將其轉換成 JSON 字串存取.
     * 使用之前請確保資料以字串方式存取, 除非真的有知道自己要做什麼.
     */
    @Deprecated("Don't use this function in Active insight")
    inline fun <reified T> getObjectFromJson(key: String?, defValue: T): T {
        val objectStr = internalGet(key)?.toString() ?: return defValue

        return try {
            // The target is T::class.java, so generic type arguments of T are not known to Gson;
            // any parse failure returns defValue.
            internalGson.fromJson(objectStr, T::class.java)
        } catch (e: Exception) {
            defValue
        }
    }

    @Deprecated("Don't use this function in Active insight")
    fun getStringList(key: String?, defValue: List<String>?): List<String?>? {
        // Only a List value is converted, each element by toString; anything else, including a
        // missing key, gives defValue.
        val value = internalGet(key) as? List<*> ?: return defValue

        val result = ArrayList<String?>()
        for (element in value) {
            result.add(element?.toString())
        }

        return result
    }

    override fun contains(key: String): Boolean {
        loadAwait()

        mDataLock.run {
            readLock().withLock {
                return@contains mData.containsKey(key)
            }
        }
    }

    override fun edit(): Editor {
        return edit(false)
    }

    /**
     * pretty picks the indented Gson for the file written when this editor saves.
     */
    fun edit(pretty: Boolean): Editor {
        loadAwait()

        return Editor(pretty)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
        listener ?: return
        loadAwait()

        mDataLock.run {
            readLock().withLock {
                // Listeners get callbacks only from Editor.commitMemory, and only for keys that
                // were put.
                mListeners[listener] = dummyContent
            }
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
        listener ?: return
        loadAwait()

        mDataLock.run {
            readLock().withLock {
                mListeners.remove(listener)
            }
        }
    }

    private fun loadAsync() {
        thread {
            // A backup left here means an earlier save stopped part way, so it is copied back over
            // the data file before parsing.
            restoreBackup()

            mLoadLock.withLock {
                if (mFile.exists()) {
                    try {
                        // A missing file leaves the map empty; a read or parse error is logged and
                        // also leaves it empty, and loading still completes.
                        val newData = mFile.reader().use {
                            return@use mGson.fromJson<HashMap<String, Any?>>(it, mHashMapType)
                        }

                        mDataLock.run {
                            write {
                                mData.clear()
                                mData.putAll(newData)
                            }
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "Read SynoPrefs fail", e)
                    }
                }

                // Any backup is removed once loading has finished, whether or not the file could
                // be read.
                mBackup.delete()

                mIsLoaded = true
                mLoadCondition.signalAll()
            }
        }
    }

    private fun saveAsync(pretty: Boolean = false) {
        thread {
            save(pretty)
        }
    }

    /**
     * Returns true only when the file was written; on failure the backup is copied back so the
     * file keeps its previous content.
     */
    private fun save(pretty: Boolean = false): Boolean {
        var result: Boolean

        mSaveLock.withLock {
            // Copies the current file to the .bak file before overwriting it; with no file yet
            // there is nothing to back up.
            createBackup()

            val gsonToUse = if (pretty) mPrettyGson else mGson

            // The map is turned into JSON under the read lock, so the string is a consistent
            // snapshot even while other editors commit.
            val dataString = mDataLock.run {
                readLock().withLock {
                    return@withLock gsonToUse.toJson(mData)
                }
            }

            result = try {
                mFile.writeText(dataString)
                true
            } catch (e: Exception) {
                Log.w(TAG, "Write SynoPrefs fail", e)
                restoreBackup()

                false
            }

            mBackup.delete()
        }

        return result
    }

    private fun loadAwait() {
        // Fast path after loading; otherwise the flag is checked again under mLoadLock, because
        // the loader may have finished in between.
        if (mIsLoaded) {
            return
        }

        mLoadLock.withLock {
            if (mIsLoaded) {
                return
            }

            mLoadCondition.await()
        }
    }

    private fun createBackup() {
        if (!mFile.exists()) {
            return
        }

        mLoadLock.withLock {
            try {
                mFile.copyTo(mBackup, overwrite = true)
            } catch (e: Exception) {
                Log.w(TAG, "Create backup fail", e)
            }
        }
    }

    private fun restoreBackup() {
        if (!mBackup.exists()) {
            return
        }

        // Takes mLoadLock so a restore cannot interleave with createBackup copying the other way.
        mLoadLock.withLock {
            try {
                mBackup.copyTo(mFile, overwrite = true)
                mBackup.delete()
            } catch (e: Exception) {
                Log.w(TAG, "Restore backup fail", e)
            }
        }
    }

    /**
     * Every typed getter goes through here: a null key gives null without waiting, otherwise it
     * waits for loading and reads under the read lock.
     */
    fun internalGet(key: String?): Any? {
        key ?: return null

        loadAwait()
        mDataLock.run {
            readLock().withLock {
                return@internalGet mData[key]
            }
        }
    }

    /**
     * Holds pending changes for one batch; nothing reaches the shared map until commit or apply
     * calls commitMemory.
     */
    inner class Editor(private val mPretty: Boolean) : SharedPreferences.Editor {
        private var mClear = false
        private val mEditorLock = ReentrantLock()
        private val mModifiedData = HashMap<String, Any?>()
        private val mRemoveKeys = HashSet<String>()
        /**
         * Chooses indented or compact JSON for putObjectAsJson, matching the format used when this
         * editor saves.
         */
        private val mEditorGson = if (mPretty) mPrettyGson else mGson

        override fun putLong(key: String?, value: Long): Editor {
            return internalPut(key, value)
        }

        override fun putInt(key: String?, value: Int): Editor {
            return internalPut(key, value)
        }

        override fun putBoolean(key: String?, value: Boolean): Editor {
            return internalPut(key, value)
        }

        override fun putFloat(key: String?, value: Float): Editor {
            return internalPut(key, value)
        }

        override fun putString(key: String?, value: String?): Editor {
            // Null strings and string sets are refused with an exception, so removing a key must
            // go through remove.
            if (value == null) {
                throw IllegalArgumentException("SynoPreferences do NOT accept null value for String")
            }

            return internalPut(key, value)
        }

        override fun putStringSet(key: String?, value: MutableSet<String>?): Editor {
            if (value == null) {
                throw IllegalArgumentException("SynoPreferences do NOT accept null value for String Set")
            }

            return internalPut(key, value)
        }

        @Deprecated("Don't use this function in Active insight")
        fun putStringList(key: String, value: List<String>): Editor {
            return internalPut(key, value)
        }

        @Deprecated("Don't use this function in Active insight")
        fun putObjectAsJson(key: String, value: Any): Editor {
            // The object is stored as its JSON text, and getObjectFromJson parses that text back.
            val valueStr = mEditorGson.toJson(value)
            return internalPut(key, valueStr)
        }

        override fun remove(key: String?): Editor {
            key ?: return this

            mEditorLock.withLock {
                mRemoveKeys.add(key)
            }

            return this
        }

        override fun clear(): Editor {
            mEditorLock.withLock {
                mClear = true
            }

            return this
        }

        override fun commit(): Boolean {
            // commit writes the file on the calling thread and returns its result; apply below
            // runs the same save on a new thread and returns at once.
            commitMemory()

            return save(mPretty)
        }

        override fun apply() {
            commitMemory()

            saveAsync(mPretty)
        }

        private fun internalPut(key: String?, value: Any?): Editor {
            // A null key is ignored and the editor is returned unchanged, keeping the chained
            // calls going.
            key ?: return this

            mEditorLock.withLock {
                mModifiedData[key] = value
            }

            return this
        }

        private fun commitMemory() {
            mEditorLock.withLock {
                // An editor with nothing pending returns here, so no listener runs and the
                // callers' save writes the unchanged map.
                if (mModifiedData.isEmpty() && mRemoveKeys.isEmpty() && !mClear) {
                    return
                }

                mDataLock.run {
                    write {
                        // Order matters: clear runs first, then puts, then removes. Putting "a"
                        // and removing "a" in one batch leaves "a" absent, while clear followed by
                        // put "b" keeps "b".
                        if (mClear) {
                            mData.clear()
                        }

                        if (mModifiedData.isNotEmpty()) {
                            mData.putAll(mModifiedData)
                        }

                        mRemoveKeys.forEach { keyToRemove ->
                            mData.remove(keyToRemove)
                        }

                        // Listeners and changed keys are copied, because the pending sets are
                        // cleared below and notification may run later on the main thread.
                        val listeners = HashSet(mListeners.keys)
                        val changeKeySet = HashSet(mModifiedData.keys)

                        if (changeKeySet.isNotEmpty() && listeners.isNotEmpty()) {
                            notifyListeners(changeKeySet, listeners)
                        }

                        // The editor is reset after each commit, so it can be reused for a new
                        // batch.
                        mClear = false
                        mModifiedData.clear()
                        mRemoveKeys.clear()
                    }
                }
            }
        }

        private fun notifyListeners(
            keySet: Set<String>,
            listeners: Set<OnSharedPreferenceChangeListener>
        ) {
            // Callbacks always run on the main thread: from any other thread the same call is
            // posted to the main looper and this call returns.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mHandler.post {
                    notifyListeners(keySet, listeners)
                }
                return
            }

            // Each changed key is reported to each listener, so two keys and three listeners give
            // six calls.
            keySet.forEach {
                listeners.forEach { listener ->
                    listener.onSharedPreferenceChanged(this@SynoPreferences, it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SynoPreferences"
        private const val EXTENSION_NAME = ".prefs"

        private val sLock = ReentrantLock()
        /**
         * Caches one instance per absolute file path, so every caller for the same file shares its
         * map and locks.
         */
        private val sPrefsMap = HashMap<String, SynoPreferences>()

        fun get(context: Context, type: PrefsType, vararg pathSegment: String): SynoPreferences {
            val file = getFile(context, type, pathSegment)
            return get(file)
        }

        fun get(path: String, name: String): SynoPreferences {
            val file = File(path, name)
            return get(file)
        }

        fun get(file: File): SynoPreferences {
            var absolutePath = file.absolutePath

            // Adds .prefs only when missing, so "/x/a" and "/x/a.prefs" map to the same instance.
            if (!absolutePath.endsWith(EXTENSION_NAME)) {
                absolutePath += EXTENSION_NAME
            }

            // Lookup without the lock first; on a miss the map is checked again under sLock before
            // a new instance is created and stored.
            val fastResult = sPrefsMap[absolutePath]
            if (fastResult != null) {
                return fastResult
            }

            sLock.withLock {
                val slowResult = sPrefsMap[absolutePath]
                if (slowResult != null) {
                    return slowResult
                }

                val newInstance = SynoPreferences(absolutePath)
                sPrefsMap[absolutePath] = newInstance

                return newInstance
            }
        }

        /**
         * Needs at least one segment, because last() throws on an empty array; for example ["sub",
         * "cfg"] gives dataDir/type.path/sub/cfg.prefs, and OTHER skips type.path.
         */
        private fun getFile(context: Context, type: PrefsType, pathSegment: Array<out String>): File {
            val dataDir = context.dataDir
            val basePath = if (type != PrefsType.OTHER) File(dataDir, type.path) else dataDir

            val fileName = pathSegment.last()
            val folders = pathSegment.dropLast(1).joinToString(File.separator)
            val path = File(basePath, folders).absolutePath

            return getFile(path, fileName)
        }

        private fun getFile(path: String, name: String): File {
            val folder = File(path)
            // Missing folders are created so the later write of the data file has a directory to
            // go into.
            if (!folder.exists()) {
                folder.mkdirs()
            }

            return File(folder, "${name}.prefs")
        }
    }
}
