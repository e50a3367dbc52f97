/*
 * Inherits EmojiClickListener unchanged: a tap hands the stored button to
 * EmotionKeyboard.onPanelButton.
 */
package app.ui.core.emotion;

import android.view.View;

/**
 * The voice button of the chat input: switches its panel through the keyboard.
 */
public class BeautyDialog extends EmojiClickListener {
    public BeautyDialog(EmotionKeyboard keyboard, View button) {
        super(keyboard, button);
    }
}
