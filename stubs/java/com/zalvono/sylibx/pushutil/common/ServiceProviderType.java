// Stand-in for the vendor push SDK wrapper com.zalvono.sylibx.pushutil.common (not in this repository and not
// on any registry; push is a service this project does not rebuild):
// the push providers the wrapper can run on. Own code written from the app's calls.
package com.zalvono.sylibx.pushutil.common;

public enum ServiceProviderType { FCM, GETUI }
