/*
 * Builds the list of all photo paths from the activity's photo beans at each click, so photos
 * loaded later are included, and opens the viewer on that list.
 */
package app.ui.core.anchor;

import android.view.View;

import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.bean.AnchorDetailBean;

import java.util.ArrayList;
import java.util.List;

/** The "查看更多" photo tile: opens the viewer over all the member's photos, at that tile. */
public class PhotoMoreClickListener implements View.OnClickListener {
    private final PersonalDetailActivity activity;

    public PhotoMoreClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> all = new ArrayList<>();
        for (AnchorDetailBean.DatasBean.PhotoVOListBean photo : activity.getPhotoVOList()) {
            all.add(photo.getPhotoPath());
        }
        // Page 4 is the fifth path of that list.
        PhotoOpenClickListener.openViewer(activity, all, 4);
    }
}
