package app.http.interceptor.request;

/**
 * Marks what a HeaderInterceptor is built for; the interceptor ignores it.
 */
public interface InterceptorMarker {
}
