/*
 * Forwards every touch on the view it is set on to EmotionKeyboard.onInputTouch and returns that
 * answer.
 */
package app.ui.core.emotion;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the chat input: the keyboard comes back in place of a shown panel.
 */
public class PreviewClickListener implements View.OnTouchListener {
    private final EmotionKeyboard keyboard;

    public PreviewClickListener(EmotionKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A true answer consumes the touch, so the touched view does not handle it itself.
        return keyboard.onInputTouch(event);
    }
}
