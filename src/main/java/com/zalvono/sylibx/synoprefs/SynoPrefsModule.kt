/*
 * Serves as a base class for preference holders. A subclass supplies a SharedPreferences and
 * declares properties delegated to the typed factory methods, whose delegates write through edit.
 * A read-write lock guards one shared transaction editor. transaction opens that editor, edit
 * routes writes into it while it is open, and the outermost transaction commits or applies it once
 * at the end. clear skips that editor but still takes the write lock, so it waits for transactions
 * running on other threads.
 */
package com.zalvono.sylibx.synoprefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvono.sylibx.synoprefs.internal.BooleanPref
import com.zalvono.sylibx.synoprefs.internal.FloatPref
import com.zalvono.sylibx.synoprefs.internal.GsonNullablePref
import com.zalvono.sylibx.synoprefs.internal.GsonPref
import com.zalvono.sylibx.synoprefs.internal.IntPref
import com.zalvono.sylibx.synoprefs.internal.LongPref
import com.zalvono.sylibx.synoprefs.internal.StringPref
import com.zalvono.sylibx.synoprefs.internal.StringSetPref
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.properties.ReadWriteProperty

abstract class SynoPrefsModule {
    abstract val preferences: SharedPreferences

    /**
     * False means writes use apply (asynchronous) rather than commit (synchronous). It is the
     * default flag for every delegate factory, transaction and clear.
     */
    open val mCommitByDefault = false

    /**
     * Created on first use and shared by every Gson delegate that doesn't pass its own instance.
     */
    protected open val mGson by lazy { Gson() }

    private val mLock = ReentrantReadWriteLock()

    /**
     * Non-null only between startTransactionEdit and commitTransactionEdit or
     * cancelTransactionEdit. It is only read or changed under mLock.
     */
    private var transactionEditor: SharedPreferences.Editor? = null

    // true while a transaction editor is open
    private val isTransacting: Boolean
        get() = mLock.read { transactionEditor != null }

    protected fun booleanPref(
        default: Boolean = false, key: String? = null, commitByDefault: Boolean = mCommitByDefault
    ): ReadWriteProperty<SynoPrefsModule, Boolean> =
        BooleanPref(default, key, commitByDefault)

    protected fun floatPref(
        default: Float = 0f, key: String? = null, commitByDefault: Boolean = mCommitByDefault
    ): ReadWriteProperty<SynoPrefsModule, Float> =
        FloatPref(default, key, commitByDefault)

    protected fun intPref(
        default: Int = 0, key: String? = null, commitByDefault: Boolean = mCommitByDefault
    ): ReadWriteProperty<SynoPrefsModule, Int> =
        IntPref(default, key, commitByDefault)

    protected fun longPref(
        default: Long = 0L, key: String? = null, commitByDefault: Boolean = mCommitByDefault
    ): ReadWriteProperty<SynoPrefsModule, Long> =
        LongPref(default, key, commitByDefault)

    protected fun stringPref(
        default: String = "", key: String? = null, commitByDefault: Boolean = mCommitByDefault
    ): ReadWriteProperty<SynoPrefsModule, String> =
        StringPref(default, key, commitByDefault)

    protected fun stringSetPref(
        default: Set<String> = emptySet(), key: String? = null,
        commitByDefault: Boolean = mCommitByDefault
    ): ReadWriteProperty<SynoPrefsModule, Set<String>> =
        StringSetPref(default, key, commitByDefault)

    /**
     * Because T is reified, the anonymous TypeToken captures the full generic type, such as
     * List<Item> rather than List, and passes it to GsonPref.
     */
    protected inline fun <reified T : Any> gsonPref(
        default: T, key: String? = null, commitByDefault: Boolean = mCommitByDefault,
        getDefaultOnError: Boolean = true, gson: Gson = mGson
    ): ReadWriteProperty<SynoPrefsModule, T> =
        GsonPref(object : TypeToken<T>() {}.type, default, key, commitByDefault, getDefaultOnError, gson)

    protected inline fun <reified T: Any> gsonNullablePref(
        default: T? = null, key: String? = null, commitByDefault: Boolean = mCommitByDefault,
        getDefaultOnError: Boolean = true, gson: Gson = mGson
    ): ReadWriteProperty<SynoPrefsModule, T?> =
        GsonNullablePref(object : TypeToken<T>() {}.type, default, key, commitByDefault, getDefaultOnError, gson)

    /**
     * Runs block with one editor that batches all writes made inside it, including delegate
     * setters, then saves them once.
     */
    fun transaction(commit: Boolean = mCommitByDefault, block: (editor: SharedPreferences.Editor) -> Unit) {
        // A nested call on a thread already inside a transaction reuses the open editor without
        // locking again, and its commit flag is ignored.
        if (mLock.isWriteLockedByCurrentThread) transactionEditor?.let { return block(it) }

        // Held for the whole transaction, so other threads' edit, isTransacting and clear calls
        // wait until it finishes. The lock is reentrant, so the inner write blocks below still
        // succeed.
        mLock.writeLock().lock()

        try {
            startTransactionEdit()
            mLock.write {
                transactionEditor?.let(block)
            }
        } catch(e: Exception) {
            // Clearing the editor makes the commit in finally find null and save nothing. An
            // exception from the block, even from a nested transaction, drops the whole batch.
            cancelTransactionEdit()
            throw e
        } finally {
            try {
                commitTransactionEdit(commit)
            } finally {
                // The inner finally releases the lock even if commit throws.
                mLock.writeLock().unlock()
            }
        }
    }

    /**
     * Null falls back to mCommitByDefault. It uses its own editor, so a clear made inside a
     * transaction is saved at once, while the transaction's edits are saved later on top of it.
     */
    fun clear(commit: Boolean? = null) {
        mLock.write {
            val shouldCommit = commit ?: mCommitByDefault

            val editor = preferences.edit().clear()

            if (shouldCommit) editor.commit() else editor.apply()
        }
    }

    internal fun edit(commit: Boolean, block: SharedPreferences.Editor.() -> Unit) {
        // While a transaction is open, writes from its thread join the transaction editor (other
        // threads wait until it ends), and the commit flag is ignored; the transaction's own flag decides later.
        if (isTransacting) return doTransaction(block)

        val editor = preferences.edit()

        block(editor)
        // commit blocks and writes to disk now. apply updates memory now and writes in the
        // background.
        if (commit) editor.commit() else editor.apply()
    }

    private fun doTransaction(block: (editor: SharedPreferences.Editor) -> Unit) {
        // acquire write lock for transaction editor modifications
        mLock.write {
            // Reentrant: when called from inside transaction, this thread already holds the write
            // lock.
            transactionEditor?.let {
                block(it)
            }
        }
    }

    private fun startTransactionEdit() {
        mLock.write {
            // Only the outermost transaction opens an editor; nested transactions reuse it, and the
            // outermost one commits and closes it for all.
            transactionEditor = preferences.edit()
        }
    }

    private fun commitTransactionEdit(commit: Boolean = mCommitByDefault) {
        mLock.write {
            // When cancelTransactionEdit already cleared the editor, the ?. calls save nothing.
            // Setting the editor to null makes isTransacting false again.
            if (commit) transactionEditor?.commit() else transactionEditor?.apply()
            transactionEditor = null
        }
    }

    private fun cancelTransactionEdit() {
        mLock.write {
            transactionEditor = null
        }
    }

}
