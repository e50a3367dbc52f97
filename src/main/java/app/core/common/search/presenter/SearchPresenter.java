/*
 * Presenter for the search screen; it only passes the view to BasePresenter.
 */
package app.core.common.search.presenter;

import app.base.BasePresenter;
import app.core.common.search.SearchView;

/** The search screen's presenter; the screen asks it for nothing yet. */
public class SearchPresenter extends BasePresenter<SearchView> {

    public SearchPresenter(SearchView view) {
        super(view);
    }
}
