/*
 * Supplies a FcmTaskJobIntentService with a PreferenceHelper and a PushUtil. It defines no setters
 * of its own: injectMembers hands both writes to AbstractPushJobIntentService_MembersInjector's
 * static setters, so the fields being filled are the ones that class sets, and any change to their
 * names or types has to be made there.
 */
package com.zalvono.activeinsight.service;

import com.zalvono.activeinsight.component.service.AbstractPushJobIntentService_MembersInjector;
import com.zalvono.activeinsight.util.PreferenceHelper;
import com.zalvono.activeinsight.util.PushUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmTaskJobIntentService_MembersInjector implements MembersInjector<FcmTaskJobIntentService> {
    private final Provider<PreferenceHelper> mPreferenceHelperProvider;

    private final Provider<PushUtil> mPushUtilProvider;

    public FcmTaskJobIntentService_MembersInjector(
            Provider<PreferenceHelper> mPreferenceHelperProvider,
            Provider<PushUtil> mPushUtilProvider) {
        this.mPreferenceHelperProvider = mPreferenceHelperProvider;
        this.mPushUtilProvider = mPushUtilProvider;
    }

    public static MembersInjector<FcmTaskJobIntentService> create(
            Provider<PreferenceHelper> mPreferenceHelperProvider,
            Provider<PushUtil> mPushUtilProvider) {
        return new FcmTaskJobIntentService_MembersInjector(
                mPreferenceHelperProvider, mPushUtilProvider);
    }

    @Override
    public void injectMembers(FcmTaskJobIntentService instance) {
        // The PreferenceHelper is set before the PushUtil; each provider is asked for a value only
        // at this point, not when the injector is built.
        AbstractPushJobIntentService_MembersInjector.injectMPreferenceHelper(instance, mPreferenceHelperProvider.get());
        AbstractPushJobIntentService_MembersInjector.injectMPushUtil(instance, mPushUtilProvider.get());
    }
}
