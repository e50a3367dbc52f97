/*
 * Fixes the order in which a fragment builds its view and when it loads: subclasses override only
 * the hooks they need. The presenter is created and detached with the view, not the fragment,
 * while loadData runs once per fragment instance and onVisible and onInvisible on every resume and
 * pause. Preferences go through SpApi, and showDialog offers a single-button AlertDialog.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import app.data.local.prefs.SpApi;
import app.login.ConfirmCallback;

/**
 * The fragments' base: inflates getLayoutId(), makes the presenter from createPresenter() and
 * calls initArguments(), initView(), initListener() and initData(); the inflated view is mRootView.
 * loadData() runs when the fragment is first resumed, onVisible()/onInvisible() each time it is
 * resumed or paused.
 */
public abstract class BaseFragment extends Fragment implements ResultView {
    public BasePresenter presenter;
    public Activity mActivity;
    public View mRootView;
    public Context context;
    private boolean dataLoaded;

    public int getLayoutId() {
        // 0 names no layout, so a subclass must override this or inflation fails.
        return 0;
    }

    public void initView() {
    }

    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach, so it is available before onCreateView runs.
        this.context = context;
    }

    public void initArguments() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // A fresh presenter per view: when the view is recreated after onDestroyView, a new one
        // replaces the detached one.
        presenter = createPresenter();
        initArguments();
        initView();
        initListener();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    public String getString(String key, String defValue) {
        return SpApi.getInstance().getString(key, defValue);
    }

    public void loadData() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded belongs to the fragment, so it survives view recreation; loadData runs on the
        // first resume only, before that resume's onVisible.
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        // onInvisible runs before super.onPause, while the fragment still counts as resumed.
        onInvisible();
        super.onPause();
    }

    public void putString(String key, String value) {
        SpApi.getInstance().putString(key, value);
    }

    /** A message dialog; confirming calls the callback's onConfirm when one is given. */
    public void showDialog(String title, String content, ConfirmCallback callback) {
        // requireContext throws when the fragment is not attached; there is no cancel button, and
        // the callback is called only on confirm.
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(content)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (callback != null) callback.onConfirm();
                }).show();
    }
}
