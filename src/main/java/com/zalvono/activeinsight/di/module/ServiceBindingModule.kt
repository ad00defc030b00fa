package com.zalvono.activeinsight.di.module

import dagger.Module

/**
 * Holds no bindings, so it adds nothing to any component that includes it.
 */
@Module
abstract class ServiceBindingModule {
    // leave the code blank here if we don't have any Service.
}
