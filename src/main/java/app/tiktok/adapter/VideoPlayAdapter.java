/*
 * Binds a list of video items to full-page RecyclerView rows and manages their background
 * preloading. On bind, each row loads its first-frame thumbnail and, unless the video is already
 * preloaded, files a PreloadTask under its video path in the shared PreloadManager. The task is
 * submitted to the manager's executor only while the manager's startPreload flag is set. On
 * detach, the row's task is cancelled if it has started and removed from the map in every case, so
 * a later bind can queue it again.
 */
package app.tiktok.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.spring.sunflower.bean.VideoPlayBean;
import com.spring.sunflower.video.LoadingView;
import com.spring.sunflower.video.TikTokView;

import java.util.List;

import com.bumptech.glide.Glide;
import app.main.tiktok.util.cache.PreloadManager;
import app.main.tiktok.util.cache.PreloadTask;

import xyz.doikki.videoplayer.util.L;

public class VideoPlayAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, so edits the caller makes to this list are what getItemCount
     * and the position lookups see.
     */
    public List<VideoPlayBean.DatasBean> videoList;
    public Context context;


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TikTokView tikTokView;
        public LoadingView loadingView;
        /**
         * Set on each bind so that detach, which gets no position argument, can find the same bean
         * and therefore the same preload key.
         */
        public int position;
        public FrameLayout container;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            container = itemView.findViewById(R.id.flContainer);
            loadingView = itemView.findViewById(R.id.loadView);
            // Stores the holder on its root view so code that has only the item view can get the
            // holder back.
            itemView.setTag(this);
        }
    }

    public VideoPlayAdapter(Context context, List<VideoPlayBean.DatasBean> datas) {
        this.videoList = datas;
        this.context = context;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        super.onViewDetachedFromWindow(viewHolder);
        VideoPlayBean.DatasBean videoBean = videoList.get(viewHolder.position);
        PreloadManager preloadManager = PreloadManager.getInstance(viewHolder.itemView.getContext());
        String videoPath = videoBean.getVideoPath();
        // Cancel the pending preload of the detached item
        PreloadTask task = preloadManager.preloadTasks.get(videoPath);
        if (task != null) {
            // A started task is only flagged as cancelled rather than stopped directly; a task
            // that never ran is simply dropped from the map.
            if (task.executed) {
                task.canceled = true;
            }
            preloadManager.preloadTasks.remove(videoPath);
        }
        viewHolder.loadingView.setTimePeriod(100);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Log.d("TikTokAdapter", "onCreateViewHolder: ");
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_video_play, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        Log.d("TikTokAdapter", "onBindViewHolder: " + position);
        VideoPlayBean.DatasBean videoBean = videoList.get(position);
        // The placeholder drawable shows until Glide finishes loading the first-frame image.
        Glide.with(context).load(videoBean.getVideoFirstPhotoUrl()).placeholder(R.drawable.ic_bg_video_play).into(viewHolder.thumb);
        viewHolder.position = position;
        PreloadManager preloadManager = PreloadManager.getInstance(viewHolder.itemView.getContext());
        String videoPath = videoBean.getVideoPath();
        // Queue a preload task for this video unless it is already preloaded
        if (!preloadManager.isPreloaded(videoPath)) {
            PreloadTask task = new PreloadTask();
            task.rawUrl = videoPath;
            task.position = position;
            task.cacheServer = preloadManager.cacheServer;
            L.i("addPreloadTask: " + position);
            // Keyed by video path, so a second bind of the same path replaces the earlier entry.
            preloadManager.preloadTasks.put(videoPath, task);
            // While startPreload is false the task only waits in the map; the executed flag keeps
            // one task from being submitted twice.
            if (preloadManager.startPreload) {
                if (!task.executed) {
                    task.executed = true;
                    preloadManager.executorService.submit(task);
                }
            }
        }
    }

}
