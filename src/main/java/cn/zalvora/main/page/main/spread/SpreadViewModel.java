/*
 * Holds invite data as MutableLiveData for screens to observe; nothing here loads or sets it.
 */
package cn.zalvora.main.page.main.spread;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.InviteBean;
import com.welvovel.base.ui.BaseViewModel;

public final class SpreadViewModel extends BaseViewModel {

    public MutableLiveData<InviteBean> inviteData = new MutableLiveData<>();

}
