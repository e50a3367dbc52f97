/*
 * Only onSaveFailed must be implemented; onSaveSuccess does nothing unless it is overridden.
 */
package app.ui.page.pager;

import app.base.ResultView;

/**
 * What a one-field profile editor (nickname, self-introduction) hears of its save: onSaveSuccess()
 * on success.
 */
public interface NicknameEditView extends ResultView {
    default void onSaveSuccess() {
    }

    void onSaveFailed();
}
