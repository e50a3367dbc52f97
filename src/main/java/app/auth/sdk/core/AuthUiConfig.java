// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk.core;

import android.graphics.drawable.Drawable;

/** The look of the auth page: its button, check box, navigation bar and privacy text. */
public class AuthUiConfig {
    /**
     * The builder itself is kept, not a copy, so later changes to the builder show through every
     * config built from it.
     */
    public final Builder settings;

    /**
     * Only Builder.build() creates configs.
     */
    private AuthUiConfig(Builder settings) {
        this.settings = settings;
    }

    /**
     * Every field is public and unchecked: unset drawables stay null, unset sizes, offsets,
     * colours and modes stay 0.
     */
    public static class Builder {
        public Drawable loginButtonBackground;
        public Drawable checkedImage;
        public Drawable uncheckedImage;
        public Drawable navReturnImage;
        public Drawable privacyNavReturnImage;
        public int checkBoxWidth;
        public int checkBoxHeight;
        public int privacyOffsetY;
        public int privacyOffsetBottomY;
        public int privacyOffsetX;
        public int privacyMarginRight;
        public int privacyGravity;
        public int privacyMode;
        public int navReturnSize;
        public int privacyNavReturnSize;
        public int navColor;
        public int statusBarColor;
        public int navTextColor;
        public int privacyBaseColor;
        public int privacyLinkColor;

        public AuthUiConfig build() {
            // Each call returns a new config sharing this same builder.
            return new AuthUiConfig(this);
        }
    }
}
