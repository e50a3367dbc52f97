/*
 * Adds nothing to EmojiClickListener; the stored button, not the clicked view, goes to the
 * keyboard.
 */
package app.ui.core.emotion;

import android.view.View;

/**
 * The topic button of the chat input: switches its panel through the keyboard.
 */
public class CloseClickListener extends EmojiClickListener {
    public CloseClickListener(EmotionKeyboard keyboard, View button) {
        super(keyboard, button);
    }
}
