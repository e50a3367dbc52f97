package app.ui.page.pager;

import app.base.ResultView;

/**
 * What a one-field profile editor (nickname, self-introduction) hears of its save: submit() on
 * success.
 */
public interface NicknameEditView extends ResultView {
    default void submit() {
    }

    void onSaveFailed();
}
