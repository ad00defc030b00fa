/*
 * Shows the splash layout, then after a short pause asks GDPRHelper to check the user's agreement,
 * with this activity receiving the result. Each resume launches a fresh delayed job. A pause
 * cancels that job unless it has already completed, so leaving during the delay skips the check.
 * When the result arrives, the Firebase report setting is updated. The user is then sent to
 * MainActivity if the session has an active user, or to LoginActivity otherwise.
 */
package com.zalvono.activeinsight.component.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseActivity
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.UDCHelper
import com.zalvono.sylibx.gdprhelper.AgreementInfo
import com.zalvono.sylibx.gdprhelper.GDPRHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity(), GDPRHelper.Callbacks {

    @Inject
    internal lateinit var mSessionManager: SessionManager

    @Inject
    internal lateinit var mUDCHelper: UDCHelper

    private var mSplashJob: Job? = null

    companion object {
        private const val WAITING_TIME = 300L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        // The wait runs on IO, and the check switches to Main because it works with the fragment
        // manager.
        mSplashJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(WAITING_TIME)
            withContext(Dispatchers.Main) {
                GDPRHelper.checkAgreement(this@SplashActivity, supportFragmentManager, null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mSplashJob?.isCompleted == true) return
        mSplashJob?.cancel()
    }

    override fun onGDPRAgreed(byDialog: Boolean, info: AgreementInfo, extraData: Bundle?) {
        // Unsent reports are deleted whenever Firebase consent is absent. Consent given while
        // reporting is off is only logged.
        if (mUDCHelper.isEnabled || !info.isAgreeFirebase) {
            if (!info.isAgreeFirebase) {
                mUDCHelper.deleteUnsentReport()
            }
        } else {
            Logger.i("Firebase UDC is agreed, service will start at next launch")
        }
        if (byDialog) {
            mUDCHelper.isEnabled = info.isAgreeFirebase
        }
        val intentTarget = if (mSessionManager.hasActiveUser) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
        // After the dialog, finishAffinity clears the task before the target starts. Otherwise
        // only this activity finishes, after launching it.
        if (byDialog) {
            finishAffinity()
            startActivity(intentTarget)
        } else {
            startActivity(intentTarget)
            finish()
        }
    }
}
