/*
 * View model whose only state is a ranking list LiveData, starting as an empty list so its first
 * value is not null.
 */
package cn.zalvora.main.page.search;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.RankingBean;
import com.welvovel.base.ui.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class SearchTapViewMpdel extends BaseViewModel {
    public  MutableLiveData<List<RankingBean>> rankingList = new MutableLiveData<>(new ArrayList<>());
}
