/*
 * Maps the chosen row to its label and sends that label's id as reportType, with the activity's
 * target id, through the presenter's report request.
 */
package app.ui.core.anchor;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.bean.LabelBean;

import java.util.List;

/** Reports the member with the report type chosen from the list. */
public class LabelSelectListener implements OnSelectListener {
    private final PersonalDetailActivity activity;
    private final List<LabelBean.DatasBean> labels;

    public LabelSelectListener(PersonalDetailActivity activity, List<LabelBean.DatasBean> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    /**
     * Row order must match labels, and the presenter must be a PersonalDetailPresenter; the row
     * text is not read.
     */
    @Override
    public void onSelect(int position, String text) {
        ((PersonalDetailPresenter) activity.presenter).report(activity.getTargetId(), labels.get(position).getId());
    }
}
