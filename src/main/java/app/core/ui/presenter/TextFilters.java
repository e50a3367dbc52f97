/*
 * Holds input filters for the profile text fields.
 */
package app.core.ui.presenter;

import android.text.InputFilter;

public class TextFilters {
    /** Nicknames take letters, digits and '_' only: spaces, line breaks, symbols and emoji are dropped. */
    public static final InputFilter NICKNAME_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        // Walks by code point, not by char, so an emoji's surrogate pair is tested and dropped as
        // one unit.
        for (int i = start; i < end; ) {
            int c = Character.codePointAt(source, i);
            if (Character.isLetterOrDigit(c) || c == '_') {
                kept.appendCodePoint(c);
            }
            i += Character.charCount(c);
        }
        // Null tells Android to take the input as typed. Otherwise the kept text replaces it:
        // pasting "a b!" (4 chars) keeps "ab", and since 2 ≠ 4, "ab" is inserted.
        return kept.length() == end - start ? null : kept.toString();
    };
}
