/*
 * Holds one observable VideoAllBean value for observers; nothing in this class sets it.
 */
package cn.zalvora.main.page.videos;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.VideoAllBean;
import com.welvovel.base.ui.BaseViewModel;

public final class VideoAllViewModel extends BaseViewModel {
    public MutableLiveData<VideoAllBean> videoLiveData = new MutableLiveData<>();
}
