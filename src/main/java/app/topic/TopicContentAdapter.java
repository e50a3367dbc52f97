/*
 * Binds each phrase's content text into the tvContent view of the row layout passed in;
 * BaseQuickAdapter handles the list and its updates.
 */
package app.topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.TalkRepositoryBean;

import java.util.List;

/**
 * The phrases of one topic page.
 */
public class TopicContentAdapter extends BaseQuickAdapter<TalkRepositoryBean.DatasBean.ContentArrayBean, BaseViewHolder> {
    public TopicContentAdapter(int layoutResId, List<TalkRepositoryBean.DatasBean.ContentArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TalkRepositoryBean.DatasBean.ContentArrayBean item) {
        // Only this one view is set each time a row is bound.
        holder.setText(R.id.tvContent, item.getContent());
    }
}
