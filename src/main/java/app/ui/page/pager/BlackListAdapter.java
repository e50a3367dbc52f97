/*
 * Binds each blocked member to a row whose layout the caller chooses; it sets only the nickname
 * text.
 */
package app.ui.page.pager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.BlackListBean;

import java.util.List;

/** Rows of blocked members: the nickname and the btnChat that removes the block. */
public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.DatasBean, BaseViewHolder> {
    public BlackListAdapter(int layoutResId, List<BlackListBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackListBean.DatasBean item) {
        // The layout passed in must contain a tvNickname view.
        holder.setText(R.id.tvNickname, item.getNickname());
    }
}
