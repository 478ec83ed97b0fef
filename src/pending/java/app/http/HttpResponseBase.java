/*
 * Abstract HTTP response that is also a coroutine scope; subclasses supply the request, body
 * content, headers, trailers, status and protocol version, and toString prints the URL of the
 * request found through TextMetrics.requestOf, followed by the status.
 */
package app.http;

import executor.TextMetrics;

import headers.HttpHeaders;

import kotlinx.coroutines.CoroutineScope;

import protocol.HttpProtocolVersion;
import protocol.HttpResponse;
import protocol.PackRow;

import request.HttpRequest;

public abstract class HttpResponseBase implements HttpResponse, CoroutineScope {
    public abstract HttpRequest getRequest();

    public abstract io.ktor.utils.io.r_2 getContent();

    public abstract HttpHeaders getHeaders();

    public abstract HttpHeaders getTrailers();

    public abstract PackRow getStatus();

    public abstract HttpProtocolVersion getVersion();

    @Override
    public final String toString() {
        return "HttpResponse[" + TextMetrics.requestOf(this).getUrl() + ", " + getStatus() + ']';
    }
}
