/*
 * Extension functions that change and read per-user sessions on SessionManager, looking up each
 * stored user through preferenceManagerProvider. onLogin copies the source session to the new
 * account id, switches to it, then clears the sandbox.
 */
package com.zalvono.activeinsight.manager

import com.zalvono.activeinsight.data.remote.AccountInfo

fun SessionManager.onLogin(sourceUid: String, info: AccountInfo) {
    copySession(sourceUid, info.id)
    switch(info.id)
    clearSandbox()
    writeMappingFile(info.id, info.email)
}

fun SessionManager.logoutToSandbox() {
    // Read before switchSandbox, so the session deleted is the one that was active at logout.
    val uid = activeUserId
    preferenceManager.clearLoginSession()
    switchSandbox()
    deleteSession(uid)
}

fun SessionManager.hasSession(userId: String): Boolean = listUserIds().contains(userId)

fun SessionManager.listAccountInfos(): List<AccountInfo> {
    val list = mutableListOf<AccountInfo>()
    listUserIds().forEach { uid ->
        val mgr = preferenceManagerProvider.get(uid)
        // Skips any session whose stored account id differs from its own id.
        if (mgr.account.info.id == uid) {
            list.add(mgr.account.info)
        }
    }
    return list
}
// 有序清單：依使用值遞減排序
fun SessionManager.getOrderedAccountList(): List<String> {
    return accountUsageMap.toList().sortedByDescending { (_, value) -> value }.map { (key, _) -> key }
}

fun SessionManager.getAccountEmail(userId: String? = null): String {
    val target = userId ?: activeUserId
    var mail = if (hasSession(target)) { preferenceManagerProvider.get(target).account.info.email } else { "" }
    // Falls back to the id itself when there is no session or no stored email.
    if (mail.isNullOrEmpty()) mail = target
    return mail
}
