/*
 * Supplies pages of CommentBean to a refreshable list. Each page is fetched with the base class's
 * page number, userId and the login token.
 */
package cn.zalvora.main.page.main.user;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.ApiListResult;
import com.welvovel.base.bean.CommentBean;
import com.welvovel.base.ui.BaseRefreshViewModel;

import app.net.api.ApiServiceFactory;

import kotlin.coroutines.Continuation;

public final class UserCommentViewModel extends BaseRefreshViewModel<CommentBean> {

    public int userId;

    @Override
    public Object fetchList(Continuation<? super ApiListResult<CommentBean>> continuation) {
        // Guests send an empty token. userId stays 0 unless a caller sets it before loading.
        return ApiServiceFactory.createApiService().getDynamicMessages(page, userId, AppConfig.loginData != null ? AppConfig.loginData.getToken()
                : "", continuation);
    }
}
