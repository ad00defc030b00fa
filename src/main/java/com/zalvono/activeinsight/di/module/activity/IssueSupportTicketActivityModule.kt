/*
 * Installed in the support-ticket activity's subcomponent, it generates a fragment-scoped child
 * subcomponent so that activity's single fragment can be injected.
 */
package com.zalvono.activeinsight.di.module.activity

import com.zalvono.activeinsight.component.fragment.IssueSupportTicketFragment
import com.zalvono.activeinsight.di.scope.FragmentScoped

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class IssueSupportTicketActivityModule {

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun serverListFragment(): IssueSupportTicketFragment
}
