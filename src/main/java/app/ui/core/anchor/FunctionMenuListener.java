/*
 * Turns the menu taps into presenter requests, reading the target id and the current follow and
 * block states from the activity at tap time. A report tap only requests the labels, which reach
 * the view through onLabelsLoaded.
 */
package app.ui.core.anchor;

import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.widget.CustomBubbleAttachPopup;

/** The profile's "more" menu: follow or unfollow, block or unblock, report (its types first). */
public class FunctionMenuListener implements CustomBubbleAttachPopup.OnMenuClickListener {
    private final PersonalDetailActivity activity;

    public FunctionMenuListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    private PersonalDetailPresenter presenter() {
        // The activity's presenter must be a PersonalDetailPresenter.
        return (PersonalDetailPresenter) activity.presenter;
    }

    @Override
    public void onFollow() {
        presenter().toggleFollow(activity.getTargetId(), activity.isFollowed());
    }

    @Override
    public void onBlock() {
        if (activity.isBlocked()) {
            presenter().unblock(activity.getTargetId());
        } else {
            presenter().block(activity.getTargetId());
        }
    }

    @Override
    public void onReport() {
        presenter().requestLabels();
    }
}
