/*
 * Lets the user report the member whose id came as c2c_user_id. On open it requests the report
 * types and stores them in labels. ChatCommentListener is given this screen and handles the
 * tvReport tap. report sends the chosen type's id together with the member id. A tap made before
 * the types arrive finds labels still null.
 */
package com.spring.sunflower.conversation;

import com.lsns.lian.R;
import com.spring.sunflower.bean.LabelBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.base.ResultView;
import app.common.util.toast.ToastUtils;
import app.topic.ChatCommentClickListener;

/**
 * Reports the member of a conversation (extra c2c_user_id): the report types are loaded on open
 * (system-dict/type "reportType"); the report button lists them and the chosen one is sent
 * (member-report).
 */
public class ChatCommentActivity extends BaseActivity {
    /**
     * The dictionary type that is asked for; the report request uses the same text as the key for
     * the chosen type.
     */
    public static final String REPORT_TYPE = "reportType";
    /** The report types; null until they are loaded. */
    public List<LabelBean.DatasBean> labels;
    public List<String> labelNames = new ArrayList<>();
    private String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_comment;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<ResultView>(this);
    }

    @Override
    public void initView() {
        titleView.setText("举报");
        // This may be null when the extra is missing, and it is sent as memberId as it stands.
        memberId = getIntent().getStringExtra("c2c_user_id");
        presenter.subscribe(presenter.apiService.getDictByType(REPORT_TYPE), new ResponseCallback(this) {
            @Override
            public void onSuccess(Object bean) {
                // Only success is handled here; on a failure labels stays null.
                labels = ((LabelBean) bean).getDatas();
            }
        });
        findViewById(R.id.tvReport).setOnClickListener(new ChatCommentClickListener(this));
    }

    /** Reports the member with the given type. */
    public void report(LabelBean.DatasBean type) {
        // Sends type.getId() as reportType. A success shows a toast and the screen stays open; a
        // failure shows the server's message.
        presenter.subscribe(presenter.apiService.reportMember(MapUtil.hashMapOf("memberId", memberId, "reportType", type.getId())),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtils.show("举报成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
