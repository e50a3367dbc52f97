/*
 * Checked exception built either from a message or by wrapping another throwable as its cause.
 */
package app.core.util.exception;

public class CacheControlInterceptor extends Exception {
    public CacheControlInterceptor(String errorMessage) {
        super(errorMessage);
    }

    public CacheControlInterceptor(Throwable ex) {
        super(ex);
    }
}
