/*
 * An `EditText` that calls its listener every time its text changes to exactly `CODE_LENGTH`
 * characters.
 */
package com.spring.sunflower.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input of an SMS code: tells its listener when the code is complete (CODE_LENGTH digits).
 */
public class CodeEditText extends EditText {
    public static final int CODE_LENGTH = 4;
    private CloseClickListener listener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextFinishListener(CloseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // The null check also covers calls made while the `EditText` is still being constructed,
        // before any listener is set. The check is for an exact length, so deleting from 5
        // characters down to 4 fires it as well.
        if (listener != null && text.length() == CODE_LENGTH) {
            listener.onTextFinish(text, text.length());
        }
    }

    /** Told when the code is complete. */
    public interface CloseClickListener {
        void onTextFinish(CharSequence code, int length);
    }
}
