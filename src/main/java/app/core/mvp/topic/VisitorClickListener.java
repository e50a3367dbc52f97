/*
 * Child-click listener for the visitor list: it reads the tapped visitor from the adapter and
 * opens PersonalDetailActivity for that member.
 */
package app.core.mvp.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.bean.LatestVisitorBean;

/** A tap on a visitor's avatar opens that member's profile. */
public class VisitorClickListener implements OnItemChildClickListener {
    private final Activity activity;

    public VisitorClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter's items must be LatestVisitorBean.DatasBean, and the child view ids must be
        // registered on the adapter for this to fire.
        LatestVisitorBean.DatasBean visitor = (LatestVisitorBean.DatasBean) adapter.getItem(position);
        activity.startActivity(new Intent(activity, PersonalDetailActivity.class)
                .putExtra("TARGET_ID", visitor.getMemberId()));
    }
}
