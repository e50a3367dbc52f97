/*
 * initView finds the pager and the tab strip, then requests the talk repository. On success,
 * showTopics adds one tab per group and installs a pager adapter over the same list, so tab i and
 * page i show the same group. A failed request only shows a toast and leaves the panel empty.
 */
package app.ui.page.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lsns.lian.R;
import com.spring.sunflower.bean.TalkRepositoryBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.base.ResultView;
import app.common.util.toast.ToastUtils;
import app.topic.TopicSubFragment;

/**
 * The chat input's topic panel: the talk repository (im/talkRepository), one page of phrases
 * (TopicSubFragment) per group, whose titles above switch the pages.
 */
public class CacheControl extends BaseFragment {
    public ViewPager viewPager;
    private LinearLayout tabs;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public BasePresenter createPresenter() {
        // A bare presenter is enough, because only its apiService and subscribe are used here.
        return new BasePresenter<ResultView>(this);
    }

    @Override
    public void initView() {
        viewPager = mRootView.findViewById(R.id.viewPager);
        tabs = mRootView.findViewById(R.id.llTabs);
        // Both views must be found before this request, since showTopics uses them when the answer
        // arrives.
        presenter.subscribe(presenter.apiService.getTalkRepository(), new ResponseCallback(this) {
            @Override
            public void onSuccess(Object bean) {
                showTopics(((TalkRepositoryBean) bean).getDatas());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * For example, three groups give three tabs that pass indexes 0, 1 and 2 to
     * PagerClickListener, and a pager of three pages in the same order.
     */
    private void showTopics(List<TalkRepositoryBean.DatasBean> groups) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < groups.size(); i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.adapter_topic_tab, tabs, false);
            tab.setText(groups.get(i).getTitle());
            tab.setOnClickListener(new PagerClickListener(this, i));
            tabs.addView(tab);
        }
        // With this behaviour only the page on screen is resumed; the neighbouring pages the pager
        // keeps stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return groups.size();
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the page's fragment does not exist
                // yet, so each group's phrases are packed once.
                TopicSubFragment page = new TopicSubFragment();
                Bundle arguments = new Bundle();
                // The phrases are copied into an ArrayList, which is Serializable, before they go
                // into the bundle.
                arguments.putSerializable("content", new ArrayList<>(groups.get(position).getContentArray()));
                page.setArguments(arguments);
                return page;
            }
        });
    }
}
