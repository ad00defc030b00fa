/*
 * Declares a subcomponent that injects AfterLoginBaseActivity.SessionExpireDialog, a nested type,
 * and binds its factory into the injector factory map under that nested class, so dagger.android
 * can resolve the dialog's injector from the dialog instance's class.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.base.component.AfterLoginBaseActivity;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_SessionExpireDialog.SessionExpireDialogSubcomponent.class)
public abstract class MainActivityModule_SessionExpireDialog {

    private MainActivityModule_SessionExpireDialog() {
    }

    @Binds
    @IntoMap
    @ClassKey(AfterLoginBaseActivity.SessionExpireDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SessionExpireDialogSubcomponent.Factory f);

    @FragmentScoped
    @Subcomponent
    public interface SessionExpireDialogSubcomponent
            extends AndroidInjector<AfterLoginBaseActivity.SessionExpireDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AfterLoginBaseActivity.SessionExpireDialog> {
        }
    }
}
