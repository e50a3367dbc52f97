/*
 * Defines a one-method contract through which implementations report an on/off state.
 */
package app.core.network.http.interceptor;

public interface HeaderInterceptor {

    /**
     * There is no default body, so each concrete implementing class must supply one.
     */
    boolean isEnabled();
}
