/*
 * Builds the app's object graph and injects it into the App, its activities, fragments, dialogs,
 * push services and notification receiver. A builder takes the App, and AppComponentImpl then
 * creates one memoized provider for each shared service (SessionManager, ToolPack, the
 * repositories and the helpers) in dependency order. inject(App) gives the App a dispatching
 * injector. That injector maps each concrete class to a provider of a small per-type factory,
 * whose subcomponent sets the target's fields from the shared providers. The Login, Main and
 * support-ticket subcomponents build larger maps of their own, so fragments and dialogs hosted
 * there resolve through the activity rather than the application. Every subcomponent reaches the
 * singletons through the appComponentImpl reference it is handed, so all screens share one
 * instance of each service.
 */
package com.zalvono.activeinsight.di;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.zalvono.activeinsight.App;
import com.zalvono.activeinsight.App_MembersInjector;
import com.zalvono.activeinsight.base.component.AfterLoginBaseActivity_MembersInjector;
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity;
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_AppUpdateRequiredDialog_MembersInjector;
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_DownloadApkWarningDialog_MembersInjector;
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_MembersInjector;
import com.zalvono.activeinsight.base.component.BaseSearchFragment_MembersInjector;
import com.zalvono.activeinsight.component.activity.AccountListActivity;
import com.zalvono.activeinsight.component.activity.AccountListActivity_MembersInjector;
import com.zalvono.activeinsight.component.activity.IssueSupportTicketActivity;
import com.zalvono.activeinsight.component.activity.LoginActivity;
import com.zalvono.activeinsight.component.activity.LoginActivity_MembersInjector;
import com.zalvono.activeinsight.component.activity.LoginActivity_RequestLogoutDialog_MembersInjector;
import com.zalvono.activeinsight.component.activity.MainActivity;
import com.zalvono.activeinsight.component.activity.MainActivity_MembersInjector;
import com.zalvono.activeinsight.component.activity.SplashActivity;
import com.zalvono.activeinsight.component.activity.SplashActivity_MembersInjector;
import com.zalvono.activeinsight.component.activity.WebViewActivity;
import com.zalvono.activeinsight.component.fragment.AdvancedSearchDialogFragment;
import com.zalvono.activeinsight.component.fragment.AdvancedSearchDialogFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.AnalyticsSettingFragment;
import com.zalvono.activeinsight.component.fragment.AnalyticsSettingFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.DeviceAddTipFragment;
import com.zalvono.activeinsight.component.fragment.DeviceEmptyMaintenanceFragment;
import com.zalvono.activeinsight.component.fragment.DeviceEmptyMaintenanceFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment;
import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.DevicePerformanceFragment;
import com.zalvono.activeinsight.component.fragment.DevicePerformanceFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.DeviceStorageFragment;
import com.zalvono.activeinsight.component.fragment.DeviceStorageFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueDetailContentFragment;
import com.zalvono.activeinsight.component.fragment.IssueDetailContentFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueDetailFragment;
import com.zalvono.activeinsight.component.fragment.IssueDetailFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueListContentFragment;
import com.zalvono.activeinsight.component.fragment.IssueListContentFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueListFragment;
import com.zalvono.activeinsight.component.fragment.IssueListFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueSearchFragment;
import com.zalvono.activeinsight.component.fragment.IssueSearchFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueSingleListFragment;
import com.zalvono.activeinsight.component.fragment.IssueSingleListFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.IssueSupportTicketFragment;
import com.zalvono.activeinsight.component.fragment.IssueSupportTicketFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.ManagementFragment;
import com.zalvono.activeinsight.component.fragment.ManagementFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.ServerCatalogedListFragment;
import com.zalvono.activeinsight.component.fragment.ServerCatalogedListFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.ServerListFragment;
import com.zalvono.activeinsight.component.fragment.ServerListFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.ServerSearchFragment;
import com.zalvono.activeinsight.component.fragment.ServerSearchFragment_MembersInjector;
import com.zalvono.activeinsight.component.fragment.ServiceInfoFragment;
import com.zalvono.activeinsight.component.fragment.ServiceInfoFragment_MembersInjector;
import com.zalvono.activeinsight.component.receiver.NotificationEventReceiver;
import com.zalvono.activeinsight.component.receiver.NotificationEventReceiver_MembersInjector;
import com.zalvono.activeinsight.component.repository.DeviceRepository;
import com.zalvono.activeinsight.component.repository.DeviceRepository_Factory;
import com.zalvono.activeinsight.component.repository.IssueRepository;
import com.zalvono.activeinsight.component.repository.IssueRepository_Factory;
import com.zalvono.activeinsight.component.service.AbstractPushJobIntentService_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.AccountListViewModel;
import com.zalvono.activeinsight.component.viewmodel.AccountListViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.AccountListViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;
import com.zalvono.activeinsight.component.viewmodel.CreateSupportTicketViewModel;
import com.zalvono.activeinsight.component.viewmodel.CreateSupportTicketViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.CreateSupportTicketViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel;
import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel;
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.IssueSearchViewModel;
import com.zalvono.activeinsight.component.viewmodel.IssueSearchViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.IssueSearchViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.LoginViewModel;
import com.zalvono.activeinsight.component.viewmodel.LoginViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.LoginViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.MainActivityViewModel;
import com.zalvono.activeinsight.component.viewmodel.MainActivityViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.MainActivityViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.ManagementViewModel;
import com.zalvono.activeinsight.component.viewmodel.ManagementViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.ManagementViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.PerformancePageViewModel;
import com.zalvono.activeinsight.component.viewmodel.PerformancePageViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.PerformancePageViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.ServerListViewModel;
import com.zalvono.activeinsight.component.viewmodel.ServerListViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.ServerListViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel;
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.ServerSearchViewModel;
import com.zalvono.activeinsight.component.viewmodel.ServerSearchViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.ServerSearchViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.SwitchAccountViewModel;
import com.zalvono.activeinsight.component.viewmodel.SwitchAccountViewModel_Factory_Factory;
import com.zalvono.activeinsight.component.viewmodel.SwitchAccountViewModel_Factory_MembersInjector;
import com.zalvono.activeinsight.di.module.ActivityBindingModule_AccountListActivity;
import com.zalvono.activeinsight.di.module.ActivityBindingModule_IssueSupportTicketActivity;
import com.zalvono.activeinsight.di.module.ActivityBindingModule_LoginActivity;
import com.zalvono.activeinsight.di.module.ActivityBindingModule_MainActivity;
import com.zalvono.activeinsight.di.module.ActivityBindingModule_SplachActivity;
import com.zalvono.activeinsight.di.module.ActivityBindingModule_WebViewActivity;
import com.zalvono.activeinsight.di.module.AppModule_ProvideGsonFactory;
import com.zalvono.activeinsight.di.module.AppModule_ProvideKsHelperFactory;
import com.zalvono.activeinsight.di.module.AppModule_ProvideSnsServiceFactory;
import com.zalvono.activeinsight.di.module.AppModule_ProvideSynoGsonFactory;
import com.zalvono.activeinsight.di.module.PushServiceBindingModule_FcmService;
import com.zalvono.activeinsight.di.module.PushServiceBindingModule_FcmTaskJobIntentService;
import com.zalvono.activeinsight.di.module.ReceiverBindingModule_NotificationReceiver;
import com.zalvono.activeinsight.di.module.UdcModule_ProvideFirebaseAnalyticsFactory;
import com.zalvono.activeinsight.di.module.UdcModule_ProvideFirebaseCrashlyticsFactory;
import com.zalvono.activeinsight.di.module.activity.IssueSupportTicketActivityModule_ServerListFragment;
import com.zalvono.activeinsight.di.module.activity.LoginActivityModule_AppUpdateRequiredDialog;
import com.zalvono.activeinsight.di.module.activity.LoginActivityModule_DownloadApkWarningDialog;
import com.zalvono.activeinsight.di.module.activity.LoginActivityModule_RequestLogoutDialog;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_AdvancedSearchDialogFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_AnalyticsSettingFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_AppUpdateRequiredDialog;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_DeviceAddTipFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_DeviceEmptyMaintenanceFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_DeviceOverviewFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_DevicePerformanceFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_DeviceStorageFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_DownloadApkWarningDialog;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_IssueContentFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_IssueDetailContentFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_IssueDetailFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_IssueListFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_IssueNoCacheListFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_IssueSearchFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_ManagementFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_ServerCatalogedListFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_ServerListFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_ServerSearchFragment;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule_ServiceInfoFragment;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.manager.SessionManager_Factory;
import com.zalvono.activeinsight.net.SnsConnectionManager;
import com.zalvono.activeinsight.net.SnsConnectionManager_Factory;
import com.zalvono.activeinsight.net.SnsService;
import com.zalvono.activeinsight.provider.ApiServiceProvider;
import com.zalvono.activeinsight.provider.ApiServiceProvider_Factory;
import com.zalvono.activeinsight.provider.ConnectionManagerProvider;
import com.zalvono.activeinsight.provider.ConnectionManagerProvider_Factory;
import com.zalvono.activeinsight.provider.DataBaseProvider;
import com.zalvono.activeinsight.provider.DataBaseProvider_Factory;
import com.zalvono.activeinsight.provider.FilterHistoryProvider;
import com.zalvono.activeinsight.provider.FilterHistoryProvider_Factory;
import com.zalvono.activeinsight.provider.PreferenceManagerProvider;
import com.zalvono.activeinsight.provider.PreferenceManagerProvider_Factory;
import com.zalvono.activeinsight.provider.PushUtilProvider;
import com.zalvono.activeinsight.provider.PushUtilProvider_Factory;
import com.zalvono.activeinsight.service.FcmService;
import com.zalvono.activeinsight.service.FcmService_MembersInjector;
import com.zalvono.activeinsight.service.FcmTaskJobIntentService;
import com.zalvono.activeinsight.util.CustomEventHelper;
import com.zalvono.activeinsight.util.CustomEventHelper_Factory;
import com.zalvono.activeinsight.util.DeviceHelper;
import com.zalvono.activeinsight.util.DeviceHelper_Factory;
import com.zalvono.activeinsight.util.GeneralPrefs;
import com.zalvono.activeinsight.util.GeneralPrefs_Factory;
import com.zalvono.activeinsight.util.IssueHelper;
import com.zalvono.activeinsight.util.IssueHelper_Factory;
import com.zalvono.activeinsight.util.NotificationHelper;
import com.zalvono.activeinsight.util.NotificationHelper_Factory;
import com.zalvono.activeinsight.util.ProfileHelper;
import com.zalvono.activeinsight.util.ProfileHelper_Factory;
import com.zalvono.activeinsight.util.PushCallBack;
import com.zalvono.activeinsight.util.PushCallBack_Factory;
import com.zalvono.activeinsight.util.StringHelper;
import com.zalvono.activeinsight.util.StringHelper_Factory;
import com.zalvono.activeinsight.util.SynoTracer;
import com.zalvono.activeinsight.util.SynoTracer_Factory;
import com.zalvono.activeinsight.util.ToolPack;
import com.zalvono.activeinsight.util.ToolPack_Factory;
import com.zalvono.activeinsight.util.UDCHelper;
import com.zalvono.activeinsight.util.UDCHelper_Factory;
import com.zalvono.sylib.security.KsHelper;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Holds no state of its own. Callers can reach a component only through builder(), and every other
 * type below is private and nested, so the whole object graph is created and wired inside this
 * class.
 */
public final class DaggerAppComponent {
  /**
   * Private so the class can never be instantiated; it works only as a namespace for builder() and
   * the nested implementations.
   */
  private DaggerAppComponent() {}

  /**
   * Returns a fresh Builder on each call. No component exists until application(...) and then
   * build() have both been called on that builder.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * One-shot builder whose only input is the App. It copies nothing else, so the App object passed
   * in becomes the root of everything the component hands out.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called; build() refuses to proceed while it is still
     * null.
     */
    private App application;

    @Override
    public Builder application(App application) {
      // Fails at once with a NullPointerException on a null App, so the error points at this call
      // and not at build(). Calling application(...) a second time simply replaces the stored App.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming App if application(...) was never called. Each
      // successful build() makes a separate component with its own singletons, so building twice
      // from the same App yields two SessionManagers, two ToolPacks and so on.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new AppComponentImpl(application);
    }
  }

  /**
   * Root of the graph. It owns every singleton provider and the nine activity, service and
   * receiver factory providers. Every subcomponent created later keeps a reference to this object
   * and reads those provider fields directly, which is how state is shared across screens.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Also kept as a plain field besides applicationProvider. Several view-model factories
     * (LoginViewModel, AccountListViewModel, IssueDetailViewModel) read it directly instead of
     * calling a provider.
     */
    private final App application;

    /**
     * Alias of this. The anonymous Provider classes in initialize pass it to the subcomponent
     * factories without having to write AppComponentImpl.this.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Wraps the App passed to the constructor, so every get() returns that same object. Many
     * singleton factories below take this provider as their context source.
     */
    private Provider<App> applicationProvider;

    /**
     * Each singleton provider from here down to provideGsonProvider is wrapped in DoubleCheck. The
     * first get() builds the object, and every later get(), from any thread, returns that same
     * object for the life of this component.
     */
    private Provider<SynoGson> provideSynoGsonProvider;

    /**
     * Built from the App alone; SessionManager is the only consumer wired here.
     */
    private Provider<DataBaseProvider> dataBaseProvider;

    /**
     * KsHelper is built from the App and is read only by PreferenceManagerProvider in this graph.
     */
    private Provider<KsHelper> provideKsHelperProvider;

    /**
     * Depends on KsHelper and SynoGson. ApiServiceProvider, ConnectionManagerProvider,
     * PushUtilProvider and SessionManager all receive this same instance.
     */
    private Provider<PreferenceManagerProvider> preferenceManagerProvider;

    private Provider<FilterHistoryProvider> filterHistoryProvider;

    /**
     * Built from the preference manager provider. ConnectionManagerProvider and SessionManager
     * both take it, so they share one ApiServiceProvider.
     */
    private Provider<ApiServiceProvider> apiServiceProvider;

    private Provider<ConnectionManagerProvider> connectionManagerProvider;

    /**
     * Created with no inputs. It is shared by SnsConnectionManager and ToolPack.
     */
    private Provider<SnsService> provideSnsServiceProvider;

    /**
     * GeneralPrefs is read by SnsConnectionManager, UDCHelper, PushCallBack and ToolPack, and is
     * injected straight into ServerListFragment, ManagementFragment and the push job service.
     */
    private Provider<GeneralPrefs> generalPrefsProvider;

    private Provider<SnsConnectionManager> snsConnectionManagerProvider;

    private Provider<PushUtilProvider> pushUtilProvider;

    /**
     * The most widely shared object. The App, every activity extending BaseAppUpdateEventActivity,
     * most fragments, the push job service, and several helpers and view-model factories all
     * receive the instance behind this provider.
     */
    private Provider<SessionManager> sessionManagerProvider;

    /**
     * Depends on SessionManager, so its first get() also builds the whole SessionManager chain if
     * nothing has built it yet.
     */
    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<FirebaseCrashlytics> provideFirebaseCrashlyticsProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    /**
     * Combines GeneralPrefs with the two Firebase providers. The App and AnalyticsSettingFragment
     * receive it, and so does ToolPack.
     */
    private Provider<UDCHelper> uDCHelperProvider;

    private Provider<SynoTracer> synoTracerProvider;

    private Provider<PushCallBack> pushCallBackProvider;

    private Provider<ProfileHelper> profileHelperProvider;

    private Provider<StringHelper> stringHelperProvider;

    private Provider<CustomEventHelper> customEventHelperProvider;

    private Provider<DeviceHelper> deviceHelperProvider;

    private Provider<IssueHelper> issueHelperProvider;

    /**
     * Bundle built from eleven other providers. Every view-model factory that takes a ToolPack
     * receives this one instance, so they all see the same session, helpers and preferences.
     */
    private Provider<ToolPack> toolPackProvider;

    /**
     * Used by MainActivity and by the three issue-list view-model factories.
     */
    private Provider<IssueRepository> issueRepositoryProvider;

    /**
     * Feeds the server-list, overview and performance view-model factories. It is built from
     * ToolPack and SynoGson.
     */
    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * The nine subcomponent factory providers from here on are not memoized. Each get() returns a
     * new factory, which is cheap because a factory holds only appComponentImpl.
     */
    private Provider<PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent.Factory> fcmTaskJobIntentServiceSubcomponentFactoryProvider;

    private Provider<PushServiceBindingModule_FcmService.FcmServiceSubcomponent.Factory> fcmServiceSubcomponentFactoryProvider;

    private Provider<ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent.Factory> notificationEventReceiverSubcomponentFactoryProvider;

    private Provider<ActivityBindingModule_SplachActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent.Factory> issueSupportTicketActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

    private Provider<ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent.Factory> accountListActivitySubcomponentFactoryProvider;

    /**
     * Calls initialize before the constructor returns. By the time build() hands out the
     * component, every provider field is therefore assigned and inject can be called.
     */
    private AppComponentImpl(App application) {
      this.application = application;
      initialize(application);
    }

    /**
     * Builds a new map on every call, keyed by the concrete class that will be injected. Only
     * these 9 types can be injected through the application-level injector; a lookup for any other
     * class makes DispatchingAndroidInjector throw. The values are Provider fields rather than
     * factories, so a subcomponent factory is made only when a lookup hits its key.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size of 9 matches the number of put calls below. It only presizes the
      // builder; a different count still works.
      ImmutableMap.Builder<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> builder = ImmutableMap.builderWithExpectedSize(9);
      // ImmutableMap.Builder throws IllegalArgumentException at build() if a key is put twice, so
      // each class may appear only once in this list.
      builder.put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider);
      builder.put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider);
      builder.put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
      builder.put(IssueSupportTicketActivity.class, (Provider) issueSupportTicketActivitySubcomponentFactoryProvider);
      builder.put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider);
      builder.put(AccountListActivity.class, (Provider) accountListActivitySubcomponentFactoryProvider);
      // Services and the receiver sit in the same map as the activities. The lookup cares only
      // about the class key, not about what kind of Android object it is.
      builder.put(FcmTaskJobIntentService.class, (Provider) fcmTaskJobIntentServiceSubcomponentFactoryProvider);
      builder.put(FcmService.class, (Provider) fcmServiceSubcomponentFactoryProvider);
      builder.put(NotificationEventReceiver.class, (Provider) notificationEventReceiverSubcomponentFactoryProvider);
      // Returns an immutable map; nothing can add a binding after this point, so a new target type
      // needs a new put line here.
      return builder.build();
    }

    /**
     * Makes a new DispatchingAndroidInjector, together with a new map, on every call. The second,
     * string-keyed map is always empty, so the class-keyed map alone decides what resolves.
     * Lookups use the exact runtime class, so a subclass of, say, MainActivity would find no
     * entry.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns every provider field exactly once. Of the two groups, only the second has an
     * ordering rule.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final App application) {
      // The nine anonymous providers in this first group capture appComponentImpl and do nothing
      // until get(). Their order does not matter, and they can safely come before the singletons
      // they will later read through appComponentImpl.
      this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_SplachActivity.SplashActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_SplachActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.loginActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory get() {
          return new LoginActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.issueSupportTicketActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent.Factory get() {
          return new IssueSupportTicketActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.webViewActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent.Factory get() {
          return new WebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.accountListActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent.Factory get() {
          return new AccountListActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.fcmTaskJobIntentServiceSubcomponentFactoryProvider = new Provider<PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent.Factory>() {
        @Override
        public PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent.Factory get() {
          return new FcmTaskJobIntentServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.fcmServiceSubcomponentFactoryProvider = new Provider<PushServiceBindingModule_FcmService.FcmServiceSubcomponent.Factory>() {
        @Override
        public PushServiceBindingModule_FcmService.FcmServiceSubcomponent.Factory get() {
          return new FcmServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.notificationEventReceiverSubcomponentFactoryProvider = new Provider<ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent.Factory>() {
        @Override
        public ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent.Factory get() {
          return new NotificationEventReceiverSubcomponentFactory(appComponentImpl);
        }
      };
      // From here on, order matters. Each factory's create(...) receives the provider fields it
      // depends on, so those fields must already be assigned. A field assigned after its first use
      // would hand null into that factory.
      this.applicationProvider = InstanceFactory.create(application);
      // Comes first because the SynoGson factory on the next line takes this provider as its
      // input.
      this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create());
      // Trace: the first provideSynoGsonProvider.get() calls provideGsonProvider.get(), which
      // builds the Gson. It then builds the SynoGson around it, and both results are cached. Later
      // calls return the cached SynoGson without touching Gson again.
      this.provideSynoGsonProvider = DoubleCheck.provider(AppModule_ProvideSynoGsonFactory.create(provideGsonProvider));
      // The raw cast only changes the static type the factory method accepts; the same
      // applicationProvider object is passed.
      this.dataBaseProvider = DoubleCheck.provider(DataBaseProvider_Factory.create((javax.inject.Provider) applicationProvider));
      this.provideKsHelperProvider = DoubleCheck.provider(AppModule_ProvideKsHelperFactory.create((javax.inject.Provider) applicationProvider));
      // Needs both KsHelper and SynoGson, which are assigned on the lines above. Moving this line
      // above either of them would capture a null provider.
      this.preferenceManagerProvider = DoubleCheck.provider(PreferenceManagerProvider_Factory.create(provideKsHelperProvider, provideSynoGsonProvider));
      // Takes no inputs, so its position is free. It must still come before
      // sessionManagerProvider, which reads it.
      this.filterHistoryProvider = DoubleCheck.provider(FilterHistoryProvider_Factory.create());
      this.apiServiceProvider = DoubleCheck.provider(ApiServiceProvider_Factory.create(preferenceManagerProvider));
      // Depends on three providers assigned above: SynoGson, the preference manager and the API
      // service.
      this.connectionManagerProvider = DoubleCheck.provider(ConnectionManagerProvider_Factory.create(provideSynoGsonProvider, preferenceManagerProvider, apiServiceProvider));
      this.provideSnsServiceProvider = DoubleCheck.provider(AppModule_ProvideSnsServiceFactory.create());
      // Must precede the SnsConnectionManager, UDCHelper, PushCallBack and ToolPack lines, all of
      // which capture it.
      this.generalPrefsProvider = DoubleCheck.provider(GeneralPrefs_Factory.create((javax.inject.Provider) applicationProvider));
      // Captures the SNS service, the App and GeneralPrefs; PushUtilProvider and ToolPack then
      // take this provider.
      this.snsConnectionManagerProvider = DoubleCheck.provider(SnsConnectionManager_Factory.create(provideSnsServiceProvider, (javax.inject.Provider) applicationProvider, generalPrefsProvider));
      // Needs four providers, every one assigned above. The SessionManager line that follows
      // captures it, so the two lines cannot swap.
      this.pushUtilProvider = DoubleCheck.provider(PushUtilProvider_Factory.create((javax.inject.Provider) applicationProvider, snsConnectionManagerProvider, preferenceManagerProvider, connectionManagerProvider));
      // Trace of the first get(): it resolves the App, then SynoGson (building Gson), then the
      // database, the preference manager (building KsHelper), the filter history, the API service,
      // the connection manager, and the push util (building SnsService, GeneralPrefs and
      // SnsConnectionManager), and finally constructs SessionManager. Every later get() returns
      // that object.
      this.sessionManagerProvider = DoubleCheck.provider(SessionManager_Factory.create((javax.inject.Provider) applicationProvider, provideSynoGsonProvider, dataBaseProvider, preferenceManagerProvider, filterHistoryProvider, apiServiceProvider, connectionManagerProvider, pushUtilProvider));
      // Built after SessionManager because it depends on it. Whichever of the two is requested
      // first, only one SessionManager is ever built.
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create((javax.inject.Provider) applicationProvider, provideSynoGsonProvider, sessionManagerProvider));
      // Takes no inputs; it is memoized like the rest, so UDCHelper and any later caller see a
      // single instance.
      this.provideFirebaseCrashlyticsProvider = DoubleCheck.provider(UdcModule_ProvideFirebaseCrashlyticsFactory.create());
      // Uses the App as its context source. UDCHelper is the only consumer in this graph.
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(UdcModule_ProvideFirebaseAnalyticsFactory.create((javax.inject.Provider) applicationProvider));
      // Both Firebase providers and GeneralPrefs must already be assigned, and they are on the
      // lines above.
      this.uDCHelperProvider = DoubleCheck.provider(UDCHelper_Factory.create(generalPrefsProvider, provideFirebaseCrashlyticsProvider, provideFirebaseAnalyticsProvider));
      this.synoTracerProvider = DoubleCheck.provider(SynoTracer_Factory.create());
      // Captures NotificationHelper and GeneralPrefs. It is first resolved when inject(App) sets
      // the App's push callback field.
      this.pushCallBackProvider = DoubleCheck.provider(PushCallBack_Factory.create(notificationHelperProvider, generalPrefsProvider));
      // Passes applicationProvider without the raw cast used on earlier lines. It is the same
      // object either way.
      this.profileHelperProvider = DoubleCheck.provider(ProfileHelper_Factory.create(applicationProvider, sessionManagerProvider));
      this.stringHelperProvider = DoubleCheck.provider(StringHelper_Factory.create(applicationProvider, sessionManagerProvider));
      // Takes its arguments in the order SessionManager then App, the reverse of the neighbouring
      // helpers. The order follows the factory's create signature, not a convention of this block.
      this.customEventHelperProvider = DoubleCheck.provider(CustomEventHelper_Factory.create(sessionManagerProvider, applicationProvider));
      this.deviceHelperProvider = DoubleCheck.provider(DeviceHelper_Factory.create(applicationProvider, sessionManagerProvider));
      // Built from DeviceHelper and StringHelper, so both lines above must come first.
      this.issueHelperProvider = DoubleCheck.provider(IssueHelper_Factory.create(deviceHelperProvider, stringHelperProvider));
      // The widest dependency list in the graph. All eleven captured providers are assigned above,
      // and the first get() builds any of them not yet built.
      this.toolPackProvider = DoubleCheck.provider(ToolPack_Factory.create(provideSynoGsonProvider, sessionManagerProvider, snsConnectionManagerProvider, profileHelperProvider, stringHelperProvider, customEventHelperProvider, deviceHelperProvider, issueHelperProvider, generalPrefsProvider, provideSnsServiceProvider, uDCHelperProvider));
      // Shares SessionManager, IssueHelper and StringHelper with the rest of the graph. It does
      // not go through ToolPack.
      this.issueRepositoryProvider = DoubleCheck.provider(IssueRepository_Factory.create(sessionManagerProvider, issueHelperProvider, stringHelperProvider));
      this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepository_Factory.create(toolPackProvider, provideSynoGsonProvider));
    }

    /**
     * Sets the App's fields in a fixed order. The get() calls here are what first build most
     * singletons, so they are created during inject(App), not during build().
     */
    private App injectApp(App instance) {
      // The injector is set first. It does not depend on any singleton, and any later activity,
      // service or receiver lookup through the App uses it.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      App_MembersInjector.injectMNotificationHelper(instance, notificationHelperProvider.get());
      App_MembersInjector.injectMUDCHelper(instance, uDCHelperProvider.get());
      // SynoTracer takes no inputs; this is normally the call that first creates it.
      App_MembersInjector.injectMSynoTracer(instance, synoTracerProvider.get());
      App_MembersInjector.injectMSessionManager(instance, sessionManagerProvider.get());
      // Resolving PushCallBack reuses the NotificationHelper and GeneralPrefs already cached by
      // the lines above.
      App_MembersInjector.injectMPushCallBack(instance, pushCallBackProvider.get());
      return instance;
    }

    @Override
    public void inject(App application) {
      // The public entry point for the App. Calling it twice sets the same singletons again and
      // gives the App a new, equivalent dispatching injector.
      injectApp(application);
    }
  }

  /**
   * Built each time the application injector looks up SplashActivity. create checks the target for
   * null and returns a new subcomponent tied to the shared root.
   */
  private static final class SplashActivitySubcomponentFactory implements ActivityBindingModule_SplachActivity.SplashActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_SplachActivity.SplashActivitySubcomponent create(SplashActivity instance) {
      // A null activity fails here with NullPointerException before any subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds no providers of its own; every value it injects comes from the root component.
   */
  private static final class SplashActivitySubcomponentImpl implements ActivityBindingModule_SplachActivity.SplashActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Self alias of the kind the activity-level subcomponents use for their child factories. This
     * subcomponent creates no children.
     */
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivity instance) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Gives SplashActivity the application-level injector with 9 entries, so any fragment asking
     * for injection through this activity would find no binding. The two fields come from root
     * singletons.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
      // Same SessionManager instance the App received in injectApp.
      SplashActivity_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      SplashActivity_MembersInjector.injectMUDCHelper(instance, appComponentImpl.uDCHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashActivity instance) {
      // Runs the full injection; there is no partial or lazy path.
      injectSplashActivity(instance);
    }
  }

  /**
   * Creates a new LoginActivitySubcomponentImpl for every LoginActivity instance handed in, for
   * example after the activity is recreated.
   */
  private static final class LoginActivitySubcomponentFactory implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent create(LoginActivity instance) {
      // A null LoginActivity is rejected before its subcomponent and dialog providers are made.
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Login scope. It adds the two app update dialogs and RequestLogoutDialog on top of the 9
   * application-level entries.
   */
  private static final class LoginActivitySubcomponentImpl implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Lets the anonymous providers in initialize hand this exact subcomponent to each dialog
     * factory. Those dialogs then build their injectors from this map.
     */
    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;

    /**
     * This provider and the two fields after it are assigned only in initialize, which the
     * constructor calls right away. None of them is memoized.
     */
    private Provider<LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory> appUpdateRequiredDialogSubcomponentFactoryProvider;

    private Provider<LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory> downloadApkWarningDialogSubcomponentFactoryProvider;

    private Provider<LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent.Factory> requestLogoutDialogSubcomponentFactoryProvider;

    /**
     * The LoginActivity argument is passed on to initialize, but nothing in this class stores it.
     */
    private LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl, LoginActivity instance) {
      this.appComponentImpl = appComponentImpl;
      initialize(instance);
    }

    /**
     * Superset map: the 9 application-level keys plus the 3 dialog types, 12 entries in all. The
     * application entries are the same Provider objects read from appComponentImpl, so both
     * injectors hand out factories for one shared graph.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Presized for the 9 application keys plus the 3 dialog keys added at the end.
      ImmutableMap.Builder<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> builder = ImmutableMap.builderWithExpectedSize(12);
      // The application part of this map reads the root's fields on every call, so it always
      // matches the root's current providers.
      builder.put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider);
      builder.put(LoginActivity.class, (Provider) appComponentImpl.loginActivitySubcomponentFactoryProvider);
      builder.put(MainActivity.class, (Provider) appComponentImpl.mainActivitySubcomponentFactoryProvider);
      builder.put(IssueSupportTicketActivity.class, (Provider) appComponentImpl.issueSupportTicketActivitySubcomponentFactoryProvider);
      builder.put(WebViewActivity.class, (Provider) appComponentImpl.webViewActivitySubcomponentFactoryProvider);
      builder.put(AccountListActivity.class, (Provider) appComponentImpl.accountListActivitySubcomponentFactoryProvider);
      builder.put(FcmTaskJobIntentService.class, (Provider) appComponentImpl.fcmTaskJobIntentServiceSubcomponentFactoryProvider);
      builder.put(FcmService.class, (Provider) appComponentImpl.fcmServiceSubcomponentFactoryProvider);
      builder.put(NotificationEventReceiver.class, (Provider) appComponentImpl.notificationEventReceiverSubcomponentFactoryProvider);
      // The same dialog class is also a key in the Main map. Which factory runs depends on whose
      // injector the dialog receives; here, this Login variant.
      builder.put(BaseAppUpdateEventActivity.AppUpdateRequiredDialog.class, (Provider) appUpdateRequiredDialogSubcomponentFactoryProvider);
      builder.put(BaseAppUpdateEventActivity.DownloadApkWarningDialog.class, (Provider) downloadApkWarningDialogSubcomponentFactoryProvider);
      // Found only in this map, so a RequestLogoutDialog can be injected only through the
      // LoginActivity injector.
      builder.put(LoginActivity.RequestLogoutDialog.class, (Provider) requestLogoutDialogSubcomponentFactoryProvider);
      return builder.build();
    }

    /**
     * Builds the three dialog factory providers. Each one captures both the root and this login
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivity instance) {
      // Each get() makes a new LAM_AURD factory holding both component references; nothing is
      // built until a dialog lookup hits this key.
      this.appUpdateRequiredDialogSubcomponentFactoryProvider = new Provider<LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory>() {
        @Override
        public LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory get() {
          return new LAM_AURD_AppUpdateRequiredDialogSubcomponentFactory(appComponentImpl, loginActivitySubcomponentImpl);
        }
      };
      this.downloadApkWarningDialogSubcomponentFactoryProvider = new Provider<LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory>() {
        @Override
        public LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory get() {
          return new LAM_DAWD_DownloadApkWarningDialogSubcomponentFactory(appComponentImpl, loginActivitySubcomponentImpl);
        }
      };
      // The RequestLogoutDialog factory needs this subcomponent because its impl borrows
      // getFactory from it to build a LoginViewModel.Factory.
      this.requestLogoutDialogSubcomponentFactoryProvider = new Provider<LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent.Factory>() {
        @Override
        public LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent.Factory get() {
          return new RequestLogoutDialogSubcomponentFactory(appComponentImpl, loginActivitySubcomponentImpl);
        }
      };
    }

    /**
     * Like the root version but over the 12-entry map. It is rebuilt on each call, so the activity
     * and each of its dialogs get separate but equivalent injectors.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Fills the only member field the LoginViewModel factory gets here, using the shared ToolPack.
     */
    private LoginViewModel.Factory injectFactory(LoginViewModel.Factory instance) {
      LoginViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * Returns a new LoginViewModel.Factory on each call, constructed with the App object and then
     * given the ToolPack. Two calls give two factories that share one ToolPack.
     */
    private LoginViewModel.Factory getFactory() {
      return injectFactory(LoginViewModel_Factory_Factory.newInstance(appComponentImpl.application));
    }

    /**
     * Order: the dispatching injector, then the BaseAppUpdateEventActivity fields, then the
     * LoginActivity fields. This matches base-class-first member injection.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Uses this subcomponent's 12-entry injector, so the two update dialogs and the logout
      // dialog hosted by LoginActivity can be injected.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      // Made with new rather than taken from the graph, so each activity gets its own
      // AppUpdateViewModel.Factory holding no injected state.
      BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      LoginActivity_MembersInjector.injectMNotificationHelper(instance, appComponentImpl.notificationHelperProvider.get());
      // A new LoginViewModel.Factory from getFactory. It is a different object from the one the
      // logout dialog will get.
      LoginActivity_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(LoginActivity instance) {
      // The only method LoginActivity's injection goes through; a second call repeats every
      // assignment.
      injectLoginActivity(instance);
    }
  }

  /**
   * Update-required dialog factory for the login scope. It keeps both the root and the login
   * subcomponent so the dialog impl can reach the login map.
   */
  private static final class LAM_AURD_AppUpdateRequiredDialogSubcomponentFactory implements LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl;

    private LAM_AURD_AppUpdateRequiredDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        LoginActivitySubcomponentImpl loginActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.loginActivitySubcomponentImpl = loginActivitySubcomponentImpl;
    }

    @Override
    public LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent create(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      Preconditions.checkNotNull(instance);
      // A null dialog is rejected before the subcomponent is created.
      return new LAM_AURD_AppUpdateRequiredDialogSubcomponentImpl(appComponentImpl, loginActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Holds references only. It injects the AppUpdateRequiredDialog using the login subcomponent's
   * injector and a fresh view-model factory.
   */
  private static final class LAM_AURD_AppUpdateRequiredDialogSubcomponentImpl implements LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl;

    private final LAM_AURD_AppUpdateRequiredDialogSubcomponentImpl lAM_AURD_AppUpdateRequiredDialogSubcomponentImpl = this;

    private LAM_AURD_AppUpdateRequiredDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        LoginActivitySubcomponentImpl loginActivitySubcomponentImpl, BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.loginActivitySubcomponentImpl = loginActivitySubcomponentImpl;
    }

    /**
     * Injects the dialog through the login subcomponent's 12-entry injector, so anything nested in
     * the dialog resolves against the login bindings.
     */
    private BaseAppUpdateEventActivity.AppUpdateRequiredDialog injectAppUpdateRequiredDialog(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, loginActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      // Another new AppUpdateViewModel.Factory, separate from the one LoginActivity received.
      BaseAppUpdateEventActivity_AppUpdateRequiredDialog_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      return instance;
    }

    @Override
    public void inject(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      injectAppUpdateRequiredDialog(instance);
    }
  }

  /**
   * Same pattern as the update-required factory, for the download warning dialog in the login
   * scope.
   */
  private static final class LAM_DAWD_DownloadApkWarningDialogSubcomponentFactory implements LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl;

    private LAM_DAWD_DownloadApkWarningDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        LoginActivitySubcomponentImpl loginActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.loginActivitySubcomponentImpl = loginActivitySubcomponentImpl;
    }

    @Override
    public LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent create(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      Preconditions.checkNotNull(instance);
      // The created impl is bound to the login subcomponent that made this factory.
      return new LAM_DAWD_DownloadApkWarningDialogSubcomponentImpl(appComponentImpl, loginActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Injects DownloadApkWarningDialog with the login injector and its own
   * AppUpdateViewModel.Factory.
   */
  private static final class LAM_DAWD_DownloadApkWarningDialogSubcomponentImpl implements LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl;

    private final LAM_DAWD_DownloadApkWarningDialogSubcomponentImpl lAM_DAWD_DownloadApkWarningDialogSubcomponentImpl = this;

    private LAM_DAWD_DownloadApkWarningDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        LoginActivitySubcomponentImpl loginActivitySubcomponentImpl, BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.loginActivitySubcomponentImpl = loginActivitySubcomponentImpl;
    }

    private BaseAppUpdateEventActivity.DownloadApkWarningDialog injectDownloadApkWarningDialog(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      // Injected through the login map, so it can resolve the other two dialog types as well as
      // the 9 application ones.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, loginActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      BaseAppUpdateEventActivity_DownloadApkWarningDialog_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      return instance;
    }

    @Override
    public void inject(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      injectDownloadApkWarningDialog(instance);
    }
  }

  /**
   * Builds RequestLogoutDialog subcomponents; it needs the login subcomponent both for its map and
   * for its LoginViewModel.Factory.
   */
  private static final class RequestLogoutDialogSubcomponentFactory implements LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl;

    private RequestLogoutDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        LoginActivitySubcomponentImpl loginActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.loginActivitySubcomponentImpl = loginActivitySubcomponentImpl;
    }

    @Override
    public LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent create(LoginActivity.RequestLogoutDialog instance) {
      Preconditions.checkNotNull(instance);
      // Passes the login subcomponent on so the impl can call its getFactory.
      return new RequestLogoutDialogSubcomponentImpl(appComponentImpl, loginActivitySubcomponentImpl, instance);
    }
  }

  /**
   * The only dialog here whose view-model factory needs graph state; it reuses the login
   * subcomponent's factory method instead of having one of its own.
   */
  private static final class RequestLogoutDialogSubcomponentImpl implements LoginActivityModule_RequestLogoutDialog.RequestLogoutDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl;

    private final RequestLogoutDialogSubcomponentImpl requestLogoutDialogSubcomponentImpl = this;

    private RequestLogoutDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        LoginActivitySubcomponentImpl loginActivitySubcomponentImpl, LoginActivity.RequestLogoutDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.loginActivitySubcomponentImpl = loginActivitySubcomponentImpl;
    }

    /**
     * Injects the dialog's injector and then its view-model factory, both taken from the login
     * subcomponent.
     */
    private LoginActivity.RequestLogoutDialog injectRequestLogoutDialog(LoginActivity.RequestLogoutDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, loginActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      // getFactory builds a new LoginViewModel.Factory, so the dialog's factory is a distinct
      // object from LoginActivity's. Both hold the same ToolPack and the same App.
      LoginActivity_RequestLogoutDialog_MembersInjector.injectMViewModelFactory(instance, loginActivitySubcomponentImpl.getFactory());
      return instance;
    }

    @Override
    public void inject(LoginActivity.RequestLogoutDialog instance) {
      injectRequestLogoutDialog(instance);
    }
  }

  /**
   * Creates a new MainActivitySubcomponentImpl, and with it twenty fragment and dialog providers,
   * for each MainActivity instance.
   */
  private static final class MainActivitySubcomponentFactory implements ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent create(MainActivity instance) {
      // A null MainActivity fails here before any of the twenty providers is built.
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Main scope. It adds 20 fragment and dialog bindings on top of the 9 application-level ones.
   */
  private static final class MainActivitySubcomponentImpl implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Captured by every provider in initialize. Each fragment factory made under this activity
     * therefore holds this exact subcomponent and builds its injector from this 29-entry map.
     */
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    /**
     * This field and the nineteen after it are assigned only in initialize. None of them is
     * memoized, so each lookup creates a new fragment factory.
     */
    private Provider<MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent.Factory> serverListFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent.Factory> issueListContentFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent.Factory> issueListFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent.Factory> deviceEmptyMaintenanceFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent.Factory> deviceAddTipFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent.Factory> devicePerformanceFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent.Factory> deviceOverviewFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent.Factory> issueSingleListFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent.Factory> deviceStorageFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent.Factory> serviceInfoFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent.Factory> serverCatalogedListFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent.Factory> managementFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent.Factory> issueDetailFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent.Factory> issueDetailContentFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent.Factory> advancedSearchDialogFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent.Factory> serverSearchFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent.Factory> issueSearchFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent.Factory> analyticsSettingFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory> appUpdateRequiredDialogSubcomponentFactoryProvider;

    private Provider<MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory> downloadApkWarningDialogSubcomponentFactoryProvider;

    /**
     * The MainActivity argument is only passed to initialize and is not stored.
     */
    private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity instance) {
      this.appComponentImpl = appComponentImpl;
      initialize(instance);
    }

    /**
     * 9 application keys plus 20 fragment and dialog keys give the expected size of 29. Every
     * fragment injected under MainActivity gets a map with these same 29 keys, so a fragment
     * nested inside another one here can still be resolved.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Presizes the builder; the key count comes from the put lines, not from this number.
      ImmutableMap.Builder<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> builder = ImmutableMap.builderWithExpectedSize(29);
      // The first nine entries repeat the root's application bindings, so an activity or service
      // lookup through this injector works as it would through the App.
      builder.put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider);
      builder.put(LoginActivity.class, (Provider) appComponentImpl.loginActivitySubcomponentFactoryProvider);
      builder.put(MainActivity.class, (Provider) appComponentImpl.mainActivitySubcomponentFactoryProvider);
      builder.put(IssueSupportTicketActivity.class, (Provider) appComponentImpl.issueSupportTicketActivitySubcomponentFactoryProvider);
      builder.put(WebViewActivity.class, (Provider) appComponentImpl.webViewActivitySubcomponentFactoryProvider);
      builder.put(AccountListActivity.class, (Provider) appComponentImpl.accountListActivitySubcomponentFactoryProvider);
      builder.put(FcmTaskJobIntentService.class, (Provider) appComponentImpl.fcmTaskJobIntentServiceSubcomponentFactoryProvider);
      builder.put(FcmService.class, (Provider) appComponentImpl.fcmServiceSubcomponentFactoryProvider);
      builder.put(NotificationEventReceiver.class, (Provider) appComponentImpl.notificationEventReceiverSubcomponentFactoryProvider);
      // From here on, the keys are this activity's fragments and dialogs. None of them resolves
      // through the App's injector, so they can only be injected while hosted under MainActivity.
      builder.put(ServerListFragment.class, (Provider) serverListFragmentSubcomponentFactoryProvider);
      builder.put(IssueListContentFragment.class, (Provider) issueListContentFragmentSubcomponentFactoryProvider);
      builder.put(IssueListFragment.class, (Provider) issueListFragmentSubcomponentFactoryProvider);
      builder.put(DeviceEmptyMaintenanceFragment.class, (Provider) deviceEmptyMaintenanceFragmentSubcomponentFactoryProvider);
      builder.put(DeviceAddTipFragment.class, (Provider) deviceAddTipFragmentSubcomponentFactoryProvider);
      builder.put(DevicePerformanceFragment.class, (Provider) devicePerformanceFragmentSubcomponentFactoryProvider);
      builder.put(DeviceOverviewFragment.class, (Provider) deviceOverviewFragmentSubcomponentFactoryProvider);
      // IssueSingleListFragment is keyed here under the IssueNoCacheListFragment binding module;
      // the class key is what decides the lookup.
      builder.put(IssueSingleListFragment.class, (Provider) issueSingleListFragmentSubcomponentFactoryProvider);
      builder.put(DeviceStorageFragment.class, (Provider) deviceStorageFragmentSubcomponentFactoryProvider);
      builder.put(ServiceInfoFragment.class, (Provider) serviceInfoFragmentSubcomponentFactoryProvider);
      builder.put(ServerCatalogedListFragment.class, (Provider) serverCatalogedListFragmentSubcomponentFactoryProvider);
      builder.put(ManagementFragment.class, (Provider) managementFragmentSubcomponentFactoryProvider);
      builder.put(IssueDetailFragment.class, (Provider) issueDetailFragmentSubcomponentFactoryProvider);
      builder.put(IssueDetailContentFragment.class, (Provider) issueDetailContentFragmentSubcomponentFactoryProvider);
      builder.put(AdvancedSearchDialogFragment.class, (Provider) advancedSearchDialogFragmentSubcomponentFactoryProvider);
      builder.put(ServerSearchFragment.class, (Provider) serverSearchFragmentSubcomponentFactoryProvider);
      builder.put(IssueSearchFragment.class, (Provider) issueSearchFragmentSubcomponentFactoryProvider);
      builder.put(AnalyticsSettingFragment.class, (Provider) analyticsSettingFragmentSubcomponentFactoryProvider);
      // The same two dialog classes appear in the Login map. Under MainActivity, their lookups
      // reach the MAM_ variants created from this subcomponent.
      builder.put(BaseAppUpdateEventActivity.AppUpdateRequiredDialog.class, (Provider) appUpdateRequiredDialogSubcomponentFactoryProvider);
      builder.put(BaseAppUpdateEventActivity.DownloadApkWarningDialog.class, (Provider) downloadApkWarningDialogSubcomponentFactoryProvider);
      return builder.build();
    }

    /**
     * Assigns the twenty providers in any order; each one captures only appComponentImpl and this
     * subcomponent and builds nothing until get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity instance) {
      // Each get() builds a new ServerListFragmentSubcomponentFactory holding both component
      // references.
      this.serverListFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent.Factory get() {
          return new ServerListFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.issueListContentFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent.Factory get() {
          return new IssueListContentFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.issueListFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent.Factory get() {
          return new IssueListFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.deviceEmptyMaintenanceFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent.Factory get() {
          return new DeviceEmptyMaintenanceFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.deviceAddTipFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent.Factory get() {
          return new DeviceAddTipFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.devicePerformanceFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent.Factory get() {
          return new DevicePerformanceFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.deviceOverviewFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent.Factory get() {
          return new DeviceOverviewFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.issueSingleListFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent.Factory get() {
          return new IssueSingleListFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.deviceStorageFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent.Factory get() {
          return new DeviceStorageFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.serviceInfoFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent.Factory get() {
          return new ServiceInfoFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.serverCatalogedListFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent.Factory get() {
          return new ServerCatalogedListFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.managementFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent.Factory get() {
          return new ManagementFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.issueDetailFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent.Factory get() {
          return new IssueDetailFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.issueDetailContentFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent.Factory get() {
          return new IssueDetailContentFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.advancedSearchDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent.Factory get() {
          return new AdvancedSearchDialogFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.serverSearchFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent.Factory get() {
          return new ServerSearchFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.issueSearchFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent.Factory get() {
          return new IssueSearchFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.analyticsSettingFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent.Factory get() {
          return new AnalyticsSettingFragmentSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      // Unlike the Login version, this factory captures the main subcomponent, so the dialog ends
      // up with the 29-entry injector.
      this.appUpdateRequiredDialogSubcomponentFactoryProvider = new Provider<MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory>() {
        @Override
        public MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory get() {
          return new MAM_AURD_AppUpdateRequiredDialogSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
      this.downloadApkWarningDialogSubcomponentFactoryProvider = new Provider<MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory>() {
        @Override
        public MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory get() {
          return new MAM_DAWD_DownloadApkWarningDialogSubcomponentFactory(appComponentImpl, mainActivitySubcomponentImpl);
        }
      };
    }

    /**
     * Rebuilt per call, so MainActivity and each fragment beneath it get separate
     * DispatchingAndroidInjector objects over equal 29-entry maps.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Fills the SwitchAccountViewModel factory's only member field with the shared ToolPack.
     */
    private SwitchAccountViewModel.Factory injectFactory(SwitchAccountViewModel.Factory instance) {
      SwitchAccountViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * Returns a new SwitchAccountViewModel.Factory on each call. Unlike the login factory, it is
     * constructed with no arguments.
     */
    private SwitchAccountViewModel.Factory getFactory() {
      return injectFactory(SwitchAccountViewModel_Factory_Factory.newInstance());
    }

    /**
     * Suffixed 2 because this class also has the SwitchAccountViewModel injectFactory above; this
     * one serves MainActivityViewModel.Factory.
     */
    private MainActivityViewModel.Factory injectFactory2(MainActivityViewModel.Factory instance) {
      MainActivityViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * Returns a new MainActivityViewModel.Factory on each call, with the shared ToolPack set.
     */
    private MainActivityViewModel.Factory getFactory2() {
      return injectFactory2(MainActivityViewModel_Factory_Factory.newInstance());
    }

    /**
     * Order: dispatching injector, BaseAppUpdateEventActivity fields, the AfterLoginBaseActivity
     * switch-account factory, then the four MainActivity fields.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The 29-entry injector is what lets MainActivity's fragments and dialogs find their
      // bindings.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      // Comes from getFactory, the SwitchAccountViewModel one, not from getFactory2.
      AfterLoginBaseActivity_MembersInjector.injectMSwitchAccountViewModelFactory(instance, getFactory());
      // The same IssueRepository instance the issue-list view-model factories receive.
      MainActivity_MembersInjector.injectMIssueRepository(instance, appComponentImpl.issueRepositoryProvider.get());
      MainActivity_MembersInjector.injectMNotificationHelper(instance, appComponentImpl.notificationHelperProvider.get());
      MainActivity_MembersInjector.injectMViewModelFactory(instance, getFactory2());
      // CustomEventHelper is a root singleton, also captured by ToolPack, so this is the same
      // instance ToolPack holds.
      MainActivity_MembersInjector.injectMCustomEventHelper(instance, appComponentImpl.customEventHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity instance) {
      // The only injection path for MainActivity; each call replaces all of its injected fields.
      injectMainActivity(instance);
    }
  }

  /**
   * Made by the main subcomponent's provider; it remembers that subcomponent so the fragment's
   * injector uses the Main map.
   */
  private static final class ServerListFragmentSubcomponentFactory implements MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ServerListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent create(ServerListFragment instance) {
      Preconditions.checkNotNull(instance);
      // The fragment instance is checked for null but not stored; the impl injects it through
      // inject.
      return new ServerListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Injects ServerListFragment with the Main injector, GeneralPrefs and a ServerListViewModel
   * factory.
   */
  private static final class ServerListFragmentSubcomponentImpl implements MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ServerListFragmentSubcomponentImpl serverListFragmentSubcomponentImpl = this;

    private ServerListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ServerListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the shared DeviceRepository on the factory; its first get() may build ToolPack as well.
     */
    private ServerListViewModel.Factory injectFactory(ServerListViewModel.Factory instance) {
      ServerListViewModel_Factory_MembersInjector.injectDeviceRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      return instance;
    }

    /**
     * A new ServerListViewModel.Factory on each call.
     */
    private ServerListViewModel.Factory getFactory() {
      return injectFactory(ServerListViewModel_Factory_Factory.newInstance());
    }

    private ServerListFragment injectServerListFragment(ServerListFragment instance) {
      // Every Main-scope fragment below sets its injector from mainActivitySubcomponentImpl, which
      // lets fragments nested in it resolve any of the 29 keys.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      // GeneralPrefs is a root singleton, so this fragment shares its state with
      // ManagementFragment and the push service.
      ServerListFragment_MembersInjector.injectMGeneralPrefs(instance, appComponentImpl.generalPrefsProvider.get());
      ServerListFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(ServerListFragment instance) {
      // Delegates to the private method that does the work.
      injectServerListFragment(instance);
    }
  }

  /**
   * Factory for IssueListContentFragment under MainActivity; it follows the same two-reference
   * pattern as the other fragment factories.
   */
  private static final class IssueListContentFragmentSubcomponentFactory implements MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private IssueListContentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent create(IssueListContentFragment instance) {
      Preconditions.checkNotNull(instance);
      // Binds the new impl to this MainActivity's subcomponent.
      return new IssueListContentFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Gives IssueListContentFragment an IssueListViewModel factory and the shared SessionManager.
   */
  private static final class IssueListContentFragmentSubcomponentImpl implements MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final IssueListContentFragmentSubcomponentImpl issueListContentFragmentSubcomponentImpl = this;

    private IssueListContentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, IssueListContentFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Puts the shared IssueRepository into the new factory. This same setup code is also in
     * IssueListFragment and IssueSingleListFragment.
     */
    private IssueListViewModel.Factory injectFactory(IssueListViewModel.Factory instance) {
      IssueListViewModel_Factory_MembersInjector.injectIssueRepository(instance, appComponentImpl.issueRepositoryProvider.get());
      return instance;
    }

    /**
     * A new factory per call, so this fragment's factory is not shared with the other issue-list
     * fragments, though the repository is.
     */
    private IssueListViewModel.Factory getFactory() {
      return injectFactory(IssueListViewModel_Factory_Factory.newInstance());
    }

    private IssueListContentFragment injectIssueListContentFragment(IssueListContentFragment instance) {
      // Injector first, then the factory, then the session. No field depends on another, so the
      // order has no effect on the values.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      IssueListContentFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      IssueListContentFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(IssueListContentFragment instance) {
      // Delegates to injectIssueListContentFragment.
      injectIssueListContentFragment(instance);
    }
  }

  /**
   * Factory for IssueListFragment; same construction as its sibling factories.
   */
  private static final class IssueListFragmentSubcomponentFactory implements MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private IssueListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent create(IssueListFragment instance) {
      Preconditions.checkNotNull(instance);
      // Passes both component references to the new impl.
      return new IssueListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Same bindings as IssueListContentFragment's impl, but kept separate because each fragment
   * class has its own subcomponent interface.
   */
  private static final class IssueListFragmentSubcomponentImpl implements MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final IssueListFragmentSubcomponentImpl issueListFragmentSubcomponentImpl = this;

    private IssueListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, IssueListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Only the IssueRepository is injected into this factory.
     */
    private IssueListViewModel.Factory injectFactory(IssueListViewModel.Factory instance) {
      IssueListViewModel_Factory_MembersInjector.injectIssueRepository(instance, appComponentImpl.issueRepositoryProvider.get());
      return instance;
    }

    /**
     * New IssueListViewModel.Factory per call.
     */
    private IssueListViewModel.Factory getFactory() {
      return injectFactory(IssueListViewModel_Factory_Factory.newInstance());
    }

    private IssueListFragment injectIssueListFragment(IssueListFragment instance) {
      // Main-scope injector, so fragments nested in this one can be injected.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      IssueListFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      IssueListFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(IssueListFragment instance) {
      // Delegates to injectIssueListFragment.
      injectIssueListFragment(instance);
    }
  }

  /**
   * Factory for the empty-maintenance device fragment in the Main scope.
   */
  private static final class DeviceEmptyMaintenanceFragmentSubcomponentFactory implements MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DeviceEmptyMaintenanceFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent create(DeviceEmptyMaintenanceFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl bound to this MainActivity's subcomponent.
      return new DeviceEmptyMaintenanceFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Its view-model factory is a ServerOverviewViewModel.Factory, the same type used by the
   * overview, storage and service-info fragments.
   */
  private static final class DeviceEmptyMaintenanceFragmentSubcomponentImpl implements MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DeviceEmptyMaintenanceFragmentSubcomponentImpl deviceEmptyMaintenanceFragmentSubcomponentImpl = this;

    private DeviceEmptyMaintenanceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        DeviceEmptyMaintenanceFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets three fields: SessionManager, DeviceRepository and StringHelper. All three are root
     * singletons, so every ServerOverviewViewModel.Factory sees the same objects.
     */
    private ServerOverviewViewModel.Factory injectFactory(ServerOverviewViewModel.Factory instance) {
      ServerOverviewViewModel_Factory_MembersInjector.injectSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      return instance;
    }

    /**
     * New factory per call; the fragments that use this type never share one factory object.
     */
    private ServerOverviewViewModel.Factory getFactory() {
      return injectFactory(ServerOverviewViewModel_Factory_Factory.newInstance());
    }

    private DeviceEmptyMaintenanceFragment injectDeviceEmptyMaintenanceFragment(DeviceEmptyMaintenanceFragment instance) {
      // Only the injector and the view-model factory are set on this fragment.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      DeviceEmptyMaintenanceFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(DeviceEmptyMaintenanceFragment instance) {
      // Delegates to injectDeviceEmptyMaintenanceFragment.
      injectDeviceEmptyMaintenanceFragment(instance);
    }
  }

  /**
   * Factory for DeviceAddTipFragment; it is needed for the map entry even though the fragment gets
   * no other fields.
   */
  private static final class DeviceAddTipFragmentSubcomponentFactory implements MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DeviceAddTipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent create(DeviceAddTipFragment instance) {
      Preconditions.checkNotNull(instance);
      // Binds the impl to the current main subcomponent.
      return new DeviceAddTipFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * The smallest fragment binding here: it sets only the dispatching injector.
   */
  private static final class DeviceAddTipFragmentSubcomponentImpl implements MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DeviceAddTipFragmentSubcomponentImpl deviceAddTipFragmentSubcomponentImpl = this;

    private DeviceAddTipFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, DeviceAddTipFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * With no graph fields, injecting this fragment only lets its own children resolve through the
     * 29-entry Main map.
     */
    private DeviceAddTipFragment injectDeviceAddTipFragment(DeviceAddTipFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(DeviceAddTipFragment instance) {
      // Delegates to injectDeviceAddTipFragment.
      injectDeviceAddTipFragment(instance);
    }
  }

  /**
   * Factory for DevicePerformanceFragment under MainActivity.
   */
  private static final class DevicePerformanceFragmentSubcomponentFactory implements MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DevicePerformanceFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent create(DevicePerformanceFragment instance) {
      Preconditions.checkNotNull(instance);
      // Passes both component references on.
      return new DevicePerformanceFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Gives DevicePerformanceFragment four root helpers plus a PerformancePageViewModel factory.
   */
  private static final class DevicePerformanceFragmentSubcomponentImpl implements MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DevicePerformanceFragmentSubcomponentImpl devicePerformanceFragmentSubcomponentImpl = this;

    private DevicePerformanceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        DevicePerformanceFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the repository, session and string helper on the factory. They are the same three
     * objects the fragment itself also receives below, except the repository.
     */
    private PerformancePageViewModel.Factory injectFactory(PerformancePageViewModel.Factory instance) {
      PerformancePageViewModel_Factory_MembersInjector.injectRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      PerformancePageViewModel_Factory_MembersInjector.injectSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      PerformancePageViewModel_Factory_MembersInjector.injectStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      return instance;
    }

    /**
     * New PerformancePageViewModel.Factory per call.
     */
    private PerformancePageViewModel.Factory getFactory() {
      return injectFactory(PerformancePageViewModel_Factory_Factory.newInstance());
    }

    private DevicePerformanceFragment injectDevicePerformanceFragment(DevicePerformanceFragment instance) {
      // Injector first, then the fragment's four helpers, and the view-model factory last.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      DevicePerformanceFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      DevicePerformanceFragment_MembersInjector.injectMDeviceHelper(instance, appComponentImpl.deviceHelperProvider.get());
      DevicePerformanceFragment_MembersInjector.injectMStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      // The same CustomEventHelper instance MainActivity and ToolPack hold.
      DevicePerformanceFragment_MembersInjector.injectMCustomEventHelper(instance, appComponentImpl.customEventHelperProvider.get());
      DevicePerformanceFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(DevicePerformanceFragment instance) {
      // Delegates to injectDevicePerformanceFragment.
      injectDevicePerformanceFragment(instance);
    }
  }

  /**
   * Factory for DeviceOverviewFragment in the Main scope.
   */
  private static final class DeviceOverviewFragmentSubcomponentFactory implements MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DeviceOverviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent create(DeviceOverviewFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl with both component references.
      return new DeviceOverviewFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Injects only the injector and a ServerOverviewViewModel factory.
   */
  private static final class DeviceOverviewFragmentSubcomponentImpl implements MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DeviceOverviewFragmentSubcomponentImpl deviceOverviewFragmentSubcomponentImpl = this;

    private DeviceOverviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, DeviceOverviewFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Same three shared fields as the other ServerOverviewViewModel factories.
     */
    private ServerOverviewViewModel.Factory injectFactory(ServerOverviewViewModel.Factory instance) {
      ServerOverviewViewModel_Factory_MembersInjector.injectSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      return instance;
    }

    /**
     * Each call yields a separate factory object.
     */
    private ServerOverviewViewModel.Factory getFactory() {
      return injectFactory(ServerOverviewViewModel_Factory_Factory.newInstance());
    }

    private DeviceOverviewFragment injectDeviceOverviewFragment(DeviceOverviewFragment instance) {
      // Main-scope injector for any fragments nested inside the overview.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      DeviceOverviewFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(DeviceOverviewFragment instance) {
      // Delegates to injectDeviceOverviewFragment.
      injectDeviceOverviewFragment(instance);
    }
  }

  /**
   * Factory for IssueSingleListFragment, registered under the IssueNoCacheListFragment module.
   */
  private static final class IssueSingleListFragmentSubcomponentFactory implements MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private IssueSingleListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent create(IssueSingleListFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl bound to this main subcomponent.
      return new IssueSingleListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Gives IssueSingleListFragment an IssueListViewModel factory; unlike the two sibling issue
   * lists, it gets no SessionManager field.
   */
  private static final class IssueSingleListFragmentSubcomponentImpl implements MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final IssueSingleListFragmentSubcomponentImpl issueSingleListFragmentSubcomponentImpl = this;

    private IssueSingleListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        IssueSingleListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * The factory holds the shared IssueRepository, so all three issue-list fragments read from
     * one repository.
     */
    private IssueListViewModel.Factory injectFactory(IssueListViewModel.Factory instance) {
      IssueListViewModel_Factory_MembersInjector.injectIssueRepository(instance, appComponentImpl.issueRepositoryProvider.get());
      return instance;
    }

    /**
     * New IssueListViewModel.Factory per call.
     */
    private IssueListViewModel.Factory getFactory() {
      return injectFactory(IssueListViewModel_Factory_Factory.newInstance());
    }

    private IssueSingleListFragment injectIssueSingleListFragment(IssueSingleListFragment instance) {
      // Only two fields are set on this fragment.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      IssueSingleListFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(IssueSingleListFragment instance) {
      // Delegates to injectIssueSingleListFragment.
      injectIssueSingleListFragment(instance);
    }
  }

  /**
   * Factory for DeviceStorageFragment under MainActivity.
   */
  private static final class DeviceStorageFragmentSubcomponentFactory implements MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private DeviceStorageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent create(DeviceStorageFragment instance) {
      Preconditions.checkNotNull(instance);
      // Binds the new impl to this MainActivity's subcomponent.
      return new DeviceStorageFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Injects three helpers and a ServerOverviewViewModel factory into DeviceStorageFragment.
   */
  private static final class DeviceStorageFragmentSubcomponentImpl implements MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final DeviceStorageFragmentSubcomponentImpl deviceStorageFragmentSubcomponentImpl = this;

    private DeviceStorageFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        DeviceStorageFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Same three root singletons as every other ServerOverviewViewModel factory.
     */
    private ServerOverviewViewModel.Factory injectFactory(ServerOverviewViewModel.Factory instance) {
      ServerOverviewViewModel_Factory_MembersInjector.injectSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      return instance;
    }

    /**
     * Separate factory object per call.
     */
    private ServerOverviewViewModel.Factory getFactory() {
      return injectFactory(ServerOverviewViewModel_Factory_Factory.newInstance());
    }

    private DeviceStorageFragment injectDeviceStorageFragment(DeviceStorageFragment instance) {
      // Injector first, then SessionManager, DeviceHelper, StringHelper and the view-model
      // factory.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      DeviceStorageFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      DeviceStorageFragment_MembersInjector.injectMDeviceHelper(instance, appComponentImpl.deviceHelperProvider.get());
      DeviceStorageFragment_MembersInjector.injectMStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      DeviceStorageFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(DeviceStorageFragment instance) {
      // Delegates to injectDeviceStorageFragment.
      injectDeviceStorageFragment(instance);
    }
  }

  /**
   * Factory for ServiceInfoFragment in the Main scope.
   */
  private static final class ServiceInfoFragmentSubcomponentFactory implements MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ServiceInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent create(ServiceInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      // Passes both component references on.
      return new ServiceInfoFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Same field set as DeviceStorageFragment: three helpers plus a ServerOverviewViewModel factory.
   */
  private static final class ServiceInfoFragmentSubcomponentImpl implements MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ServiceInfoFragmentSubcomponentImpl serviceInfoFragmentSubcomponentImpl = this;

    private ServiceInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ServiceInfoFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the three shared singletons on the factory.
     */
    private ServerOverviewViewModel.Factory injectFactory(ServerOverviewViewModel.Factory instance) {
      ServerOverviewViewModel_Factory_MembersInjector.injectSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      ServerOverviewViewModel_Factory_MembersInjector.injectStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      return instance;
    }

    /**
     * New factory per call.
     */
    private ServerOverviewViewModel.Factory getFactory() {
      return injectFactory(ServerOverviewViewModel_Factory_Factory.newInstance());
    }

    private ServiceInfoFragment injectServiceInfoFragment(ServiceInfoFragment instance) {
      // Main injector, then the three helpers, then the view-model factory.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      ServiceInfoFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      ServiceInfoFragment_MembersInjector.injectMDeviceHelper(instance, appComponentImpl.deviceHelperProvider.get());
      ServiceInfoFragment_MembersInjector.injectMStringHelper(instance, appComponentImpl.stringHelperProvider.get());
      ServiceInfoFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(ServiceInfoFragment instance) {
      // Delegates to injectServiceInfoFragment.
      injectServiceInfoFragment(instance);
    }
  }

  /**
   * Factory for ServerCatalogedListFragment under MainActivity.
   */
  private static final class ServerCatalogedListFragmentSubcomponentFactory implements MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ServerCatalogedListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent create(ServerCatalogedListFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl bound to the main subcomponent.
      return new ServerCatalogedListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Sets only the injector and SessionManager; this fragment gets no view-model factory from the
   * graph.
   */
  private static final class ServerCatalogedListFragmentSubcomponentImpl implements MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ServerCatalogedListFragmentSubcomponentImpl serverCatalogedListFragmentSubcomponentImpl = this;

    private ServerCatalogedListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        ServerCatalogedListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    private ServerCatalogedListFragment injectServerCatalogedListFragment(ServerCatalogedListFragment instance) {
      // Main-scope injector, so fragments it hosts can resolve through the 29-entry map.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      ServerCatalogedListFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ServerCatalogedListFragment instance) {
      // Delegates to injectServerCatalogedListFragment.
      injectServerCatalogedListFragment(instance);
    }
  }

  /**
   * Factory for ManagementFragment in the Main scope.
   */
  private static final class ManagementFragmentSubcomponentFactory implements MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ManagementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent create(ManagementFragment instance) {
      Preconditions.checkNotNull(instance);
      // Binds the impl to this MainActivity's subcomponent.
      return new ManagementFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Gives ManagementFragment SessionManager, GeneralPrefs and a ManagementViewModel factory.
   */
  private static final class ManagementFragmentSubcomponentImpl implements MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ManagementFragmentSubcomponentImpl managementFragmentSubcomponentImpl = this;

    private ManagementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ManagementFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the shared ToolPack on the new factory.
     */
    private ManagementViewModel.Factory injectFactory(ManagementViewModel.Factory instance) {
      ManagementViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * New ManagementViewModel.Factory per call.
     */
    private ManagementViewModel.Factory getFactory() {
      return injectFactory(ManagementViewModel_Factory_Factory.newInstance());
    }

    private ManagementFragment injectManagementFragment(ManagementFragment instance) {
      // Injector, then session, preferences and the view-model factory.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      ManagementFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      ManagementFragment_MembersInjector.injectMGeneralPrefs(instance, appComponentImpl.generalPrefsProvider.get());
      ManagementFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(ManagementFragment instance) {
      // Delegates to injectManagementFragment.
      injectManagementFragment(instance);
    }
  }

  /**
   * Factory for IssueDetailFragment under MainActivity.
   */
  private static final class IssueDetailFragmentSubcomponentFactory implements MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private IssueDetailFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent create(IssueDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl with both component references.
      return new IssueDetailFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Gives IssueDetailFragment only its injector and an IssueDetailViewModel factory.
   */
  private static final class IssueDetailFragmentSubcomponentImpl implements MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final IssueDetailFragmentSubcomponentImpl issueDetailFragmentSubcomponentImpl = this;

    private IssueDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, IssueDetailFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * The factory's context is the App object itself, taken from the root field rather than from
     * the fragment or the activity. It then gets the shared ToolPack.
     */
    private IssueDetailViewModel.Factory injectFactory(IssueDetailViewModel.Factory instance) {
      IssueDetailViewModel_Factory_MembersInjector.injectMContext(instance, appComponentImpl.application);
      IssueDetailViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * New IssueDetailViewModel.Factory per call; IssueDetailContentFragment builds its own
     * separately.
     */
    private IssueDetailViewModel.Factory getFactory() {
      return injectFactory(IssueDetailViewModel_Factory_Factory.newInstance());
    }

    private IssueDetailFragment injectIssueDetailFragment(IssueDetailFragment instance) {
      // Main-scope injector, which lets the nested IssueDetailContentFragment be injected through
      // this map.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      IssueDetailFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(IssueDetailFragment instance) {
      // Delegates to injectIssueDetailFragment.
      injectIssueDetailFragment(instance);
    }
  }

  /**
   * Factory for IssueDetailContentFragment in the Main scope.
   */
  private static final class IssueDetailContentFragmentSubcomponentFactory implements MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private IssueDetailContentFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent create(IssueDetailContentFragment instance) {
      Preconditions.checkNotNull(instance);
      // Binds the impl to this MainActivity's subcomponent.
      return new IssueDetailContentFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Same view-model factory type as IssueDetailFragment, plus a SessionManager field.
   */
  private static final class IssueDetailContentFragmentSubcomponentImpl implements MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final IssueDetailContentFragmentSubcomponentImpl issueDetailContentFragmentSubcomponentImpl = this;

    private IssueDetailContentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        IssueDetailContentFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the App as context and the shared ToolPack, the same setup as the IssueDetailFragment
     * version.
     */
    private IssueDetailViewModel.Factory injectFactory(IssueDetailViewModel.Factory instance) {
      IssueDetailViewModel_Factory_MembersInjector.injectMContext(instance, appComponentImpl.application);
      IssueDetailViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * A separate factory from the parent detail fragment's, even when both are on screen together.
     */
    private IssueDetailViewModel.Factory getFactory() {
      return injectFactory(IssueDetailViewModel_Factory_Factory.newInstance());
    }

    private IssueDetailContentFragment injectIssueDetailContentFragment(IssueDetailContentFragment instance) {
      // Injector, then SessionManager, then the view-model factory.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      IssueDetailContentFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      IssueDetailContentFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(IssueDetailContentFragment instance) {
      // Delegates to injectIssueDetailContentFragment.
      injectIssueDetailContentFragment(instance);
    }
  }

  /**
   * Factory for AdvancedSearchDialogFragment under MainActivity.
   */
  private static final class AdvancedSearchDialogFragmentSubcomponentFactory implements MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AdvancedSearchDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent create(AdvancedSearchDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl with both component references.
      return new AdvancedSearchDialogFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Sets SessionManager and ProfileHelper; no view-model factory is injected.
   */
  private static final class AdvancedSearchDialogFragmentSubcomponentImpl implements MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final AdvancedSearchDialogFragmentSubcomponentImpl advancedSearchDialogFragmentSubcomponentImpl = this;

    private AdvancedSearchDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        AdvancedSearchDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    private AdvancedSearchDialogFragment injectAdvancedSearchDialogFragment(AdvancedSearchDialogFragment instance) {
      // Even as a dialog, it receives the Main-scope injector, so its children resolve against the
      // 29-entry map.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      AdvancedSearchDialogFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      // ProfileHelper is a root singleton, shared with the search fragments and ToolPack.
      AdvancedSearchDialogFragment_MembersInjector.injectMProfileHelper(instance, appComponentImpl.profileHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(AdvancedSearchDialogFragment instance) {
      // Delegates to injectAdvancedSearchDialogFragment.
      injectAdvancedSearchDialogFragment(instance);
    }
  }

  /**
   * Factory for ServerSearchFragment in the Main scope.
   */
  private static final class ServerSearchFragmentSubcomponentFactory implements MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private ServerSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent create(ServerSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      // Binds the impl to this main subcomponent.
      return new ServerSearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Injects the BaseSearchFragment fields and a ServerSearchViewModel factory.
   */
  private static final class ServerSearchFragmentSubcomponentImpl implements MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final ServerSearchFragmentSubcomponentImpl serverSearchFragmentSubcomponentImpl = this;

    private ServerSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ServerSearchFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the shared ToolPack on the factory.
     */
    private ServerSearchViewModel.Factory injectFactory(ServerSearchViewModel.Factory instance) {
      ServerSearchViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * New ServerSearchViewModel.Factory per call.
     */
    private ServerSearchViewModel.Factory getFactory() {
      return injectFactory(ServerSearchViewModel_Factory_Factory.newInstance());
    }

    private ServerSearchFragment injectServerSearchFragment(ServerSearchFragment instance) {
      // Uses DaggerFragment's members injector where most fragments here use
      // DaggerDialogFragment's, then fills the BaseSearchFragment fields before the subclass
      // field.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      BaseSearchFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      BaseSearchFragment_MembersInjector.injectMProfileHelper(instance, appComponentImpl.profileHelperProvider.get());
      ServerSearchFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(ServerSearchFragment instance) {
      // Delegates to injectServerSearchFragment.
      injectServerSearchFragment(instance);
    }
  }

  /**
   * Factory for IssueSearchFragment under MainActivity.
   */
  private static final class IssueSearchFragmentSubcomponentFactory implements MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private IssueSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent create(IssueSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl bound to the main subcomponent.
      return new IssueSearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Mirrors ServerSearchFragment's impl, with an IssueSearchViewModel factory in place of the
   * server one.
   */
  private static final class IssueSearchFragmentSubcomponentImpl implements MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final IssueSearchFragmentSubcomponentImpl issueSearchFragmentSubcomponentImpl = this;

    private IssueSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, IssueSearchFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the shared ToolPack on the factory.
     */
    private IssueSearchViewModel.Factory injectFactory(IssueSearchViewModel.Factory instance) {
      IssueSearchViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * New IssueSearchViewModel.Factory per call.
     */
    private IssueSearchViewModel.Factory getFactory() {
      return injectFactory(IssueSearchViewModel_Factory_Factory.newInstance());
    }

    private IssueSearchFragment injectIssueSearchFragment(IssueSearchFragment instance) {
      // DaggerFragment injector path, then the BaseSearchFragment fields, then the subclass's
      // view-model factory.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      BaseSearchFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      BaseSearchFragment_MembersInjector.injectMProfileHelper(instance, appComponentImpl.profileHelperProvider.get());
      IssueSearchFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(IssueSearchFragment instance) {
      // Delegates to injectIssueSearchFragment.
      injectIssueSearchFragment(instance);
    }
  }

  /**
   * Factory for AnalyticsSettingFragment in the Main scope.
   */
  private static final class AnalyticsSettingFragmentSubcomponentFactory implements MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private AnalyticsSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent create(AnalyticsSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      // Passes both component references on.
      return new AnalyticsSettingFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Sets only the injector and UDCHelper.
   */
  private static final class AnalyticsSettingFragmentSubcomponentImpl implements MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final AnalyticsSettingFragmentSubcomponentImpl analyticsSettingFragmentSubcomponentImpl = this;

    private AnalyticsSettingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        AnalyticsSettingFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    private AnalyticsSettingFragment injectAnalyticsSettingFragment(AnalyticsSettingFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      // The same UDCHelper the App received, so changes made through this fragment reach the
      // instance the App uses.
      AnalyticsSettingFragment_MembersInjector.injectMUDCHelper(instance, appComponentImpl.uDCHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(AnalyticsSettingFragment instance) {
      // Delegates to injectAnalyticsSettingFragment.
      injectAnalyticsSettingFragment(instance);
    }
  }

  /**
   * MainActivity's version of the update-required dialog factory. The dialog class is the same as
   * in the LoginActivity variant, but this binding lives in the main map, so the dialog's injector
   * has 29 entries.
   */
  private static final class MAM_AURD_AppUpdateRequiredDialogSubcomponentFactory implements MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private MAM_AURD_AppUpdateRequiredDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent create(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      Preconditions.checkNotNull(instance);
      // A null dialog is rejected before the Main-scope impl is created.
      return new MAM_AURD_AppUpdateRequiredDialogSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Does the same work as the login variant but holds the main subcomponent instead.
   */
  private static final class MAM_AURD_AppUpdateRequiredDialogSubcomponentImpl implements MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final MAM_AURD_AppUpdateRequiredDialogSubcomponentImpl mAM_AURD_AppUpdateRequiredDialogSubcomponentImpl = this;

    private MAM_AURD_AppUpdateRequiredDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Sets the dialog's injector from the Main map and gives it a new AppUpdateViewModel.Factory.
     */
    private BaseAppUpdateEventActivity.AppUpdateRequiredDialog injectAppUpdateRequiredDialog(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      // Made with new, so it is not shared with MainActivity's own update factory.
      BaseAppUpdateEventActivity_AppUpdateRequiredDialog_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      return instance;
    }

    @Override
    public void inject(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
      // Delegates to injectAppUpdateRequiredDialog.
      injectAppUpdateRequiredDialog(instance);
    }
  }

  /**
   * Main-scope factory for the download warning dialog, paired with the login-scope LAM_DAWD
   * factory.
   */
  private static final class MAM_DAWD_DownloadApkWarningDialogSubcomponentFactory implements MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private MAM_DAWD_DownloadApkWarningDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent create(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      Preconditions.checkNotNull(instance);
      // Binds the impl to this MainActivity's subcomponent.
      return new MAM_DAWD_DownloadApkWarningDialogSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Injects DownloadApkWarningDialog under MainActivity.
   */
  private static final class MAM_DAWD_DownloadApkWarningDialogSubcomponentImpl implements MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final MAM_DAWD_DownloadApkWarningDialogSubcomponentImpl mAM_DAWD_DownloadApkWarningDialogSubcomponentImpl = this;

    private MAM_DAWD_DownloadApkWarningDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    private BaseAppUpdateEventActivity.DownloadApkWarningDialog injectDownloadApkWarningDialog(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      // Main-scope injector, so this dialog gets 29 entries, where the login-scope variant gets
      // 12.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      BaseAppUpdateEventActivity_DownloadApkWarningDialog_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      return instance;
    }

    @Override
    public void inject(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
      // Delegates to injectDownloadApkWarningDialog.
      injectDownloadApkWarningDialog(instance);
    }
  }

  /**
   * Creates a new support-ticket subcomponent per IssueSupportTicketActivity instance.
   */
  private static final class IssueSupportTicketActivitySubcomponentFactory implements ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IssueSupportTicketActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent create(IssueSupportTicketActivity instance) {
      // A null activity is rejected before its fragment provider is created.
      Preconditions.checkNotNull(instance);
      return new IssueSupportTicketActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Adds one fragment binding on top of the 9 application ones and injects the activity's
   * base-class fields.
   */
  private static final class IssueSupportTicketActivitySubcomponentImpl implements ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Captured by the fragment provider, so IssueSupportTicketFragment's injector is built from
     * this subcomponent's 10-entry map.
     */
    private final IssueSupportTicketActivitySubcomponentImpl issueSupportTicketActivitySubcomponentImpl = this;

    /**
     * Assigned only in initialize and not memoized; each lookup makes a new fragment factory.
     */
    private Provider<IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent.Factory> issueSupportTicketFragmentSubcomponentFactoryProvider;

    /**
     * The activity argument goes to initialize and is not stored.
     */
    private IssueSupportTicketActivitySubcomponentImpl(AppComponentImpl appComponentImpl, IssueSupportTicketActivity instance) {
      this.appComponentImpl = appComponentImpl;
      initialize(instance);
    }

    /**
     * Returns a new 10-entry map on each call; the fragment key is bound to this subcomponent's
     * own provider.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 9 application keys plus one fragment key.
      ImmutableMap.Builder<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> builder = ImmutableMap.builderWithExpectedSize(10);
      builder.put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider);
      builder.put(LoginActivity.class, (Provider) appComponentImpl.loginActivitySubcomponentFactoryProvider);
      builder.put(MainActivity.class, (Provider) appComponentImpl.mainActivitySubcomponentFactoryProvider);
      builder.put(IssueSupportTicketActivity.class, (Provider) appComponentImpl.issueSupportTicketActivitySubcomponentFactoryProvider);
      builder.put(WebViewActivity.class, (Provider) appComponentImpl.webViewActivitySubcomponentFactoryProvider);
      builder.put(AccountListActivity.class, (Provider) appComponentImpl.accountListActivitySubcomponentFactoryProvider);
      builder.put(FcmTaskJobIntentService.class, (Provider) appComponentImpl.fcmTaskJobIntentServiceSubcomponentFactoryProvider);
      builder.put(FcmService.class, (Provider) appComponentImpl.fcmServiceSubcomponentFactoryProvider);
      builder.put(NotificationEventReceiver.class, (Provider) appComponentImpl.notificationEventReceiverSubcomponentFactoryProvider);
      // The only non-application key; no Main-scope fragment can be injected under this activity.
      builder.put(IssueSupportTicketFragment.class, (Provider) issueSupportTicketFragmentSubcomponentFactoryProvider);
      return builder.build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IssueSupportTicketActivity instance) {
      // Each get() builds a new IssueSupportTicketFragmentSubcomponentFactory holding both
      // component references.
      this.issueSupportTicketFragmentSubcomponentFactoryProvider = new Provider<IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent.Factory>() {
        @Override
        public IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent.Factory get() {
          return new IssueSupportTicketFragmentSubcomponentFactory(appComponentImpl, issueSupportTicketActivitySubcomponentImpl);
        }
      };
    }

    /**
     * Builds a new injector over the 10-entry map on each call.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Fills the SwitchAccountViewModel factory with the shared ToolPack, the same setup as
     * MainActivity's.
     */
    private SwitchAccountViewModel.Factory injectFactory(SwitchAccountViewModel.Factory instance) {
      SwitchAccountViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * New SwitchAccountViewModel.Factory per call, separate from any MainActivity one.
     */
    private SwitchAccountViewModel.Factory getFactory() {
      return injectFactory(SwitchAccountViewModel_Factory_Factory.newInstance());
    }

    /**
     * Order: injector, the two BaseAppUpdateEventActivity fields, then the AfterLoginBaseActivity
     * switch-account factory. The activity gets no fields of its own.
     */
    private IssueSupportTicketActivity injectIssueSupportTicketActivity(IssueSupportTicketActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      // A fresh AppUpdateViewModel.Factory made with new, as for the other activities.
      BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      AfterLoginBaseActivity_MembersInjector.injectMSwitchAccountViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(IssueSupportTicketActivity instance) {
      // Delegates to injectIssueSupportTicketActivity.
      injectIssueSupportTicketActivity(instance);
    }
  }

  /**
   * Fragment factory for the support-ticket scope; it keeps that activity's subcomponent for the
   * fragment's injector.
   */
  private static final class IssueSupportTicketFragmentSubcomponentFactory implements IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IssueSupportTicketActivitySubcomponentImpl issueSupportTicketActivitySubcomponentImpl;

    private IssueSupportTicketFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IssueSupportTicketActivitySubcomponentImpl issueSupportTicketActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.issueSupportTicketActivitySubcomponentImpl = issueSupportTicketActivitySubcomponentImpl;
    }

    @Override
    public IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent create(IssueSupportTicketFragment instance) {
      Preconditions.checkNotNull(instance);
      // Creates the impl bound to this support-ticket subcomponent.
      return new IssueSupportTicketFragmentSubcomponentImpl(appComponentImpl, issueSupportTicketActivitySubcomponentImpl, instance);
    }
  }

  /**
   * Gives IssueSupportTicketFragment SessionManager and a CreateSupportTicketViewModel factory.
   */
  private static final class IssueSupportTicketFragmentSubcomponentImpl implements IssueSupportTicketActivityModule_ServerListFragment.IssueSupportTicketFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final IssueSupportTicketActivitySubcomponentImpl issueSupportTicketActivitySubcomponentImpl;

    private final IssueSupportTicketFragmentSubcomponentImpl issueSupportTicketFragmentSubcomponentImpl = this;

    private IssueSupportTicketFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IssueSupportTicketActivitySubcomponentImpl issueSupportTicketActivitySubcomponentImpl,
        IssueSupportTicketFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.issueSupportTicketActivitySubcomponentImpl = issueSupportTicketActivitySubcomponentImpl;
    }

    /**
     * This factory receives only the shared SessionManager.
     */
    private CreateSupportTicketViewModel.Factory injectFactory(CreateSupportTicketViewModel.Factory instance) {
      CreateSupportTicketViewModel_Factory_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      return instance;
    }

    /**
     * New CreateSupportTicketViewModel.Factory per call.
     */
    private CreateSupportTicketViewModel.Factory getFactory() {
      return injectFactory(CreateSupportTicketViewModel_Factory_Factory.newInstance());
    }

    private IssueSupportTicketFragment injectIssueSupportTicketFragment(IssueSupportTicketFragment instance) {
      // The fragment's injector is built from the support-ticket map, so only the 10 keys listed
      // there resolve through it.
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, issueSupportTicketActivitySubcomponentImpl.getDispatchingAndroidInjectorOfObject());
      // The same SessionManager instance the App and every other screen use.
      IssueSupportTicketFragment_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      IssueSupportTicketFragment_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(IssueSupportTicketFragment instance) {
      // Delegates to injectIssueSupportTicketFragment.
      injectIssueSupportTicketFragment(instance);
    }
  }

  /**
   * Creates a new WebViewActivity subcomponent per instance; it needs only the root reference.
   */
  private static final class WebViewActivitySubcomponentFactory implements ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent create(WebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      // A null activity is rejected here.
      return new WebViewActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Sets no fields besides the dispatching injector.
   */
  private static final class WebViewActivitySubcomponentImpl implements ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WebViewActivitySubcomponentImpl webViewActivitySubcomponentImpl = this;

    private WebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl, WebViewActivity instance) {
      this.appComponentImpl = appComponentImpl;
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      // Uses the root's 9-entry injector. WebViewActivity has no fragment bindings, so any
      // fragment injected through it finds no entry.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    @Override
    public void inject(WebViewActivity instance) {
      // Delegates to injectWebViewActivity.
      injectWebViewActivity(instance);
    }
  }

  /**
   * Creates a new AccountListActivity subcomponent per instance.
   */
  private static final class AccountListActivitySubcomponentFactory implements ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AccountListActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent create(AccountListActivity instance) {
      Preconditions.checkNotNull(instance);
      // A null activity is rejected here before the subcomponent exists.
      return new AccountListActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Injects the BaseAppUpdateEventActivity fields and an AccountListViewModel factory; it has no
   * child bindings.
   */
  private static final class AccountListActivitySubcomponentImpl implements ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AccountListActivitySubcomponentImpl accountListActivitySubcomponentImpl = this;

    private AccountListActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AccountListActivity instance) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets the shared ToolPack on the factory.
     */
    private AccountListViewModel.Factory injectFactory(AccountListViewModel.Factory instance) {
      AccountListViewModel_Factory_MembersInjector.injectToolPack(instance, appComponentImpl.toolPackProvider.get());
      return instance;
    }

    /**
     * Constructs the factory with the App object, as LoginViewModel.Factory is, then sets the
     * ToolPack.
     */
    private AccountListViewModel.Factory getFactory() {
      return injectFactory(AccountListViewModel_Factory_Factory.newInstance(appComponentImpl.application));
    }

    private AccountListActivity injectAccountListActivity(AccountListActivity instance) {
      // Application-level injector with 9 entries, so no fragment type resolves under this
      // activity.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
      BaseAppUpdateEventActivity_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, new AppUpdateViewModel.Factory());
      // Set last, after the two base-class fields.
      AccountListActivity_MembersInjector.injectMViewModelFactory(instance, getFactory());
      return instance;
    }

    @Override
    public void inject(AccountListActivity instance) {
      // Delegates to injectAccountListActivity.
      injectAccountListActivity(instance);
    }
  }

  /**
   * Creates a subcomponent for each FcmTaskJobIntentService instance handed in.
   */
  private static final class FcmTaskJobIntentServiceSubcomponentFactory implements PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FcmTaskJobIntentServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent create(FcmTaskJobIntentService instance) {
      Preconditions.checkNotNull(instance);
      // A null service is rejected before the subcomponent is created.
      return new FcmTaskJobIntentServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Sets two base-class fields from the root singletons.
   */
  private static final class FcmTaskJobIntentServiceSubcomponentImpl implements PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FcmTaskJobIntentServiceSubcomponentImpl fcmTaskJobIntentServiceSubcomponentImpl = this;

    private FcmTaskJobIntentServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
        FcmTaskJobIntentService instance) {
      this.appComponentImpl = appComponentImpl;
    }

    private FcmTaskJobIntentService injectFcmTaskJobIntentService(FcmTaskJobIntentService instance) {
      // No dispatching injector is set. Both fields belong to the AbstractPushJobIntentService
      // base, and SessionManager is the same instance the App uses.
      AbstractPushJobIntentService_MembersInjector.injectMSessionManager(instance, appComponentImpl.sessionManagerProvider.get());
      AbstractPushJobIntentService_MembersInjector.injectMGeneralPrefs(instance, appComponentImpl.generalPrefsProvider.get());
      return instance;
    }

    @Override
    public void inject(FcmTaskJobIntentService instance) {
      // Delegates to injectFcmTaskJobIntentService.
      injectFcmTaskJobIntentService(instance);
    }
  }

  /**
   * Creates a subcomponent for each FcmService instance.
   */
  private static final class FcmServiceSubcomponentFactory implements PushServiceBindingModule_FcmService.FcmServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FcmServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PushServiceBindingModule_FcmService.FcmServiceSubcomponent create(FcmService instance) {
      Preconditions.checkNotNull(instance);
      // A null service is rejected here.
      return new FcmServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Injects a single field into FcmService.
   */
  private static final class FcmServiceSubcomponentImpl implements PushServiceBindingModule_FcmService.FcmServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FcmServiceSubcomponentImpl fcmServiceSubcomponentImpl = this;

    private FcmServiceSubcomponentImpl(AppComponentImpl appComponentImpl, FcmService instance) {
      this.appComponentImpl = appComponentImpl;
    }

    private FcmService injectFcmService(FcmService instance) {
      // The NotificationHelper singleton; if the App has already been injected, this is the
      // instance built during injectApp.
      FcmService_MembersInjector.injectMNotificationHelper(instance, appComponentImpl.notificationHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(FcmService instance) {
      // Delegates to injectFcmService.
      injectFcmService(instance);
    }
  }

  /**
   * Creates a subcomponent for each NotificationEventReceiver instance handed in.
   */
  private static final class NotificationEventReceiverSubcomponentFactory implements ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NotificationEventReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent create(NotificationEventReceiver instance) {
      Preconditions.checkNotNull(instance);
      // A null receiver is rejected before the subcomponent is created.
      return new NotificationEventReceiverSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Injects only NotificationHelper into the receiver.
   */
  private static final class NotificationEventReceiverSubcomponentImpl implements ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NotificationEventReceiverSubcomponentImpl notificationEventReceiverSubcomponentImpl = this;

    private NotificationEventReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
        NotificationEventReceiver instance) {
      this.appComponentImpl = appComponentImpl;
    }

    private NotificationEventReceiver injectNotificationEventReceiver(NotificationEventReceiver instance) {
      // The shared NotificationHelper, so the receiver and the push service act on one helper and
      // its SessionManager.
      NotificationEventReceiver_MembersInjector.injectMNotificationHelper(instance, appComponentImpl.notificationHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationEventReceiver instance) {
      // Delegates to injectNotificationEventReceiver.
      injectNotificationEventReceiver(instance);
    }
  }
}
