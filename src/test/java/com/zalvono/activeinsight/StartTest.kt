package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class StartTest {
    @Test
    fun freshStartShowsConsentThenLogin() {
        val host = AppHost(::println)
        host.start()
        host.until { host.dialogs().isNotEmpty() }
        host.print()
        host.tap(com.zalvono.sylibx.gdprhelper.R.id.gdpr_agree_radius)
        host.awaitActivity<LoginActivity>()
        host.print()
    }
}
