/*
 * Keeps the input in one of three states (keyboard up, a panel shown, or neither), read from
 * emotionLayout's visibility and the measured keyboard height. A swap between keyboard and panel
 * is wrapped in lockContentHeight and unlockContentHeightDelayed, which pin the content's pixel
 * height and give its weight back 200 ms later. All public fields must be set before onPanelButton
 * or onInputTouch runs; only view is checked for null.
 */
package app.ui.core.emotion;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.base.util.ui.view.helper.ViewUtils;

/**
 * Switches the chat input between the soft keyboard and the panels below it (emotionLayout). The
 * height of the content above (view) is held while they swap, so it does not jump, and the panels
 * open at the keyboard's last height, kept in sharedPreferences.
 */
public class EmotionKeyboard {
    static final String SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Panel height in dp used when no keyboard height was ever stored.
     */
    static final int DEFAULT_PANEL_DP = 260;
    /**
     * Bottom gaps up to this many dp do not count as a keyboard.
     */
    static final int MIN_KEYBOARD_DP = 100;
    public Activity activity;
    public InputMethodManager inputMethodManager;
    public SharedPreferences sharedPreferences;
    public LinearLayout emotionLayout;
    public View view;
    public EditText inputEditText;
    public EmotionPanelListener emotionListener;
    /**
     * The button whose panel shows, or null; lets a second tap on the same button close it.
     */
    private View shownButton;

    /**
     * A panel button was tapped: its panel shows in place of the keyboard; tapped again while its
     * panel shows, the keyboard comes back.
     */
    public void onPanelButton(View button) {
        boolean panelShown = emotionLayout.getVisibility() == View.VISIBLE;
        // Same button again: back to the keyboard. Another button while a panel shows, or with no
        // keyboard up: its panel shows without pinning. Keyboard up: the panel replaces it with
        // the content pinned.
        if (panelShown && button == shownButton) {
            lockContentHeight();
            hidePanel(true);
            unlockContentHeightDelayed();
        } else if (panelShown || !isSoftInputShown()) {
            showPanel(button);
        } else {
            lockContentHeight();
            showPanel(button);
            unlockContentHeightDelayed();
        }
    }

    /** A touch on the input brings the keyboard back in place of a shown panel. */
    public boolean onInputTouch(MotionEvent event) {
        // Acts only on ACTION_UP with a panel showing; returning false leaves the event
        // unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.getVisibility() == View.VISIBLE) {
            lockContentHeight();
            hidePanel(true);
            unlockContentHeightDelayed();
        }
        return false;
    }

    /**
     * The soft keyboard's height now, or 0 when it is hidden (what the window loses at the bottom,
     * up to a navigation bar's height, is not a keyboard); a new height is kept for the panels.
     */
    public int getSupportSoftInputHeight() {
        Rect visible = new Rect();
        View decor = activity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(visible);
        // E.g. root 2000 px and visible bottom 1200 give 800, which, being above the
        // MIN_KEYBOARD_DP limit, is returned and stored; a gap at or under that limit gives 0.
        int height = decor.getRootView().getHeight() - visible.bottom;
        if (height <= ViewUtils.dp2px(activity, MIN_KEYBOARD_DP)) {
            return 0;
        }
        if (height != sharedPreferences.getInt(SOFT_INPUT_HEIGHT, 0)) {
            sharedPreferences.edit().putInt(SOFT_INPUT_HEIGHT, height).apply();
        }
        return height;
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() > 0;
    }

    private void showPanel(View button) {
        int height = getSupportSoftInputHeight();
        // Prefers the live keyboard height, so the panel takes its place exactly; with the
        // keyboard hidden, it falls back to the stored height, then to DEFAULT_PANEL_DP through
        // dp2px.
        if (height == 0) {
            height = sharedPreferences.getInt(SOFT_INPUT_HEIGHT, ViewUtils.dp2px(activity, DEFAULT_PANEL_DP));
        }
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        emotionLayout.getLayoutParams().height = height;
        emotionLayout.setVisibility(View.VISIBLE);
        shownButton = button;
        emotionListener.onPanel(button);
    }

    private void hidePanel(boolean showSoftInput) {
        emotionLayout.setVisibility(View.GONE);
        shownButton = null;
        if (showSoftInput) {
            inputEditText.requestFocus();
            inputMethodManager.showSoftInput(inputEditText, 0);
        }
    }

    private void lockContentHeight() {
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Pins the current pixel height and drops the weight, so the content keeps its size
            // while the area below changes.
            params.height = view.getHeight();
            params.weight = 0;
        }
    }

    private void unlockContentHeightDelayed() {
        // Gives weight 1 back 200 ms later and requests a layout, so the content resizes to the
        // space left only after that delay; view is read again then, so a cleared view is skipped.
        inputEditText.postDelayed(() -> {
            if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
                view.requestLayout();
            }
        }, 200L);
    }
}
