// Part of the stand-in servers: sends the app's https requests (its hidden list addresses) to the
// stand-in server on this machine, so that no request leaves it.
package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Installs, once per JVM, a URL stream handler factory that maps every https URL to the same path
 * and query over http on the stand-in server's port; every other protocol stays with the JDK.
 */
public final class HttpsToStandIn {
    private static final String INSTALLED = "standin.https.installed";

    private HttpsToStandIn() {
    }

    public static synchronized void install() {
        // A system property, not a static field: Robolectric may load this class more than once.
        if (Boolean.getBoolean(INSTALLED)) {
            return;
        }
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", StandInServer.PORT, url.getFile()).openConnection();
            }
        } : null);
        System.setProperty(INSTALLED, "true");
    }
}
