/*
 * Stand-in for the Yandex Metrica SDK's network layer (network.HttpsRequestExecutor; not served): a
 * plain HTTP(S) GET that sends the last ETag as If-None-Match.
 */
package network;

import com.yandex.metrica.network.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpsRequestExecutor {
    /** The timeout this executor was made with, in milliseconds; 0 waits without limit, as execute does. */
    public final int timeoutMillis;

    public HttpsRequestExecutor(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Fetches url, with If-None-Match: oldETag when oldETag is not null or empty. A null
     * socketFactory keeps the default one for HTTPS. Throws IOException when no response came.
     */
    public static Response execute(String oldETag, String url, SSLSocketFactory socketFactory) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (socketFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
            connection.setUseCaches(false);
            if (oldETag != null && !oldETag.isEmpty()) {
                connection.setRequestProperty("If-None-Match", oldETag);
            }
            int code = connection.getResponseCode();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new Response(code, body.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }
}
