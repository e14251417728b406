/*
 * View model for the upload-video screen; its private list LiveData starts as an empty ArrayList.
 */
package cn.zalvora.main.page.up_video;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class UpVideoViewModel extends BaseViewModel {

    private final MutableLiveData<List<Object>> mList = new MutableLiveData<>(new ArrayList<>());

}
