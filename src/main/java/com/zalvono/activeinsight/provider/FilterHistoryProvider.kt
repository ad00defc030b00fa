/*
 * Creates one FilterHistory per session id, stored in a filter_history folder inside that
 * session's directory and cached weakly by the base provider.
 */
package com.zalvono.activeinsight.provider

import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.activeinsight.util.FilterHistory
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilterHistoryProvider @Inject constructor() : AbsSessionProvider<FilterHistory>() {

    companion object {
        private const val FOLDER_NAME = "filter_history"
    }

    override fun newInstance(id: String): FilterHistory {
        return FilterHistory(File(SessionManager.getPathById(id), FOLDER_NAME))
    }
}
