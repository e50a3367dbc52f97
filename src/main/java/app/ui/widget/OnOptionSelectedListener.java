/*
 * Called with the index of the option that was confirmed.
 */
package app.ui.widget;

/** Told which option of a choice dialog was confirmed. */
public interface OnOptionSelectedListener {
    void onOptionSelected(int position);
}
