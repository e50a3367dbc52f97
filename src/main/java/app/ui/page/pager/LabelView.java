/*
 * Implemented by the label step's screen: callbacks hand it labels, report failures with the
 * server's code and message, and ask it for location permission.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.LabelBean;

import java.util.List;

import app.base.ResultView;

/** The label step's screen, as its presenter and callbacks answer it. */
public interface LabelView extends ResultView {
    void pickRandomLabels(List<LabelBean.DatasBean> list);

    void onFailure(int errorCode, String errorMsg);

    void requestLocationPermission();
}
