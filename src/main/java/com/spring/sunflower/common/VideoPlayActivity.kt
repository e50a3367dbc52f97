/*
 * Hosts a vertically paging video list in which one shared player is moved into whichever page is
 * showing. initView builds the list and player, then asks the presenter for page 1. onVideosLoaded
 * fills the adapter, and a scroll listener requests later pages. The pager's onPlayStarted,
 * onPageSelected and onPageRelease callbacks drive startPlay and release. The lifecycle methods
 * pause, resume and release the same player.
 */
package com.spring.sunflower.common

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.base.BaseActivity
import app.base.BasePresenter
import app.main.tiktok.util.cache.PreloadManager
import app.ui.page.listener.OnPageChangeListener
import app.ui.page.pager.VideoListCallback
import app.ui.page.pager.VideoPresenter
import app.tiktok.adapter.VideoPlayAdapter
import app.toggle.PageScrollListener
import app.toggle.VideoController

import com.lsns.lian.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.spring.sunflower.bean.VideoPlayBean
import com.spring.sunflower.video.ViewPagerLayoutManager

import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

/**
 * 视频列表播放页
 */
class VideoPlayActivity : BaseActivity(), VideoListCallback, OnPageChangeListener {

    var videoList = mutableListOf<VideoPlayBean.DatasBean>()
    /**
     * Index of the page the player was last put on; it starts as initialIndex so selecting the
     * opening page does not restart it.
     */
    var currentPosition = 0
    var controller: VideoController? = null
    var refreshLayout: SmartRefreshLayout? = null
    var adapter: VideoPlayAdapter? = null
    var videoView: VideoView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Page number of the latest request; onVideosLoaded reads it to choose between replacing and
     * appending.
     */
    var pageCounter = 1
    var initialIndex=0
    override fun createPresenter(): BasePresenter<*>? {
        return VideoPresenter(this)
    }

    override fun initView() {
        // Requires an otherId extra as well, because both loadVideos calls use otherId!! and throw
        // without it.
        initialIndex = intent.getIntExtra("currentIndex", 0) // 从Intent获取初始索引
        currentPosition = initialIndex
        val otherId = intent.getStringExtra("otherId")
        //初始化控件
        recyclerView = findViewById<RecyclerView>(R.id.rvRecyclerView)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        adapter = VideoPlayAdapter(this, videoList)
        val viewPagerLayoutManager = ViewPagerLayoutManager(this, RecyclerView.VERTICAL)
        recyclerView!!.layoutManager = viewPagerLayoutManager
        // This activity receives the layout manager's page events, so page changes reach
        // onPageSelected and onPageRelease.
        viewPagerLayoutManager.mOnViewPagerListener = this
        recyclerView!!.adapter = adapter

        // 分页加载监听
        recyclerView!!.addOnScrollListener(object : PageScrollListener(viewPagerLayoutManager) {
            override fun onLoadMore(position: Int) {
                (presenter as VideoPresenter).loadVideos(otherId!!, (++pageCounter).toString())
            }
        })

        //这里只给播放器类
        videoView = VideoView(this)
        //这里只给控制器类
        controller = VideoController(this)
        videoView?.let {
            it.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
            it.setLooping(true)
            // One player and one controller serve every page; startPlay reattaches them instead of
            // creating new ones.
            it.setVideoController(controller!!)
        }
        // 配置刷新布局
        refreshLayout!!.setEnableRefresh(false)
        refreshLayout!!.setEnableLoadMore(false)
        (presenter as VideoPresenter).loadVideos(
            otherId!!, pageCounter.toString()
        )
    }

    /**
     * 前期准备工作
     */
    override fun initBeforeCreate() {
        //设置竖屏全屏播放
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 获取页面布局id
     * @return
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun onVideosLoaded(videos: MutableList<VideoPlayBean.DatasBean>?) {

        // 反转返回的列表
        videos!!.reverse()

        // 首次加载时初始化适配器和滚动位置
        if (pageCounter == 1) {
            adapter!!.videoList.clear()
            adapter!!.videoList.addAll(videos)
            adapter!!.notifyDataSetChanged()
            // Only the first page jumps to the index the caller passed in; later pages keep the
            // current scroll.
            recyclerView!!.scrollToPosition(initialIndex) // 定位到初始位置
        } else {
            adapter!!.videoList.addAll(videos)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onPageSelected(position: Int, isBottom: Boolean) {
        log("onPageSelected position=$position")
        // A repeat selection of the playing page, such as 0 after 0, is ignored so playback is not
        // restarted.
        if (currentPosition == position) {
            return
        }
        startPlay(position)
    }

    // 播放初始位置的视频
    override fun onPlayStarted() {
        log("play=$initialIndex")
        startPlay(initialIndex)
    }

    override fun onPageRelease(isNext: Boolean, position: Int) {
        log("onPageRelease position=$position")
        // Releases only when the page leaving the screen is the one holding the player, not when a
        // neighbour is recycled.
        if (currentPosition==position){
            videoView!!.release()
        }
    }

    /**
     * Plays item index in its attached page: it stops the player and moves it into that page's
     * container, then starts it. It does nothing if that page is not attached.
     */
    fun startPlay(index: Int) {
        // The attached page whose position is index is the one to play; none attached, none played.
        val itemView = (0 until recyclerView!!.childCount).map { recyclerView!!.getChildAt(it) }.firstOrNull { (it.tag as VideoPlayAdapter.VideoViewHolder).position == index } ?: return
        val viewHolder = itemView.tag as VideoPlayAdapter.VideoViewHolder
        // 释放之前的播放内容
        videoView!!.release()
        // 从之前的父布局中移除
        (videoView?.parent as? FrameLayout)?.removeView(videoView)
        val videoPlayBean = videoList[index]
        // 已预加载的视频改用缓存地址播放
        val preloadManager = PreloadManager.getInstance(this)
        var playUrl = videoPlayBean.videoPath
        val preloadTask = preloadManager.preloadTasks[playUrl]
        // A preload still running for this URL is marked canceled so it stops competing with
        // playback.
        if (preloadTask != null && preloadTask.executed) {
            preloadTask.canceled = true
        }
        // A finished preload is played through the cache server's proxy URL instead of the
        // original path.
        if (preloadManager.isPreloaded(playUrl)) {
            playUrl = preloadManager.cacheServer.getProxyUrl(playUrl)
        }
        L.i("startPlay: position: $index  url: $playUrl")
        videoView!!.setUrl(playUrl)
        controller!!.addControlComponent(viewHolder.tikTokView, true)
        // Index 0 places the player beneath the page's other children, so its overlays stay
        // visible.
        viewHolder.container.addView(videoView, 0) // 添加到容器中
        viewHolder.loadingView.visibility = View.GONE // 隐藏加载视图
        videoView!!.start() // 开始播放视频
        // Updated last, so a return taken above leaves the previous position in place.
        currentPosition = index
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView!!.release()
    }

    override fun onPause() {
        super.onPause()
        videoView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView!!.resume()
    }
}
