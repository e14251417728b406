/*
 * Loads ranking pages for one video type on behalf of BaseRefreshViewModel, one API request per
 * page.
 */
package cn.zalvora.main.page.ranking.fragment;

import com.welvovel.base.bean.ApiListResult;
import com.welvovel.base.bean.RankingBean;
import com.welvovel.base.ui.BaseRefreshViewModel;

import app.net.api.ApiServiceFactory;

import kotlin.coroutines.Continuation;

public final class RankingFragmentViewModel extends BaseRefreshViewModel<RankingBean> {

    /**
     * Empty until initLayoutManager copies the type id from the fragment arguments.
     */
    public String typeId = "";

    @Override
    public Object fetchList(Continuation<? super ApiListResult<RankingBean>> continuation) {
        // Each call requests the page number held by the base class for the current typeId and
        // returns the API's suspend result through the continuation.
        return ApiServiceFactory.INSTANCE.createApiService().getVodRank(this.page, this.typeId, continuation);
    }
}
