/*
 * Adds no code of its own; the view and the request plumbing come from BasePresenter, and
 * RequestCallback carries a save's result back to the editor.
 */
package app.core.ui.presenter;

import app.base.BasePresenter;
import app.ui.page.pager.NicknameEditView;

/** The presenter of the one-field profile editors (nickname, self-introduction). */
public class NicknamePresenter extends BasePresenter<NicknameEditView> {
    public NicknamePresenter(NicknameEditView view) {
        super(view);
    }
}
