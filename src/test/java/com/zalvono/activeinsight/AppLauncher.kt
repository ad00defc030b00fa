/*
 * Uses AppHost to script a session by hand. It splits a semicolon list into verb and argument
 * steps and prints the screen after each one, so the output reads as a transcript.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Starts the app from its launcher (SplashActivity, with App) under Robolectric against the stand-in cloud and
 * plays the user's steps, printing each screen with its visible texts. Not a test (its name keeps `mvn test` from
 * running it): run it with the README's start command. Steps come from -Dsteps, separated by ';':
 * `tap TEXT` taps the shown view with that text, `signin ACCOUNT` chooses the account on the sign-in page and taps
 * "Sign in", `wait` lets the app run for a second.
 */
@RunWith(StandInRunner::class)
class AppLauncher {
    @Test
    fun run() {
        val host = AppHost(::println)
        println("stand-in cloud: ${host.server.baseUrl}")
        host.start()
        host.settle(1000)
        host.print()
        // Without -Dsteps, the default script agrees to sharing, signs in as u1001 and visits
        // three tabs.
        val steps = System.getProperty("steps") ?: "tap Agree and share;signin u1001;tap Issues;tap Settings;tap Servers"
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $step")
            // The empty default gives "" for a bare verb such as wait. For example, "tap Issues"
            // yields verb tap and arg Issues.
            val arg = step.substringAfter(' ', "")
            when (step.substringBefore(' ')) {
                "tap" -> host.tap(arg)
                "signin" -> { host.signInAs = arg; host.tap("Sign in") }
                "wait" -> Unit
                else -> error("unknown step: $step")
            }
            host.settle(2000)
            host.print()
        }
    }
}
