/*
 * Stand-in for the Yandex Metrica SDK's network response (com.yandex.metrica.network.Response; the
 * SDK's network layer is not served): the status code, body and headers of one HTTP exchange.
 */
package com.yandex.metrica.network;

import java.util.List;
import java.util.Map;

public final class Response {
    /** The HTTP status code. */
    public final int code;
    /** The body, empty when none came. */
    public final byte[] body;
    /** The headers by name, looked up without regard to case. */
    public final Map<String, List<String>> headers;

    public Response(int code, byte[] body, Map<String, List<String>> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }
}
