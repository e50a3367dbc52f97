/*
 * Shows the real-person check state of the member stored as USERID. It requests the profile with
 * that id as targetId, or "" when the preference is absent, and writes the state text when the
 * answer comes.
 */
package com.spring.sunflower.userinfo;

import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.bean.AnchorDetailBean;
import com.toolkit.util.collection.MapUtil;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;

/** The member's real-name state, in its plainest form: "认证成功" when the profile says so. */
public class AuthRealActivity extends BaseActivity {
    public TextView stateView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_real;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("真人认证");
        stateView = findViewById(R.id.tvAuthState);
        presenter.subscribe(presenter.apiService.getAnchorDetail(MapUtil.hashMapOf("targetId", getPreference("USERID", ""))),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        // Comparing from the literal means a null authenticate shows 未认证 instead
                        // of throwing. Any value other than "1", such as "0", also shows 未认证.
                        stateView.setText("1".equals(((AnchorDetailBean) bean).getDatas().getAuthenticate()) ? "认证成功" : "未认证");
                    }
                });
    }
}
