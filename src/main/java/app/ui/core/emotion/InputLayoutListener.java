/*
 * Registered on a view tree, onGlobalLayout runs after every layout pass and asks the fragment's
 * emotionKeyboard for the soft input height. It does not read the returned value.
 */
package app.ui.core.emotion;

import android.view.ViewTreeObserver;

/**
 * On each layout of the chat input, keeps the soft keyboard's height for the panels.
 */
public class InputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final EmotionFragment fragment;

    public InputLayoutListener(EmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The keyboard field can still be null when a layout pass arrives, and the call is skipped
        // then.
        if (fragment.emotionKeyboard != null) {
            fragment.emotionKeyboard.getSupportSoftInputHeight();
        }
    }
}
