/*
 * Gives a WebViewActivity its inherited dispatching android injector when Dagger injects it.
 */
package com.zalvono.activeinsight.component.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public WebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    // Only stores the provider. Resolution happens per injectMembers call.
    return new WebViewActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The field belongs to DaggerAppCompatActivity, so its injector method does the write.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
