/*
 * Forwards every tap to EmotionKeyboard.onPanelButton with the button given at construction rather
 * than the clicked view, so the keyboard tells panels apart by that button.
 */
package app.ui.core.emotion;

import android.view.View;

/**
 * A panel button of the chat input (here the emoji one): switches its panel through the keyboard.
 */
public class EmojiClickListener implements View.OnClickListener {
    private final EmotionKeyboard keyboard;
    private final View button;

    public EmojiClickListener(EmotionKeyboard keyboard, View button) {
        this.keyboard = keyboard;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        keyboard.onPanelButton(button);
    }
}
