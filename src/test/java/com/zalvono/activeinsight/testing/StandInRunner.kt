package com.zalvono.activeinsight.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import standin.cloud.SharedStandIn

/**
 * Robolectric with the stand-in cloud started first (so that the app's api_site/sns_site settings point at it)
 * and shared with the tests.
 */
class StandInRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        SharedStandIn.get()
    }

    /**
     * Classes under standin are loaded from the outer class loader. The runner and the tests
     * therefore share one SharedStandIn rather than a sandbox copy.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin.")
            .build()
}
