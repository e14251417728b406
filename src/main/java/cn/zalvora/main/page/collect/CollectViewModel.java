package cn.zalvora.main.page.collect;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.ApiListResult;
import com.welvovel.base.bean.CollectBean;
import com.welvovel.base.bean.LoginDataBean;
import com.welvovel.base.ui.BaseRefreshViewModel;

import app.collect.listener.DeleteCheckCoroutine;
import app.collect.listener.DeleteCheckTaskKt;
import app.net.api.ApiService;
import app.net.api.ApiServiceFactory;
import app.util.StringHelper;

import kotlin.coroutines.Continuation;

import java.util.Iterator;
import java.util.List;

public final class CollectViewModel extends BaseRefreshViewModel<CollectBean> {
    public int itemCount;
    public int userId;
    public MutableLiveData<Boolean> editModeData;
    public MutableLiveData<Integer> selectedCountData;

    public CollectViewModel() {
        this.editModeData = new MutableLiveData();
        this.selectedCountData = new MutableLiveData();
    }

    @Override
    public Object fetchList(Continuation<? super ApiListResult<CollectBean>> continuation) {
        ApiService apiService = ApiServiceFactory.createApiService();
        LoginDataBean loginData = AppConfig.loginData;
        String token;
        if (loginData != null) {
            token = loginData.getToken();
        } else {
            token = "";
        }

        // With no login data, an empty token is sent instead of failing.
        return apiService.getLogList(this.page, this.userId, token, 2, 1, continuation);
    }

    @Override
    public void onResult(ApiListResult<CollectBean> result) {
        // This assumes items already holds a list after a result. Forcing edit mode off on
        // every load also resets all checks and publishes a count of 0.
        this.itemCount = ((List) this.items.getValue()).size();
        this.setEditMode(true, false);
    }

    public final void toggleItem(int index) {
        // index must be within items. Toggling updates the published count right away.
        CollectBean bean = (CollectBean) ((List) StringHelper.requireLiveValue(this.items, "dataList.value!!")).get(index);
        bean.setChecked(!bean.isChecked());
        this.updateSelectedCount();
    }

    public final void clearSelection() {
        Iterable items = (Iterable) StringHelper.requireLiveValue(this.items, "dataList.value!!");
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            CollectBean it = (CollectBean) element;
            it.setChecked(false);
        }

        this.updateSelectedCount();
    }

    public final int countChecked() {
        Iterable items = (Iterable) StringHelper.requireLiveValue(this.items, "dataList.value!!");
        int count = 0;
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            CollectBean it = (CollectBean) element;
            if (it.isChecked()) {
                ++count;
            }
        }

        return count;
    }

    // With force the given mode is applied, otherwise the current mode is toggled.
    public final void setEditMode(boolean force, boolean mode) {
        Boolean current = (Boolean) this.editModeData.getValue();
        // An unset value counts as false, so the first toggle turns edit mode on.
        if (current == null) {
            current = Boolean.FALSE;
        }

        boolean newMode = (boolean) (force ? mode : !current);
        this.editModeData.setValue(newMode);
        if (!newMode) {
            this.clearSelection();
        }

    }

    /**
     * Deletes the checked favourites on the server, then reloads the list; a failure only clears
     * submitting.
     */
    public final void deleteCheck() {
        launch(continuation -> DeleteCheckTaskKt.deleteCheckTask(this, continuation), new DeleteCheckCoroutine(this, null), null);
    }

    public final void updateSelectedCount() {
        // The count comes from a full scan of items on every change, not from a running total.
        this.selectedCountData.setValue(this.countChecked());
    }
}
