/*
 * Wires LoginActivity.RequestLogoutDialog into Dagger Android so the dialog can be
 * member-injected.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.activity.LoginActivity;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here makes it a child of whichever component installs this module, so
 * the dialog can use every binding that parent exposes.
 */
@Module(subcomponents = LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent.class)
public abstract class LoginActivityModule_RequestLogoutDialog {

    private LoginActivityModule_RequestLogoutDialog() {
    }

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.RequestLogoutDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RequestLogoutDialogSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface RequestLogoutDialogSubcomponent extends AndroidInjector<LoginActivity.RequestLogoutDialog> {

        /**
         * The inherited create method takes the dialog instance and binds it, which makes the
         * dialog itself available inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity.RequestLogoutDialog> {
        }
    }
}
