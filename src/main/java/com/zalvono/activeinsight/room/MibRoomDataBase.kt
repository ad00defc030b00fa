/*
 * Declares the app's Room database over ten entity classes, registers both converter classes, and
 * exposes ten abstract DAO getters whose implementations Room generates. Callers get an instance
 * from the companion object. One builder makes an in-memory database that keeps nothing on disk.
 * The other opens a file named by NAME inside a directory the caller supplies. Both builders
 * attach the same open callback, which is built with the caller's coroutine scope.
 */
package com.zalvono.activeinsight.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalvono.activeinsight.room.converter.IssueConverter
import com.zalvono.activeinsight.room.dao.DeviceDao
import com.zalvono.activeinsight.room.dao.DeviceInfoDao
import com.zalvono.activeinsight.room.dao.DiskStatusCategoryDao
import com.zalvono.activeinsight.room.dao.DiskStatusDao
import com.zalvono.activeinsight.room.dao.IssueDao
import com.zalvono.activeinsight.room.dao.KeyValueDao
import com.zalvono.activeinsight.room.dao.ProfileDao
import com.zalvono.activeinsight.room.dao.ServiceKeyDao
import com.zalvono.activeinsight.room.dao.StringDao
import com.zalvono.activeinsight.room.dao.VolumeStatusDao
import com.zalvono.activeinsight.room.entity.DeviceEntity
import com.zalvono.activeinsight.room.entity.DeviceInfoEntity
import com.zalvono.activeinsight.room.entity.DiskStatusCategoryEntity
import com.zalvono.activeinsight.room.entity.DiskStatusEntity
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.room.entity.KeyValueEntity
import com.zalvono.activeinsight.room.entity.ProfileEntity
import com.zalvono.activeinsight.room.entity.ServiceKeysEntity
import com.zalvono.activeinsight.room.entity.StringEntity
import com.zalvono.activeinsight.room.entity.VolumeStatusEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Version 1 with schema export turned off. If any entity's columns change, the version must be
 * raised and a migration supplied, or Room refuses to open an existing database file.
 */
@Database(
    entities = [
        StringEntity::class, KeyValueEntity::class,
        DeviceEntity::class, ProfileEntity::class, ServiceKeysEntity::class, IssueItem::class,
        DeviceInfoEntity::class, DiskStatusEntity::class, DiskStatusCategoryEntity::class, VolumeStatusEntity::class],
    version = 1, exportSchema = false
)
/**
 * Converters listed here apply across every entity and DAO in this database, not just one table.
 */
@TypeConverters(Converters::class, IssueConverter::class)
public abstract class MibRoomDataBase : RoomDatabase() {

    companion object {

        /**
         * File name of the on-disk database. getDatabase places it under the directory it is
         * given.
         */
        private const val NAME: String = "ActiveInsight"

        /**
         * In-memory build: nothing is written to disk, and the data is gone once this instance is
         * closed.
         */
        fun getSandBoxDatabase(context: Context, scope: CoroutineScope): MibRoomDataBase =
            Room.inMemoryDatabaseBuilder(context, MibRoomDataBase::class.java)
                .addCallback(DatabaseCallback(scope))
                .build()

        fun getDatabase(context: Context, scope: CoroutineScope, path: String): MibRoomDataBase {
            // For example, path "dir" resolves to "dir/ActiveInsight" made absolute; Room opens
            // that file, or creates it if it does not exist.
            var file = File(path, NAME)
            // The application context is passed so the database does not keep a short-lived
            // context such as an Activity alive.
            return Room.databaseBuilder(
                context.applicationContext,
                MibRoomDataBase::class.java,
                file.absolutePath
            )
                .addCallback(DatabaseCallback(scope))
                .build()
        }
    }

    /**
     * Attached by both builders; onOpen only defers to the base callback, so opening runs no extra
     * setup.
     */
    private class DatabaseCallback(private val scope: CoroutineScope) : Callback() {

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
        }
    }

    /**
     * Room generates these DAO getters; call them only on an instance built through the companion.
     */
    abstract fun stringDao(): StringDao

    abstract fun keyValueDao(): KeyValueDao

    abstract fun deviceDao(): DeviceDao

    abstract fun profileDao(): ProfileDao

    abstract fun serviceKeysDao(): ServiceKeyDao

    abstract fun issueDao(): IssueDao

    abstract fun deviceInfoDao(): DeviceInfoDao

    abstract fun diskStatusDao(): DiskStatusDao

    abstract fun diskStatusCategoryDao(): DiskStatusCategoryDao

    abstract fun volumeStatusDao(): VolumeStatusDao
}
