/*
 * Opens one Room database per session id and caches it weakly through the base provider. An empty
 * id gets the sandbox database. Any other id gets a database inside a databases folder under that
 * session's directory.
 */
package com.zalvono.activeinsight.provider

import android.content.Context
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.activeinsight.room.MibRoomDataBase
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope

@Singleton
class DataBaseProvider @Inject constructor(context: Context) : AbsSessionProvider<MibRoomDataBase>() {

    companion object {
        private const val FOLDER_DATABASES = "databases"
    }

    /**
     * The application context is kept because this singleton outlives any activity context it
     * might be handed.
     */
    private val mContext: Context = context.applicationContext

    override fun newInstance(id: String): MibRoomDataBase {
        // An empty id stands for the sandbox session
        return if (id == "") {
            MibRoomDataBase.getSandBoxDatabase(mContext, GlobalScope)
        } else {
            // A session path of /s/abc gives /s/abc/databases.
            val sessionAbsPath = File(SessionManager.getPathById(id), FOLDER_DATABASES).absolutePath
            MibRoomDataBase.getDatabase(mContext, GlobalScope, sessionAbsPath)
        }
    }
}
