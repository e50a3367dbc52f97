/*
 * View interface for the online mood screen: apply the choice and show the loaded labels.
 */
package app.core.ui.common;

import com.spring.sunflower.bean.LabelBean;

import java.util.List;

import app.base.ResultView;

/** The online mood screen. */
public interface RecordPairTwo extends ResultView {
    void applySelection();

    void showLabels(List<LabelBean.DatasBean> data);
}
