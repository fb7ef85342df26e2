// Stand-in for the platform's android.net.http.AndroidHttpClient, which the JVM host lacks (android-all
// dropped it). Volley names it only for SDK < 9; on a device the platform's own class is used.
package android.net.http;

import org.apache.http.client.HttpClient;

public abstract class AndroidHttpClient implements HttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        // This stub throws, unlike the platform class, which returns a new client.
        throw new UnsupportedOperationException("AndroidHttpClient is not on this host");
    }
}
