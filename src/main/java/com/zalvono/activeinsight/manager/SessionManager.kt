/*
 * Tracks which user's session is active and keeps each user's files and per-user objects apart.
 * The active id lives in a private preferences file and is mirrored in a static field and a
 * LiveData; an empty id means the sandbox user, whose folder under filesDir/account is
 * SANDBOX_USER_FOLDER. A JSON map of user id to last switch time, kept in the same preferences,
 * lists the known accounts, and at construction a background task deletes folders of ids missing
 * from it. Per-user objects come from injected providers queried with the active id.
 */
package com.zalvono.activeinsight.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.zalvono.activeinsight.net.ApiService
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.provider.ApiServiceProvider
import com.zalvono.activeinsight.provider.ConnectionManagerProvider
import com.zalvono.activeinsight.provider.DataBaseProvider
import com.zalvono.activeinsight.provider.FilterHistoryProvider
import com.zalvono.activeinsight.provider.PreferenceManagerProvider
import com.zalvono.activeinsight.provider.PushUtilProvider
import com.zalvono.activeinsight.provider.base.ISessionProvider
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.util.FilterHistory
import com.zalvono.activeinsight.util.PushUtil
import com.zalvono.activeinsight.util.post
import com.zalvono.sylib.synogson.SynoGson
import com.zalvono.sylibx.synoprefs.enumeration.PrefsType
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Injected fields are assigned only after the constructor and init block have run, so any code
 * that reaches the providers must be lazy or called later.
 */
@Singleton
class SessionManager @Inject constructor(context: Context, private val mGson: SynoGson) {

    companion object {
        const val SANDBOX_USER_ID = ""

        private const val FOLDER_ACCOUNT = "account"

        private const val PREF_SESSION_MANAGER = "session_manager"
        private const val PREF_ACCOUNT_MAP = "account_map"

        private const val KEY_CURRENT_USER_ID = "current_user_id"
        private const val KEY_USAGE_TIME = "usage_time"

        private const val SANDBOX_USER_FOLDER = ".ai.sandbox."

        /**
         * Set once by init; getPathById and the cleanup task read it, so init must run before
         * either.
         */
        private lateinit var sSessionRoot: File

        /**
         * Static copy of the active id, refreshed on each read of activeUserId and on each switch.
         */
        var sCurrentUser = ""
            private set

        private val sessionRoot
            get() = sSessionRoot

        fun init(context: Context) {
            if (!::sSessionRoot.isInitialized) {
                sSessionRoot = File(context.filesDir, FOLDER_ACCOUNT)
                if (!sSessionRoot.exists()) {
                    sSessionRoot.mkdirs()
                }
            }
        }

        fun getPathById(id: String, create: Boolean = true): String {
            // An empty id is replaced by the sandbox folder name, so getPathById("") and
            // getPathById(SANDBOX_USER_FOLDER) return the same path.
            val idOrDefault = if (id.isEmpty()) SANDBOX_USER_FOLDER else id
            val folder = File(sessionRoot, idOrDefault)
            if (create && !folder.exists()) {
                folder.mkdirs()
            }
            return folder.absolutePath
        }

        private fun clearSessionFolder(userId: String) {
            val folder = File(getPathById(userId, false))

            // Only the shared-preferences subfolder is deleted; other files in the user's folder
            // stay.
            val target = File(folder, PrefsType.SHARED_PREFS.path)
            if (!target.exists()) return

            target.deleteRecursively()
        }
    }

    private val mAppContext = context.applicationContext

    private val mPrefs = mAppContext.getSharedPreferences(PREF_SESSION_MANAGER, Context.MODE_PRIVATE)
    private val mMapPrefs = mAppContext.getSharedPreferences(PREF_ACCOUNT_MAP, Context.MODE_PRIVATE)

    private val mLock = ReentrantReadWriteLock()

    /**
     * Reads the stored id on each access and updates sCurrentUser as a side effect; a missing
     * value yields the empty sandbox id.
     */
    val activeUserId: String get() = mLock.read {
        mPrefs.getString(KEY_CURRENT_USER_ID, SANDBOX_USER_ID).orEmpty().also {
            sCurrentUser = it
        }
    }

    private fun setActiveUserId(value: String) = mLock.write {
        sCurrentUser = value
        // apply writes to disk asynchronously, but later reads through mPrefs already see the new
        // id.
        mPrefs.edit().putString(KEY_CURRENT_USER_ID, value).apply()
    }

    val hasActiveUser: Boolean get() = mLock.read {
        activeUserId.isNotEmpty()
    }

    // Removes account folders that no longer belong to a known user
    private fun deleteInvalidUserFiles() {
        GlobalScope.launch(Dispatchers.IO) {
            // Only ids in the usage map count as valid, and the sandbox folder is filtered out of
            // the listing so it is never deleted here.
            val validIds = accountUsageMap.keys
            val fileNames = sessionRoot.listFiles { _: File, name: String ->
                name != SANDBOX_USER_FOLDER
            }.map {
                it.name
            }.toMutableSet()

            // Example: folders {a, b} and usage keys {a} give diffs {b}, so only b's folder is
            // removed.
            val diffs = fileNames.minus(validIds)
            diffs.forEach { deprecatedId ->
                val deprecatedFolder = File(getPathById(deprecatedId, create = false))

                if (deprecatedFolder.exists()) {
                    deprecatedFolder.deleteRecursively()
                }
            }
        }
    }

    init {
        init(context)
        deleteInvalidUserFiles()
    }

    private val mActiveUserIdLiveData by lazy { MutableLiveData(activeUserId) }

    val activeUserLiveData: LiveData<String>
        get() = mActiveUserIdLiveData

    fun switchSandbox() {
        // The sandbox's login session and folder are cleared first, so switching here starts the
        // sandbox from cleared state.
        clearSandbox()
        switch(SANDBOX_USER_ID)
    }

    fun switch(userId: String) {
        // Update usage time regardless of switching
        updateAccountUsage(userId)

        // Same-user calls stop here, so the stored id is not rewritten and observers are not
        // notified.
        if (userId == activeUserId) return

        setActiveUserId(userId)

        mActiveUserIdLiveData.post(userId)
    }

    fun writeMappingFile(userId: String, name: String) {
        mMapPrefs.edit {
            putString(userId, name)
        }
    }

    fun removeFromMappingFile(userId: String) {
        mMapPrefs.edit {
            remove(userId)
        }
    }

    /**
     * Rebuilds the source returned by [block] whenever the active user changes
     * and forwards its values to the returned LiveData.
     */
    fun <T> wrap(block: (SessionManager, userId: String) -> LiveData<T>): LiveData<T> {
        val result: MediatorLiveData<T> = MediatorLiveData()
        // Holds the inner source for the current user so that it can be detached on the next
        // change.
        var current: LiveData<T>? = null

        result.addSource(activeUserLiveData) { userId ->
            // Remove previous observation source
            current?.let {
                // Detaching first stops values from the previous user's source from reaching
                // result.
                result.removeSource(it)
            }

            val target: LiveData<T> = block.invoke(this, userId!!)
            result.addSource(target) { value ->
                result.post(value)
            }

            current = target
        }

        return result
    }

    fun copySession(srcUserId: String? = null, destUserId: String) {
        val preferenceManager = preferenceManagerProvider.get(srcUserId ?: activeUserId)
        preferenceManagerProvider.get(destUserId).copyFrom(preferenceManager, commit = true)
    }

    fun deleteSession(userId: String? = null) {
        val targetId = userId ?: activeUserId

        // The database and preferences are cleared before releaseSessionInstances is called for
        // this id.
        databaseProvider.get(targetId).clearAllTables()
        preferenceManagerProvider.get(targetId).clearLoginSession(commit = true)

        releaseSessionInstances(targetId)

        // Only the shared-preferences folder is deleted here; once the usage entry is removed
        // below, the rest of the folder is removed by the next deleteInvalidUserFiles run.
        clearSessionFolder(targetId)
        removeFromMappingFile(targetId)

        removeAccountUsage(targetId)
    }

    fun releaseSessionInstances(userId: String) {
        mProviderSet.forEach { it.releaseInstance(userId) }
    }

    fun clearSandbox() {
        preferenceManagerProvider.get(SANDBOX_USER_ID).clearLoginSession()
        releaseSessionInstances(SANDBOX_USER_ID)
        // SANDBOX_USER_FOLDER is non-empty, so getPathById uses it as the folder name and reaches
        // the same sandbox folder as the empty id.
        clearSessionFolder(SANDBOX_USER_FOLDER)
    }

    fun listUserIds(): List<String> {
        // The order comes from the HashMap and is not sorted by usage time.
        val userMap = accountUsageMap
        return userMap.keys.toList()
    }

    /**
     * Parses a new map on each access, so changes to the returned map persist only when written
     * back, as removeAccountUsage and updateAccountUsage do. Example: stored {"u1":5} gives u1 ->
     * 5; the block passed to get supplies an empty map as the fallback.
     */
    val accountUsageMap: HashMap<String, Long> get() {
        val jsonString = mPrefs.getString(KEY_USAGE_TIME, "{}") ?: "{}"
        val targetType: Type = TypeToken.getParameterized(
            HashMap::class.java, String::class.java, Long::class.javaObjectType
        ).type

        return mGson.fromJson<HashMap<String, Long>>(jsonString, targetType).get {
            hashMapOf()
        }
    }

    fun removeAccountUsage(userId: String) {
        val usageMap = accountUsageMap
        usageMap.remove(userId)

        mPrefs.edit {
            putString(KEY_USAGE_TIME, mGson.toJson(usageMap))
        }
    }

    private fun updateAccountUsage(userId: String) {
        // The empty sandbox id is never recorded, so it never appears in listUserIds.
        if (userId.isEmpty()) return

        val usageMap = accountUsageMap
        usageMap[userId] = System.currentTimeMillis()

        mPrefs.edit { putString(KEY_USAGE_TIME, mGson.toJson(usageMap)) }
    }

    /**
     * Lazy because the providers are injected fields that are still unset while the constructor
     * and init block run.
     */
    private val mProviderSet: Set<ISessionProvider<*>>
        by lazy {
            setOf(
                databaseProvider,
                preferenceManagerProvider,
                filterHistoryProvider,
                apiServiceProvider,
                connectionManagerProvider,
                pushUtilProvider
            )
        }

    fun checkProviderList() {
    }

    @Inject
    lateinit var databaseProvider: DataBaseProvider

    @Inject
    lateinit var preferenceManagerProvider: PreferenceManagerProvider

    @Inject
    lateinit var filterHistoryProvider: FilterHistoryProvider

    @Inject
    lateinit var apiServiceProvider: ApiServiceProvider

    @Inject
    lateinit var connectionManagerProvider: ConnectionManagerProvider

    @Inject
    lateinit var pushUtilProvider: PushUtilProvider

    /**
     * Each getter reads activeUserId on every access instead of caching the provider's result.
     */
    val database: MibRoomDataBase get() = databaseProvider.select(activeUserId)
    val preferenceManager: PreferenceManager get() = preferenceManagerProvider.select(activeUserId)
    val filterHistory: FilterHistory get() = filterHistoryProvider.select(activeUserId)
    val apiService: ApiService get() = apiServiceProvider.select(activeUserId)
    val connectionManager: ConnectionManager get() = connectionManagerProvider.select(activeUserId)
    val pushUtil: PushUtil get() = pushUtilProvider.select(activeUserId)
}
