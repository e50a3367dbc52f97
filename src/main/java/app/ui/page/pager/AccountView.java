/*
 * The screen is told only of success; SignOffTask handles refusals.
 */
package app.ui.page.pager;

import app.base.ResultView;

/** The account deletion screen. */
public interface AccountView extends ResultView {
    void onSignOffSuccess();
}
