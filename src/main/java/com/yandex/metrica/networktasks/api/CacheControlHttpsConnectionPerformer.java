package com.yandex.metrica.networktasks.api;

import network.HttpsRequestExecutor;

import com.yandex.metrica.network.Response;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class CacheControlHttpsConnectionPerformer {
    public final HttpsRequestExecutor networkClient = new HttpsRequestExecutor(0);
    public final SSLSocketFactory socketFactory;

    public CacheControlHttpsConnectionPerformer() {
        this.socketFactory = null;
    }

    public final void performRequest(String url, Client client) {
        Response response;
        boolean handled = false;

        try {
            String oldETag = client.getOldETag();
            SSLSocketFactory sslSocketFactory = this.socketFactory;
            response = HttpsRequestExecutor.execute(oldETag, url, sslSocketFactory);
            int statusCode = response.code;
            if (statusCode == 200) {
                List list = (List) response.headers.get("ETag");
                String eTag = (list == null || list.size() <= 0) ? null : (String) list.get(0);
                // A missing or empty ETag header is passed on as an empty string, never null.
                if (eTag == null) {
                    eTag = "";
                }
                client.onResponse(eTag, response.body);
                // Set only after the callback returns, so an exception from onResponse also leads
                // to onError.
                handled = true;
            } else if (statusCode == 304) {
                // Cached content is still valid
                client.onNotModified();
                handled = true;
            }
        } catch (Throwable ignored) {
        }
        // Any status other than 200 or 304, or any throwable, ends here with exactly one onError
        // call.
        if (!handled) {
            client.onError();
        }
    }

    /** Keeps the ETag of the content it has and hears how a request went. */
    public interface Client {
        /** The ETag last received, or null when there is none. */
        String getOldETag();

        /** New content came, with its ETag ("" when the server sent none). */
        void onResponse(String eTag, byte[] body);

        /** The content has not changed since getOldETag. */
        void onNotModified();

        void onError();
    }
}
