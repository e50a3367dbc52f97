/*
 * Callback interface that a profile picker calls with its two chosen strings.
 */
package app.base.module.callback;

/** Told of a choice in one of the profile pickers: two strings whose meaning the picker gives. */
public interface OnSelectListener {
    void onSelect(String first, String second);
}
