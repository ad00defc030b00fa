/*
 * Operations a main activity implements for navigation, account switching, data fetching and snack
 * bar messages; optional arguments default to null.
 */
package com.zalvono.activeinsight.base.interfaces

import android.content.Intent

interface MainActivityController {
    fun doSwitchAccount(data: Intent? = null, userId: String? = null)
    fun navigateToDeviceList(intent: Intent? = null)
    fun navigateToIssueList()
    fun navigateToManagement()
    fun fetchStaticData()
    fun fetchDataIfNecessary()
    fun showSessionRemovedSnackBar(message: String)
}
