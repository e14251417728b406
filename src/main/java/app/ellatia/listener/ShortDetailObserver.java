/*
 * Turns an encoded detail response into the activity's series data. It decodes the payload into a
 * ShortVideoBean and stores it on the activity. The first play list becomes both the model's
 * playList and the activity's episodes, and the current episode is marked. It then fills the
 * adapter, scrolls to that episode and posts the progress updater; a null bean shows a failure
 * toast instead.
 */
package app.ellatia.listener;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.ellatia.ShortVideoActivity;
import cn.zalvora.main.page.ellatia.ShortVideoAdapter;
import cn.zalvora.main.page.ellatia.ShortVideoModel;

import com.google.android.exoplayer2.util.Log;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.ShortDetailBean;
import com.welvovel.base.bean.ShortVideoBean;
import com.welvovel.base.bean.ShortVodPlayListDTO;
import com.wc.mycode.JniUtils;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ShortDetailObserver implements Observer {
    public final ShortVideoActivity activity;
    public final ShortVideoModel model;
    public ShortDetailObserver(ShortVideoActivity videoActivity, ShortVideoModel videoModel){
        this.activity=videoActivity;
        this.model=videoModel;
    }
    @Override
    public final void onChanged(Object t) {
        ShortVideoActivity videoActivity =this.activity;
        ShortVideoModel videoModel=this.model;
        // A null value throws on the first getter below, before any null check runs.
        ShortDetailBean it = (ShortDetailBean)t;
        int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        Intrinsics.checkNotNullParameter(videoModel, "$this_apply");
        // random 与 data 经 Base64 解码后交给 JniUtils 处理，结果按 UTF-8 解析为 JSON
        byte[] bytes=JniUtils.INSTANCE.encryptData((Context) BaseApp.getInstance(), Base64.decode(it.getRandom(), Base64.NO_WRAP), Base64.decode(it.getData(), Base64.NO_WRAP));
        Charset charset= Charsets.UTF_8;
        // A body that parses to null leaves shortVideoBean null, which sends control to the
        // failure toast below.
        ShortVideoBean video_temp=com.blankj.utilcode.util.GsonUtils.fromJson(new String(bytes,charset),ShortVideoBean.class);
        videoActivity.shortVideoBean = video_temp;
        if (videoActivity.shortVideoBean != null) {
        // Only the first play list is used, and an empty vod_play_list throws here.
        videoModel.playList = (ShortVodPlayListDTO)videoActivity.shortVideoBean.getVod_play_list().get(0);
        videoActivity.episodes = ((ShortVodPlayListDTO)videoActivity.shortVideoBean.getVod_play_list().get(0)).getUrls();
        ((TextView)videoActivity.findViewById(R.id.tv_shortvideo_jj)).setText(videoActivity.shortVideoBean.getVod_name() + "·共" + ((ShortVodPlayListDTO)videoActivity.shortVideoBean.getVod_play_list().get(0)).getUrl_count() + "集");
        Iterator iterator = videoActivity.episodes.iterator();
        // 没有与当前 nid 匹配的集时默认选中第一集
        boolean noMatch =true;
        // index counts positions as the iterator walks, so position matches the element just
        // returned.
        int index = 0;
        while (true){
            if (iterator.hasNext()){
                Object item = iterator.next();
                int position = index++;
                // A negative position means the int counter wrapped, which the Kotlin helper
                // reports as an index overflow.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                    ShortVodPlayListDTO.UrlsDTO urlsDTO = (ShortVodPlayListDTO.UrlsDTO)item;
                // Every episode whose nid equals the series nid is flagged js and xz; if several
                // match, currentIndex ends at the last one.
                if (videoActivity.episodes.get(position).getNid() == videoActivity.shortVideoBean.getNid()) {
                    videoActivity.episodes.get(position).setJs(true);
                    videoActivity.episodes.get(position).setXz(true);
                    videoActivity.currentIndex = position;
                    noMatch = false;
                }
            }else{
                break;
            }
        }
        // With no match and a non-empty list, only episode 0 is marked xz, and currentIndex keeps
        // the value it already had.
        if (noMatch && videoActivity.episodes.size() > 0){
            videoActivity.episodes.get(0).setXz(true);
        }
        }


        String message;
        if ((ShortVideoBean)videoActivity.shortVideoBean != null)
        {
            // A null adapter skips only the list update. The scroll to currentIndex (the matched
            // episode, or its earlier value when none matched) and the progress updater still run.
            if (videoActivity.adapter != null)
            {
                ShortVideoAdapter adapter = videoActivity.adapter;
                List videos = ((ShortVideoActivity)videoActivity).episodes;
                String title = videoActivity.shortVideoBean.getVod_name();
                String coverUrl = videoActivity.shortVideoBean.getVod_pic();
                adapter.title = title;
                adapter.coverUrl = coverUrl;
                // The episodes are appended to the urls the adapter already holds, not swapped in
                // for them.
                adapter.urls.addAll(videos);
                adapter.notifyDataSetChanged();
            }

            ((RecyclerView)videoActivity.findViewById(R.id.rv_shortvideo)).scrollToPosition(videoActivity.currentIndex);
            List episodes = videoActivity.episodes;
            if (episodes.size() > 0) {
                Log.e("数据格式observe", String.valueOf(((ShortVodPlayListDTO.UrlsDTO)episodes.get(episodes.size() - 1)).getNid()));
            }
            Handler handler=videoActivity.handler;
            Runnable runnable=videoActivity.progressUpdater;
            // The progress updater is posted to the activity's handler only after the bean,
            // episodes and list are in place.
            handler.post(runnable);
        }else {
            message="数据获取失败!";
            Intrinsics.checkNotNullParameter(message, "message");
            // On this path the only activity state changed is shortVideoBean, which is now null.
            Toast.makeText((Context)BaseApp.getInstance(), (CharSequence)message, Toast.LENGTH_SHORT).show();
        }

    }
}
