package app.ui.page.pager;

import app.base.ResultView;

/**
 * What a one-field profile editor (nickname, self-introduction) hears of its save: submit() on
 * success, which the nickname screen knows as finishWithNickname().
 */
public interface NicknameEditView extends ResultView {
    default void finishWithNickname() {
    }

    default void submit() {
        finishWithNickname();
    }

    void onSaveFailed();
}
