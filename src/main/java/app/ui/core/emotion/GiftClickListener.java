/*
 * Adds no behaviour to EmojiClickListener, so the gift button acts exactly as the emoji button
 * does.
 */
package app.ui.core.emotion;

import android.view.View;

/**
 * The gift button of the chat input: switches its panel through the keyboard.
 */
public class GiftClickListener extends EmojiClickListener {
    public GiftClickListener(EmotionKeyboard keyboard, View button) {
        super(keyboard, button);
    }
}
