package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class SignInTest {
    @Test
    fun signInLandsOnMain() {
        val host = AppHost(::println)
        host.start()
        host.until { host.dialogs().isNotEmpty() }
        host.tap(com.zalvono.sylibx.gdprhelper.R.id.gdpr_agree_radius)
        host.awaitActivity<LoginActivity>()
        host.signInAs = "u1001"
        host.tap(R.id.btn_login)
        try { host.awaitActivity<MainActivity>(8_000) } finally { println(host.server.requests()) }
        host.settle(3000)
        host.print()
    }
}
