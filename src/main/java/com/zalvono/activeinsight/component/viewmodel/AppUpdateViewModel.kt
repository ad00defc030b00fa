/*
 * Drives an app-update dialog through UpdateDialogStatus values posted to a LiveEvent that views
 * observe. requestOpenAppUpdate posts OPEN_UPDATE. installOrDownloadApk either reuses an unexpired
 * local APK through an EventBus event, or posts FETCHING_URL and fetches the download link on the
 * IO dispatcher. The fetch ends with DOWNLOAD carrying the URL, or with FETCH_URL_FAIL.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.data.remote.ApkDownLinkVo
import com.zalvono.activeinsight.event.ApkDownloadDoneEvent
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.InstallApkHelper
import com.zalvono.activeinsight.util.post
import com.zalvono.sylib.synogson.SynoGson

import io.github.rybalkinsd.kohttp.dsl.httpGet
import io.github.rybalkinsd.kohttp.ext.url

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AppUpdateViewModel : ViewModel() {
    companion object {
        /**
         * JSON from this URL is read as a map keyed by app name, and APP_KEY selects this app's
         * entry.
         */
        private val DOWNLOAD_CENTER_URL = ActiveInsightConfig.DOWNLOAD_CENTER_SITE
        private const val APP_KEY = "Android-ActiveInsight"
    }

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AppUpdateViewModel() as T
        }
    }

    enum class UpdateDialogStatus {
        NONE,
        OPEN_UPDATE,
        FETCHING_URL,
        FETCH_URL_FAIL,
        DOWNLOAD;

        /**
         * Enum constants are single instances, so this value is shared by every observer and every
         * view model instance.
         */
        var data: Any? = null
    }

    private val mStatusEvent = LiveEvent(UpdateDialogStatus.NONE)

    /**
     * Created on first use, which happens inside the IO-dispatcher fetch.
     */
    private val mGson: SynoGson by lazy {
        SynoGson()
    }

    fun observeStatus(lifecycleOwner: LifecycleOwner, observer: Observer<UpdateDialogStatus>) {
        mStatusEvent.observe(lifecycleOwner, observer)
    }

    fun requestOpenAppUpdate() {
        mStatusEvent.post(UpdateDialogStatus.OPEN_UPDATE)
    }

    fun installOrDownloadApk() {
        val apkLocalFile = InstallApkHelper.getApkFileUrl()
        // Both a file and an unexpired state are needed to skip the network; otherwise a fresh
        // link is fetched.
        if (apkLocalFile != null && !InstallApkHelper.isFileExpired()) {
            // There is an old file exists and have not expired
            EventBus.getDefault().post(ApkDownloadDoneEvent(apkLocalFile))
            return
        }

        mStatusEvent.postValue(UpdateDialogStatus.FETCHING_URL)
        // The blocking HTTP call must stay off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            fetchDownloadLink()
        }
    }

    private fun fetchDownloadLink() {
        try {
            val response = httpGet {
                url(DOWNLOAD_CENTER_URL)
            }

            // A non-success code is thrown and caught below, ending in FETCH_URL_FAIL.
            if (!response.isSuccessful) {
                throw ApiCodeException(response.code())
            }

            val type = TypeToken.getParameterized(
                HashMap::class.java,
                String::class.java,
                ApkDownLinkVo::class.java
            ).type

            // A null body gives an empty map, so the lookup below finds nothing and the failure
            // status is posted.
            val appInfoMap = response.body()?.charStream()?.let {
                mGson.fromJson<HashMap<String, ApkDownLinkVo>>(it, type).get { HashMap() }
            } ?: hashMapOf()

            appInfoMap[APP_KEY]?.let {
                // The URL is stored on the shared DOWNLOAD constant before it is posted.
                val data = UpdateDialogStatus.DOWNLOAD.apply {
                    data = it.url
                }
                mStatusEvent.post(data)
                // Returning here is what skips the failure post after the try block.
                return
            }
        } catch (e: Exception) {
            // Ignore
        }
        mStatusEvent.post(UpdateDialogStatus.FETCH_URL_FAIL)
    }
}
