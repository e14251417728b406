/*
 * Holds the three LiveData fields that LoginActivity observes for login results, SMS results and
 * login state. Nothing in this class sets their values.
 */
package cn.zalvora.main.page.login;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.LoginDataBean;
import com.welvovel.base.bean.SmsBean;
import com.welvovel.base.ui.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    public MutableLiveData<LoginDataBean> loginResult = new MutableLiveData<>();

    public MutableLiveData<SmsBean> smsResult = new MutableLiveData<>();

    public MutableLiveData<LoginDataBean> loginStatus = new MutableLiveData<>();
}
