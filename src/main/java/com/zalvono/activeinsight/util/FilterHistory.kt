/*
 * Keeps named lists of FilterConditions on disk under a root directory, written with Java
 * serialization. get hands out one File object per name and caches it in a map. Each File keeps
 * the latest list in memory and writes it on an IO coroutine, taking a ".bak" copy first. On load,
 * each entry's profile item is rebuilt through ProfileHelper. A backup left behind is restored
 * when a File object is constructed.
 */
package com.zalvono.activeinsight.util

import com.zalvono.activeinsight.data.search.FilterConditions
import java.io.Closeable
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FilterHistory(private val root: java.io.File) {

    /**
     * Cache so that repeated get calls for the same name share one File, and with it one lock and
     * one in-memory list.
     */
    private val sNameMap = HashMap<String, File>()

    fun get(name: String): File {
        // The fast path reads without locking. The synchronized block checks the map again, so two
        // callers racing on a new name end up with the same instance.
        return sNameMap[name] ?: synchronized(sNameMap) {
            val new = sNameMap[name] ?: File(root, name)
            sNameMap.put(name, new)
            new
        }
    }

    /**
     * One stored list: outputFile holds the serialized list, and backupFile holds a copy of the
     * previous file while a write is running.
     */
    class File(rootPath: java.io.File, name: String) {

        private val outputFile: java.io.File
        private val backupFile: java.io.File
        private val mLock = ReentrantLock()

        /**
         * The last list saved or loaded. It is null until either happens, or when the stored
         * object is not a List.
         */
        private var mConditions: List<FilterConditions>? = null

        /**
         * Clears the list by writing an empty one, not by deleting the files.
         */
        fun deleteAll() {
            save(listOf())
        }

        /**
         * Updates memory under the lock and returns at once. The disk write happens later and
         * serializes whatever mConditions holds when it runs.
         */
        fun save(conditions: List<FilterConditions>) {
            mLock.withLock {
                mConditions = conditions
                saveAsync()
            }
        }

        /**
         * For each stored entry, swaps its profile item for one rebuilt from profileHelper and
         * drops entries left with no items. The filtered list also becomes mConditions. Example:
         * an entry whose only item is a profile whose ids all get null from getName comes out
         * empty and is skipped.
         */
        fun load(profileHelper: ProfileHelper): List<FilterConditions> {
            val results = mutableListOf<FilterConditions>()

            mLock.withLock {
                var ois: ObjectInputStream? = null
                try {
                    ois = ObjectInputStream(FileInputStream(outputFile))
                    // Any read or cast error is swallowed and leaves mConditions unchanged, so a
                    // missing file falls back to the list already in memory.
                    mConditions = ois.readObject() as? List<FilterConditions>
                } catch (ignored: Exception) {
                } finally {
                    closeSilent(ois)
                }

                mConditions?.forEach {
                    // An entry with no profile item gets a fresh empty one. That becomes null
                    // below, so no profile item is put back.
                    val profileConditionItem =
                        it.conditionItems.filterIsInstance<FilterConditions.Item.Profile>()
                            .firstOrNull()
                            ?: FilterConditions.newProfile()
                    val fcb = it.newBuilder()
                    fcb.remove(FilterConditions.PROFILE)
                    val newItem = updateProfileConditionItem(profileHelper, profileConditionItem)
                    if (newItem != null) {
                        fcb.put(newItem)
                    }

                    val fc = fcb.build()
                    if (fc.conditionItems.isNotEmpty()) {
                        results.add(fc)
                    }
                }
                mConditions = results
            }

            return results
        }

        private fun delete() {
            silent {
                outputFile.delete()
                backupFile.delete()
            }
        }

        /**
         * The backup is taken before the locked write so that a failed write can restore the
         * previous file. On success the backup is removed.
         */
        private fun saveAsync() {
            GlobalScope.launch(Dispatchers.IO) {
                doBackup()
                mLock.withLock {
                    var oos: ObjectOutputStream? = null
                    var written = false
                    try {
                        oos = ObjectOutputStream(FileOutputStream(outputFile))
                        oos.writeObject(mConditions)
                        oos.flush()
                        written = true
                    } catch (ignored: Exception) {
                    } finally {
                        closeSilent(oos)
                    }
                    if (written) {
                        removeBackup()
                    } else {
                        restoreBackup()
                    }
                }
            }
        }

        /**
         * Copies only ids other than "default" for which getName returns a name, pairing each id
         * with that name. Returns null when none remain, so the caller leaves the profile item
         * out.
         */
        private fun updateProfileConditionItem(
            profileHelper: ProfileHelper,
            profileConditionItem: FilterConditions.Item.Profile
        ): FilterConditions.Item? {
            val values = profileConditionItem.values
            val newItem = FilterConditions.newProfile()
            values?.forEach {
                if (it == "default") {
                    return@forEach
                }
                val newName = profileHelper.getName(it)
                if (newName != null) {
                    newItem.addValue(it, newName)
                }
            }
            if (newItem.values.isNullOrEmpty()) {
                return null
            }
            return newItem
        }

        private fun doBackup() {
            if (outputFile.exists()) {
                silent { outputFile.copyTo(backupFile, true) }
            }
        }

        private fun removeBackup() {
            silent { backupFile.delete() }
        }

        /**
         * Replaces outputFile with the backup. The final delete clears the backup if the rename
         * did not move it.
         */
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

        /**
         * Swallows any Exception from body, so file cleanup errors never reach callers.
         */
        private inline fun silent(body: () -> Unit) {
            try {
                body()
            } catch (e: Exception) {
            }
        }

        /**
         * A leftover .bak means a save stopped between backing up and cleaning up, so it is
         * restored before any load.
         */
        init {
            outputFile = java.io.File(rootPath, name)
            backupFile = java.io.File(rootPath, "$name.bak")
            if (!rootPath.exists()) {
                silent { rootPath.mkdirs() }
            }
            if (backupFile.exists()) {
                restoreBackup()
            }
        }
    }

}
