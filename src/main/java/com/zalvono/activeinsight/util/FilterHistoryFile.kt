/*
 * Keeps a list of FilterConditions per name, cached in memory and serialized to a file under the
 * filter_history folder, and get hands out one shared instance per name. save replaces the cached
 * list under a lock and writes it on an IO coroutine. Before each write, the old file is copied to
 * a .bak file, so a failed write rolls back, either at once or at the next construction. load
 * reads the file back, rebuilds each entry's profile item with names from the shared
 * ProfileHelper, and drops entries left with no items.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import com.zalvono.activeinsight.data.search.FilterConditions
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.io.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 * Filter history stored with Java serialization; a backup file guards against interrupted writes.
 */
class FilterHistoryFile private constructor(context: Context, private val name: String) {
    private val rootPath: File = File(context.filesDir, FOLDER_NAME)
    private val outputFile: File = File(rootPath, name)
    private val backupFile: File = File(rootPath, "$name.bak")

    private val mLock = ReentrantLock()
    private var mConditions: List<FilterConditions>? = null

    init {
        if (!rootPath.exists()) {
            silent { rootPath.mkdirs() }
        }

        // A leftover backup means an earlier save never reached removeBackup, so the backup
        // replaces the output file, which may be partial.
        if (backupFile.exists()) {
            restoreBackup()
        }
    }

    fun deleteAll() {
        save(emptyList())
    }

    fun save(conditions: List<FilterConditions>) {
        mLock.withLock {
            mConditions = conditions
            // The coroutine reads mConditions when it takes the lock, not this argument, so it
            // writes whatever list is current at that moment.
            saveAsync()
        }
    }

    fun load(): List<FilterConditions> {
        return mutableListOf<FilterConditions>().also { list ->
            mLock.withLock {
                var ois: ObjectInputStream? = null
                // A missing or unreadable file is ignored and leaves mConditions at its previous
                // value; a stored object that is not a List gives null.
                try {
                    ois = ObjectInputStream(FileInputStream(outputFile))

                    @Suppress("UNCHECKED_CAST")
                    mConditions = ois.readObject() as? List<FilterConditions>
                } catch (ignore: Exception) {
                } finally {
                    closeSilent(ois)
                }

                // Entries with no profile item start from an empty newProfile, so every entry goes
                // through the same rebuild.
                mConditions?.forEach { conditions ->
                    val profile = conditions.conditionItems
                                      .firstOrNull { it is FilterConditions.Item.Profile } as? FilterConditions.Item.Profile ?: FilterConditions.newProfile()

                    conditions.newBuilder().let { builder ->
                        builder.remove(FilterConditions.PROFILE)

                        val item = updateProfileConditionItem(profile)
                        if (item != null) {
                            builder.put(item)
                        }

                        // Entries left with no items after the rebuild are dropped from the
                        // result.
                        builder.build().takeIf { it.conditionItems.isNotEmpty() }
                    }?.also { list.add(it) }
                }

                // The cache is set to the rebuilt list, so it matches what load returns.
                mConditions = list
            }
        }
    }

    private fun delete() {
        silent {
            outputFile.delete()
            backupFile.delete()
        }
    }

    private fun saveAsync() {
        GlobalScope.launch(Dispatchers.IO) {
            // The backup is taken outside the lock and before FileOutputStream truncates
            // outputFile.
            doBackup()

            mLock.withLock {
                var oos: ObjectOutputStream? = null
                var written = false
                try {
                    oos = ObjectOutputStream(FileOutputStream(outputFile))
                    oos.writeObject(mConditions)
                    oos.flush()
                    written = true
                } catch (ignore: Exception) {
                } finally {
                    closeSilent(oos)
                }

                // The backup is dropped after a complete write and put back when the write threw.
                if (written) removeBackup() else restoreBackup()
            }
        }
    }

    private fun updateProfileConditionItem(profile: FilterConditions.Item.Profile): FilterConditions.Item? {
        return FilterConditions.newProfile().apply {
            // The default id is skipped and ids the helper returns no name for are left out; if
            // none remain, null is returned and load omits the profile item.
            profile.values?.filter { it != "default" }?.forEach { id ->
                sProfileHelper.getName(id)?.also { addValue(id, it) }
            }
        }.takeIf { it.values?.isNotEmpty() ?: false }
    }

    private fun doBackup() {
        if (outputFile.exists()) {
            silent { outputFile.copyTo(backupFile, overwrite = true) }
        }
    }

    private fun removeBackup() {
        silent { backupFile.delete() }
    }

    private fun restoreBackup() {
        silent {
            outputFile.delete()
            backupFile.renameTo(outputFile)
            backupFile.delete()
        }
    }

    private fun closeSilent(closeable: Closeable?) {
        silent { closeable?.close() }
    }

    private inline fun silent(block: () -> Unit) {
        try {
            block()
        } catch (ignore: Exception) {
        }
    }

    companion object {
        private const val FOLDER_NAME = "filter_history"
        private val sNameMap = HashMap<String, FilterHistoryFile>()

        private lateinit var sProfileHelper: ProfileHelper

        fun get(context: Context, name: String, profileHelper: ProfileHelper): FilterHistoryFile {
            // Only the first ProfileHelper passed in is kept; later ones are ignored.
            if (!::sProfileHelper.isInitialized) {
                sProfileHelper = profileHelper
            }

            return sNameMap[name] ?: synchronized(sNameMap) {
                (sNameMap[name] ?: FilterHistoryFile(context, name)).also { sNameMap[name] = it }
            }
        }

        fun clear() {
            synchronized(sNameMap) {
                // Each cached instance's files are deleted first, then the instances are forgotten
                // so the next get builds new ones.
                sNameMap.values.forEach { it.delete() }
                sNameMap.clear()
            }
        }
    }
}
