/*
 * Shows a topic content list, read from the fragment arguments under "content", in a vertical
 * RecyclerView. TopicContentAdapter and TopicContentClickListener share that same list. All setup
 * happens in initView, while loadData and the visibility hooks do nothing.
 */
package app.topic

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lsns.lian.R
import com.spring.sunflower.bean.TalkRepositoryBean
import app.base.BaseFragment

class TopicSubFragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: TopicContentAdapter

    init {
        ArrayList<Any>()
    }

    override fun initView() {
        // If the "content" argument is missing or holds another type, this cast throws and the
        // view is never set up.
        val contentBeans =
            arguments?.getSerializable("content") as MutableList<TalkRepositoryBean.DatasBean.ContentArrayBean>
        recyclerView = mRootView.findViewById(R.id.rvRecyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        adapter = TopicContentAdapter(R.layout.adapter_topic_content, contentBeans)
        recyclerView.adapter = adapter
        adapter.onItemClickListener = TopicContentClickListener(contentBeans)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_topic_sub

    override fun loadData() {}
    override fun onVisible() {}
    override fun onInvisible() {}

    companion object {
        const val defaultPosition = 0
    }
}
