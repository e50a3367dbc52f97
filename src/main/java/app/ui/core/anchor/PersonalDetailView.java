/*
 * Each presenter request ends in one of these methods. onRequestFailed is the shared failure path,
 * while block and unblock have their own failure methods.
 */
package app.ui.core.anchor;

import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.AnchorGiftReceivedBean;
import com.spring.sunflower.bean.LabelBean;

import java.util.List;

import app.base.ResultView;

/**
 * What PersonalDetailPresenter reports back to the profile.
 */
public interface PersonalDetailView extends ResultView {
    void onDetailLoaded(AnchorDetailBean.DatasBean data);

    void onLabelsLoaded(List<LabelBean.DatasBean> data);

    void onGiftsLoaded(List<AnchorGiftReceivedBean.DatasBean> list);

    /**
     * True only when the server answered "1"; onBlockStateLoaded follows the same rule.
     */
    void onFollowStateLoaded(boolean isFollow);

    void onBlockStateLoaded(boolean isBlock);

    void onBlockSuccess();

    void onBlockFailed();

    void onUnblockSuccess();

    void onAccostSuccess();

    void onUnblockFailed();

    void onFollowToggled();

    void onVideoCallStart();

    void onRequestFailed();
}
