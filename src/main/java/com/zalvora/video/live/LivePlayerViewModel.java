/*
 * Holds the live item, the index of its current URL, and LiveData for the title, URL and play
 * state that LivePlayerActivity writes and observes; playState starts at 0.
 */
package com.zalvora.video.live;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.LiveItemBean;
import com.welvovel.base.ui.BaseViewModel;

public final class LivePlayerViewModel extends BaseViewModel {
    public LiveItemBean bean;
    public int urlIndex;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> url = new MutableLiveData<>();
    public MutableLiveData<Integer> playState = new MutableLiveData<>(Integer.valueOf(0));

    public LivePlayerViewModel() {
        super();
    }

    public final LiveItemBean getMBean() {
        return bean;
    }
}
