/*
 * Runs the delete-account request through the inherited subscribe, and the given SignOffTask
 * handles the answer. The request carries no parameters.
 */
package app.ui.page.pager;

import app.base.BasePresenter;

/** Deletes the signed-in account (the server knows it by the session token). */
public class AccountPresenter extends BasePresenter<AccountView> {
    public AccountPresenter(AccountView view) {
        super(view);
    }

    public void signOff(String id, SignOffTask task) {
        subscribe(apiService.deleteAccount(), task);
    }
}
