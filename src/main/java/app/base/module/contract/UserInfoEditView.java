/*
 * Callbacks that the profile editor's presenter and its response callbacks use to hand the screen
 * loaded details, save results, dictionary labels, storage credentials, and the start and end of
 * uploads.
 */
package app.base.module.contract;

import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.STSCertBean;
import com.spring.sunflower.bean.UserInfoUpdateBean;

import java.util.List;

import app.base.ResultView;

/** What the profile editor's presenter reports back. */
public interface UserInfoEditView extends ResultView {
    void showAnchorDetail(AnchorDetailBean.DatasBean data);

    /**
     * InfoUpdateCallback calls this only for avatar saves, so isAvatar arrives as true.
     */
    void onSaveSuccess(UserInfoUpdateBean.DatasBean data, boolean isAvatar);

    void onSaveSuccessSimple(UserInfoUpdateBean.DatasBean data);

    void onSaveFailed();

    void onOptionsLoaded(List<LabelBean.DatasBean> options, String type);

    void onStsCertLoaded(STSCertBean.DatasBean data);

    void onUploadStart(boolean head);

    void onUploadEnd(boolean head);
}
