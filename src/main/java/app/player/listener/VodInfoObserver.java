package app.player.listener;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.DownloadSelectFragment;
import com.welvovel.base.bean.VodBean;
import com.zalvora.video.R;

public final class VodInfoObserver implements Observer<VodBean> {
    public final DownloadSelectFragment fragment;

    @Override
    public final void onChanged(VodBean bean) {
        // vodId is later combined with the episode index to build download keys. The remarks are
        // shown in tv_vod_remarks.
        fragment.vodId = bean.getVod_id();
        fragment.vodName = bean.getVod_name();
        fragment.picUrl = bean.getVod_pic();
        View view = fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_vod_remarks))).setText(bean.getVod_remarks());
    }

    public VodInfoObserver(DownloadSelectFragment fragment) {
        this.fragment = fragment;
    }
}
