/*
 * Creates one StandInServer lazily on the first get(), built with 0 and passed through useForApp,
 * and returns that same instance on every later call. synchronized keeps concurrent first calls
 * from creating two, and an IOException surfaces unchecked.
 */
package standin.cloud;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One stand-in server for the whole test JVM, started before the app's config is read. The package is kept out
 * of Robolectric's sandbox, so the runner and the tests inside the sandbox see this same instance.
 */
public final class SharedStandIn {
    private static StandInServer server;

    private SharedStandIn() {}

    public static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = new StandInServer(0).start().useForApp();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
