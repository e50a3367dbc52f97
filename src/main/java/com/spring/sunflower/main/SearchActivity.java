/*
 * Search screen that supplies its layout and a SearchPresenter bound to itself as the SearchView.
 * initView sets up nothing, so any behaviour comes from the layout and the presenter.
 */
package com.spring.sunflower.main;

import com.lsns.lian.R;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.core.common.search.SearchView;
import app.core.common.search.presenter.SearchPresenter;

public class SearchActivity extends BaseActivity implements SearchView {

    @Override
    public BasePresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {

    }
}
