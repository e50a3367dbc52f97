/*
 * Holds one shared InputFilter for the self-introduction field.
 */
package app.core.CloseClickListener.presenter;

import android.text.InputFilter;

public class SignatureFilters {
    /** The self-introduction is one paragraph: line breaks are dropped. */
    public static final InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        String text = source.subSequence(start, end).toString();
        // null keeps the input unchanged; pasting "ab\ncd" inserts "abcd", and Enter alone inserts
        // nothing.
        return text.contains("\n") ? text.replace("\n", "") : null;
    };
}
