/*
 * Fills every preference group of the account with the empty id, copies it to u1001, then clears
 * u1001 and checks both accounts. releaseSessionInstances drops the cached PreferenceManager, so
 * the next read through the provider builds a new one. That is what shows the values were stored
 * rather than only held in memory.
 */
package com.zalvono.activeinsight

import android.net.Uri
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.data.remote.RelationStatusVo
import com.zalvono.activeinsight.testing.sessions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account's preferences (PreferenceManager from the app's provider): kept on disk, copied to a new account, cleared. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @Test
    fun sessionKeptCopiedAndCleared() {
        val sm = sessions
        val info = AccountInfo("u1001", "Ann Lee", "ann@example.com", "TW", "en", "Asia/Taipei", true)
        sm.preferenceManagerProvider[""].run {
            session.xCsrfToken = "token-1"
            session.oAuthUri = Uri.parse("http://127.0.0.1/oauth/auth?x=1")
            account.update(info, true)
            account.updateDelegationRole(RelationStatusVo("managee"), true)
            issuesUnreadCount.count = 3
            pair.targetId = 7
        }
        sm.releaseSessionInstances("")
        // Copies from the empty id to u1001; the state read below shows which groups travel with
        // the copy.
        sm.copySession("", "u1001")
        sm.releaseSessionInstances("u1001")
        // Read through new PreferenceManagers of each account: everything but the pairing is copied.
        fun state(id: String) = sm.preferenceManagerProvider[id].run {
            listOf(session.xCsrfToken, session.oAuthUri?.getQueryParameter("x"), account.info, account.isLogin,
                account.delegationRole.isManagee, issuesUnreadCount.count, pair.targetId)
        }
        assertEquals(listOf("token-1", "1", info, true, true, 3, 0), state("u1001"))
        // Clears only u1001; the source account checked last keeps all its values.
        sm.preferenceManagerProvider["u1001"].clearLoginSession(commit = true)
        sm.releaseSessionInstances("u1001")
        // After clearing, every group reads back at its default: empty token, no OAuth URI, empty
        // AccountInfo, logged out, not managee, zero unread.
        assertEquals(listOf("", null, AccountInfo(), false, false, 0, 0), state("u1001"))
        // The source still holds pair.targetId 7, while u1001 got 0, since the pairing is not
        // copied.
        assertEquals(listOf("token-1", "1", info, true, true, 3, 7), state(""))
    }
}
