// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.core;

public final class Contract {
    /**
     * Private constructor: Contract is never instantiated and only groups nested types such as
     * BasePresenter.
     */
    private Contract() {
    }

    public interface BasePresenter {
    }
}
