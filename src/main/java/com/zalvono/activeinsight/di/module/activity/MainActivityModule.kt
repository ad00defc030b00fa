/*
 * Installed in MainActivity's subcomponent, it declares one generated child subcomponent for each
 * fragment or dialog the activity can host. Each is annotated @FragmentScoped, so a scoped binding
 * lives as long as one fragment instance. dagger.android finds a fragment's injector by its class,
 * searching the enclosing fragments and then the activity. Any fragment shown in MainActivity that
 * asks for injection must therefore be listed here, or injection fails at runtime.
 */
package com.zalvono.activeinsight.di.module.activity

import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity
import com.zalvono.activeinsight.component.fragment.AdvancedSearchDialogFragment
import com.zalvono.activeinsight.component.fragment.AnalyticsSettingFragment
import com.zalvono.activeinsight.component.fragment.DeviceAddTipFragment
import com.zalvono.activeinsight.component.fragment.DeviceEmptyMaintenanceFragment
import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment
import com.zalvono.activeinsight.component.fragment.DevicePerformanceFragment
import com.zalvono.activeinsight.component.fragment.DeviceStorageFragment
import com.zalvono.activeinsight.component.fragment.IssueDetailContentFragment
import com.zalvono.activeinsight.component.fragment.IssueDetailFragment
import com.zalvono.activeinsight.component.fragment.IssueListContentFragment
import com.zalvono.activeinsight.component.fragment.IssueListFragment
import com.zalvono.activeinsight.component.fragment.IssueSearchFragment
import com.zalvono.activeinsight.component.fragment.IssueSingleListFragment
import com.zalvono.activeinsight.component.fragment.ManagementFragment
import com.zalvono.activeinsight.component.fragment.ServerCatalogedListFragment
import com.zalvono.activeinsight.component.fragment.ServerListFragment
import com.zalvono.activeinsight.component.fragment.ServerSearchFragment
import com.zalvono.activeinsight.component.fragment.ServiceInfoFragment
import com.zalvono.activeinsight.di.scope.FragmentScoped

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * You want Dagger.Android to create a Subcomponent which has a parent Component of whichever module ActivityBindingModule is on,
 * in our case that will be AppComponent. The beautiful part about this setup is that you never need to tell AppComponent that it is going to have all these subcomponents
 * nor do you need to tell these subcomponents that AppComponent exists.
 */
@Module
abstract class MainActivityModule {

    /**
     * No entry here passes modules, so each fragment can inject only bindings reachable from
     * MainActivity's subcomponent and the app component above it.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun managementFragment(): ManagementFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun serverListFragment(): ServerListFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun serverCatalogedListFragment(): ServerCatalogedListFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun deviceAddTipFragment(): DeviceAddTipFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun serverSearchFragment(): ServerSearchFragment

    /**
     * Each class may appear only once in this module; a second method returning the same type
     * would give a duplicate map key and fail the Dagger build.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun deviceOverviewFragment(): DeviceOverviewFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun devicePerformanceFragment(): DevicePerformanceFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun deviceStorageFragment(): DeviceStorageFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun serviceInfoFragment(): ServiceInfoFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun deviceEmptyMaintenanceFragment(): DeviceEmptyMaintenanceFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun issueListFragment(): IssueListFragment

    /**
     * Dagger keys the injector on the return type, so the method name has no effect; this binding
     * serves IssueSingleListFragment.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun issueNoCacheListFragment(): IssueSingleListFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun issueDetailFragment(): IssueDetailFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun issueSearchFragment(): IssueSearchFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun analyticsSettingFragment(): AnalyticsSettingFragment



    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun issueContentFragment(): IssueListContentFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun issueDetailContentFragment(): IssueDetailContentFragment

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun advancedSearchDialogFragment(): AdvancedSearchDialogFragment

    /**
     * The same dialog classes are also listed in LoginActivityModule; each activity subcomponent
     * gets its own factory, so a dialog is injected from whichever of the two activities hosts it.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun appUpdateRequiredDialog(): BaseAppUpdateEventActivity.AppUpdateRequiredDialog


    /**
     * A fresh subcomponent is built for each injected dialog instance, so scoped objects are not
     * shared between two dialogs shown one after another.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun downloadApkWarningDialog(): BaseAppUpdateEventActivity.DownloadApkWarningDialog
}
