/*
 * Copies the tapped phrase into the chat EditText that EmotionInputHolder keeps for the tapped
 * view's activity, then moves the cursor to its end.
 */
package app.topic;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.spring.sunflower.bean.TalkRepositoryBean;

import java.util.List;

import app.ui.core.emotion.EmotionInputHolder;

/**
 * A tapped phrase goes into the chat input, ready to send.
 */
public class TopicContentClickListener implements OnItemClickListener {
    private final List<TalkRepositoryBean.DatasBean.ContentArrayBean> contents;

    public TopicContentClickListener(List<TalkRepositoryBean.DatasBean.ContentArrayBean> contents) {
        this.contents = contents;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The view's context must be that Activity, and its holder's editText must already be set.
        EditText input = EmotionInputHolder.of((Activity) view.getContext()).editText;
        String content = contents.get(position).getContent();
        input.setText(content);
        // A 5-character phrase gets selection 5, after the last character.
        input.setSelection(content.length());
    }
}
