/*
 * Implemented by a screen that is given labels to show, then told the result of a profile submit,
 * with the server's data on success.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.UserInfoUpdateBean;

import java.util.List;

import app.base.ResultView;

public interface VoiceSignView extends ResultView {
    void showLabels(List<LabelBean.DatasBean> data);

    void onSubmitSuccess(UserInfoUpdateBean.DatasBean result);

    void onSubmitFailed();
}
