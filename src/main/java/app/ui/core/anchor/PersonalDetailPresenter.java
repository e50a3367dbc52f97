/*
 * Sends each profile request through BasePresenter.subscribe and routes the answer back through
 * PersonalDetailView. Most requests use ViewCallback, which checks view for null when the answer
 * arrives, hands the bean to that request's done method, and turns any failure into
 * onRequestFailed. Block, unblock and the video call override failure with their own handling, and
 * report skips ViewCallback to answer with toasts only. Follow and block states are not stored
 * here; callers pass the current ones in.
 */
package app.ui.core.anchor;

import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.BlackHasBean;
import com.spring.sunflower.bean.CommonBean;
import com.spring.sunflower.bean.LabelBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * A member's profile: the detail, the follow and block states and their changes, the report and
 * the call.
 */
public class PersonalDetailPresenter extends BasePresenter<PersonalDetailView> {
    /**
     * Label category that requestLabels asks for; the same text is the key under which report
     * sends the chosen label id.
     */
    public static final String REPORT_TYPE = "reportType";

    public PersonalDetailPresenter(PersonalDetailView view) {
        super(view);
    }

    /** A callback that hands the bean to the view only while the view is there. */
    private abstract class ViewCallback extends ResponseCallback {
        /**
         * Hands ResponseCallback the view as it is when the callback is created, not when the
         * answer arrives.
         */
        ViewCallback() {
            super(PersonalDetailPresenter.this.view);
        }

        @Override
        public void onSuccess(Object bean) {
            // The view can become null between subscribe and the answer; done is then skipped, so
            // each done can use view without its own check.
            if (PersonalDetailPresenter.this.view != null) {
                done(bean);
            }
        }

        abstract void done(Object bean);

        @Override
        public void onFailure(int code, String msg) {
            // The one failure path for requests that do not override this.
            if (PersonalDetailPresenter.this.view != null) {
                PersonalDetailPresenter.this.view.onRequestFailed();
            }
        }
    }

    public void requestDetail(String targetId) {
        subscribe(HeaderInterceptor.instance.getAnchorDetail(targetId), new ViewCallback() {
            void done(Object bean) {
                // Casts the answer to AnchorDetailBean and passes only its datas on.
                PersonalDetailPresenter.this.view.onDetailLoaded(((AnchorDetailBean) bean).getDatas());
            }
        });
    }

    public void requestFollow(String targetId, String type) {
        subscribe(apiService.checkFavorite(MapUtil.hashMapOf("anchorId", targetId, "type", type)), new ViewCallback() {
            void done(Object bean) {
                // Only a datas of "1" means followed; any other value, including null, gives
                // false.
                PersonalDetailPresenter.this.view.onFollowStateLoaded("1".equals(((CommonBean) bean).getDatas()));
            }
        });
    }

    /** The member's photos as the server pages them; the tiles themselves come with the detail. */
    public void requestPhoto(String targetId, String userId) {
        subscribe(apiService.queryPhotos(MapUtil.hashMapOf("memberId", targetId, "operatorId", userId, "pageIndex", "1")),
                new ViewCallback() {
                    void done(Object bean) {
                    }
                });
    }

    public void requestBlock(String targetId) {
        subscribe(HeaderInterceptor.instance.getBlackStatus(targetId), new ViewCallback() {
            void done(Object bean) {
                // Same rule as the follow state: datas "1" means blocked.
                PersonalDetailPresenter.this.view.onBlockStateLoaded("1".equals(((BlackHasBean) bean).getDatas()));
            }
        });
    }

    public void requestVideoCall(String userId, String targetId) {
        subscribe(HeaderInterceptor.instance.applyLiveChat(userId, targetId), new ViewCallback() {
            void done(Object bean) {
                PersonalDetailPresenter.this.view.onVideoCallStart();
            }

            // Replaces ViewCallback's failure handling, so onRequestFailed is not called and the
            // toast shows even with no view.
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** Follows, or unfollows when followed; either way the screen flips its state (onFollowToggled). */
    public void toggleFollow(String targetId, boolean followed) {
        // Sends the opposite of the current state: followed true sends "0" to unfollow, false
        // sends "1". The new state is not read back; the view only flips.
        subscribe(HeaderInterceptor.instance.operateAnchor(targetId, followed ? "0" : "1"), new ViewCallback() {
            void done(Object bean) {
                PersonalDetailPresenter.this.view.onFollowToggled();
            }
        });
    }

    public void block(String targetId) {
        subscribe(HeaderInterceptor.instance.blackMember(targetId), new ViewCallback() {
            void done(Object bean) {
                PersonalDetailPresenter.this.view.onBlockSuccess();
            }

            // Block failure goes to onBlockFailed instead of onRequestFailed, still only while a
            // view exists.
            @Override
            public void onFailure(int code, String msg) {
                if (PersonalDetailPresenter.this.view != null) {
                    PersonalDetailPresenter.this.view.onBlockFailed();
                }
            }
        });
    }

    /** Unblocks: onUnblockSuccess says so, onUnblockFailed that it failed. */
    public void unblock(String targetId) {
        subscribe(apiService.removeBlacklist(targetId), new ViewCallback() {
            void done(Object bean) {
                PersonalDetailPresenter.this.view.onUnblockSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PersonalDetailPresenter.this.view != null) {
                    PersonalDetailPresenter.this.view.onUnblockFailed();
                }
            }
        });
    }

    public void requestLabels() {
        subscribe(HeaderInterceptor.instance.getLabels(REPORT_TYPE), new ViewCallback() {
            void done(Object bean) {
                LabelBean labels = (LabelBean) bean;
                // A missing list becomes an empty one, so onLabelsLoaded never gets null from
                // here.
                PersonalDetailPresenter.this.view.onLabelsLoaded(labels.getDatas() == null ? new ArrayList<>() : labels.getDatas());
            }
        });
    }

    public void report(String targetId, String reportType) {
        // A plain ResponseCallback rather than ViewCallback: neither outcome touches the view,
        // only toasts.
        subscribe(apiService.reportMember(MapUtil.hashMapOf("memberId", targetId, "reportType", reportType)),
                new ResponseCallback(view) {
                    @Override
                    public void onSuccess(Object bean) {
                        // A fixed text; the bean is not read.
                        ToastUtils.show("举报成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
