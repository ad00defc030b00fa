/*
 * Assembles a ToolPack from eleven collaborators: a SynoGson, a SessionManager, an
 * SnsConnectionManager, an SnsService, a GeneralPrefs, and the profile, string, custom event,
 * device, issue and UDC helpers. The factory keeps one provider per dependency and reads none of
 * them until get(), which fetches all eleven in constructor order and builds a new ToolPack.
 * Several of these helpers take a SessionManager, DeviceHelper or StringHelper themselves. Whether
 * ToolPack shares those objects with its helpers is decided by how the supplied providers are
 * scoped, not by this class.
 */
package com.zalvono.activeinsight.util;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.net.SnsConnectionManager;
import com.zalvono.activeinsight.net.SnsService;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolPack_Factory implements Factory<ToolPack> {
  private final Provider<SynoGson> gsonProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SnsConnectionManager> snsConnectionManagerProvider;

  private final Provider<ProfileHelper> profileHelperProvider;

  private final Provider<StringHelper> stringHelperProvider;

  private final Provider<CustomEventHelper> customEventHelperProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<IssueHelper> issueHelperProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  private final Provider<SnsService> snsServiceProvider;

  private final Provider<UDCHelper> udcHelperProvider;

  /**
   * Every parameter has a distinct type, so a misordered argument is caught at compile time rather
   * than wiring the wrong object.
   */
  public ToolPack_Factory(Provider<SynoGson> gsonProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SnsConnectionManager> snsConnectionManagerProvider,
      Provider<ProfileHelper> profileHelperProvider, Provider<StringHelper> stringHelperProvider,
      Provider<CustomEventHelper> customEventHelperProvider,
      Provider<DeviceHelper> deviceHelperProvider, Provider<IssueHelper> issueHelperProvider,
      Provider<GeneralPrefs> generalPrefsProvider, Provider<SnsService> snsServiceProvider,
      Provider<UDCHelper> udcHelperProvider) {
    this.gsonProvider = gsonProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.snsConnectionManagerProvider = snsConnectionManagerProvider;
    this.profileHelperProvider = profileHelperProvider;
    this.stringHelperProvider = stringHelperProvider;
    this.customEventHelperProvider = customEventHelperProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.issueHelperProvider = issueHelperProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.snsServiceProvider = snsServiceProvider;
    this.udcHelperProvider = udcHelperProvider;
  }

  @Override
  public ToolPack get() {
    // Calls every provider once, left to right; if one throws, construction stops there, the later
    // providers are never read and no ToolPack is returned.
    return newInstance(gsonProvider.get(), sessionManagerProvider.get(), snsConnectionManagerProvider.get(), profileHelperProvider.get(), stringHelperProvider.get(), customEventHelperProvider.get(), deviceHelperProvider.get(), issueHelperProvider.get(), generalPrefsProvider.get(), snsServiceProvider.get(), udcHelperProvider.get());
  }

  public static ToolPack_Factory create(Provider<SynoGson> gsonProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SnsConnectionManager> snsConnectionManagerProvider,
      Provider<ProfileHelper> profileHelperProvider, Provider<StringHelper> stringHelperProvider,
      Provider<CustomEventHelper> customEventHelperProvider,
      Provider<DeviceHelper> deviceHelperProvider, Provider<IssueHelper> issueHelperProvider,
      Provider<GeneralPrefs> generalPrefsProvider, Provider<SnsService> snsServiceProvider,
      Provider<UDCHelper> udcHelperProvider) {
    // Returns a new factory on each call; unlike the SynoTracer factory, no shared instance is
    // kept.
    return new ToolPack_Factory(gsonProvider, sessionManagerProvider, snsConnectionManagerProvider, profileHelperProvider, stringHelperProvider, customEventHelperProvider, deviceHelperProvider, issueHelperProvider, generalPrefsProvider, snsServiceProvider, udcHelperProvider);
  }

  /**
   * Direct construction path for callers that already own all eleven dependencies; get() also uses
   * it once the providers are resolved.
   */
  public static ToolPack newInstance(SynoGson gson, SessionManager sessionManager,
      SnsConnectionManager snsConnectionManager, ProfileHelper profileHelper,
      StringHelper stringHelper, CustomEventHelper customEventHelper, DeviceHelper deviceHelper,
      IssueHelper issueHelper, GeneralPrefs generalPrefs, SnsService snsService,
      UDCHelper udcHelper) {
    return new ToolPack(gson, sessionManager, snsConnectionManager, profileHelper, stringHelper, customEventHelper, deviceHelper, issueHelper, generalPrefs, snsService, udcHelper);
  }
}
