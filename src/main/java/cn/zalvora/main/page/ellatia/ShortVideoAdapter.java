/*
 * Episode list with one row per entry of urls. Every row shows the shared title and cover, an
 * episode label and a VideoView. onBindViewHolder attaches a play-state listener, a tap-to-play
 * listener and a detail-button listener, each given this adapter, the holder and the position.
 * title, coverUrl and urls are public fields filled from outside. getItemCount follows urls, so
 * the list shows nothing until urls holds entries and the adapter is notified.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvovel.base.bean.ShortVodPlayListDTO;

import app.ellatia.listener.PlayStateChangeListener;
import app.ellatia.listener.ShortVideoActivityHolder;
import app.ellatia.listener.ShortVideoDetailClickListener;
import app.ellatia.listener.ShortVideoPlayClickListener;
import app.ellatia.listener.ShortVideoActivityHolderB;

import app.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class ShortVideoAdapter extends RecyclerView.Adapter {
    /**
     * Both start null. No code in this class assigns or reads them.
     */
    public ShortVideoActivityHolder clickListener = null;
    public ShortVideoActivityHolderB playListener = null;

    public class VideoHolder extends RecyclerView.ViewHolder {
        public VideoView videoView;
        public TextView episodeText, titleText;
        public ImageView coverImage, openButton;

        public VideoHolder(View itemView) {
            super(itemView);
            videoView = (VideoView) itemView.findViewById(R.id.video_view);
            episodeText = (TextView) itemView.findViewById(R.id.tv_shortvideo_js);
            titleText = (TextView) itemView.findViewById(R.id.tv_shortvideo_name);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_shortvideo_img);
            openButton = (ImageView) itemView.findViewById(R.id.iv_shortvideo_open);
        }
    }

    public Context context;
    /**
     * The same title and cover are bound to every row; only the episode label changes with
     * position.
     */
    public String title;
    public String coverUrl;
    public List<ShortVodPlayListDTO.UrlsDTO> urls = new ArrayList<>();

    public ShortVideoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);

    }

    public VideoHolder createHolder(ViewGroup parent) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the view itself.
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_shortvideo, parent, false));
    }

    //数组长度
    @Override
    public int getItemCount() {
        return urls.size();
    }

    //数据绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VideoHolder instances.
        VideoHolder videoHolder = (VideoHolder) holder;

        videoHolder.titleText.setText(title);
        // RESOURCE caches the decoded cover on disk rather than the original download.
        Glide.with(context).load(coverUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(videoHolder.coverImage);
        // For an entry with nid 3, the label reads 第3集.
        videoHolder.episodeText.setText(StringHelper.builderOf("第").append(urls.get(position).getNid()).append("集").toString());
        // All three listeners are created anew on each bind. A reused holder therefore carries the
        // current position, not the one from its previous binding.
        videoHolder.videoView.setOnStateChangeListener(new PlayStateChangeListener(this, videoHolder, position));
        videoHolder.videoView.setOnClickListener(new ShortVideoPlayClickListener(this, position, videoHolder));
        videoHolder.openButton.setOnClickListener(new ShortVideoDetailClickListener(this, position, videoHolder));
    }

}
