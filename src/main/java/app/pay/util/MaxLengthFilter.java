/*
 * Lets the platform length filter decide what fits, and shows a toast whenever that filter changes
 * the input.
 */
package app.pay.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/** Keeps text to max characters, and says so when input is cut. */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    private final Context context;
    private final int max;

    public MaxLengthFilter(int max, Context context) {
        super(max);
        this.max = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when all of the input fits, otherwise the part that fits,
        // which may be empty. With max 10, 8 chars present and 5 typed, 2 are kept and the toast
        // shows.
        CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
        if (kept != null) {
            Toast.makeText(context, "最多输入" + max + "个字", Toast.LENGTH_SHORT).show();
        }
        return kept;
    }
}
