// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk.util;

public final class SdkConstants {
    /** How much the SDK logs (0: nothing). */
    public static int logLevel = 0;

    private SdkConstants() {
    }
}
