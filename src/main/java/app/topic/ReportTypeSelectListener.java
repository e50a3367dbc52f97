/*
 * Connects the popup list to the chat screen: the chosen index picks the matching label, which
 * ChatCommentActivity.report receives.
 */
package app.topic;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.conversation.ChatCommentActivity;

import java.util.List;

/**
 * The report type chosen from the bottom list: the member is reported with it.
 */
public class ReportTypeSelectListener implements OnSelectListener {
    private final ChatCommentActivity activity;
    private final List<LabelBean.DatasBean> labels;

    public ReportTypeSelectListener(ChatCommentActivity activity, List<LabelBean.DatasBean> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onSelect(int position, String text) {
        // Requires the rows to be shown in the order of labels; the row text is not used.
        activity.report(labels.get(position));
    }
}
