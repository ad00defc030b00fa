/*
 * Registers a Dagger Android injector for IssueSupportTicketFragment, so that a dispatching
 * injector can build a fresh subcomponent and fill that fragment's injected fields.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueSupportTicketFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent.class)
public abstract class IssueSupportTicketActivityModule_ServerListFragment {
    private IssueSupportTicketActivityModule_ServerListFragment() {
    }

    /**
     * Puts the subcomponent factory into the injector-factory map under the fragment's class. The
     * lookup uses the instance's exact runtime class, so a subclass of this fragment would find no
     * entry here.
     */
    @Binds
    @IntoMap
    @ClassKey(IssueSupportTicketFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueSupportTicketFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface IssueSupportTicketFragmentSubcomponent extends AndroidInjector<IssueSupportTicketFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IssueSupportTicketFragment> {
        }
    }
}
