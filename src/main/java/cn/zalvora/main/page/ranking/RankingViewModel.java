/*
 * Extends BaseViewModel with only a constructor and adds no fields or methods.
 */
package cn.zalvora.main.page.ranking;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.ui.BaseViewModel;

import java.util.ArrayList;

public final class RankingViewModel extends BaseViewModel {
    public RankingViewModel() {
        new MutableLiveData<>(new ArrayList());
    }
}
