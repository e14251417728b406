/*
 * Fetches live tab definitions from the API inside the base class's launch and publishes them
 * through tabBean for LiveMainActivity to observe.
 */
package cn.zalvora.main.page.main.found.live

import androidx.lifecycle.MutableLiveData

import app.net.api.ApiServiceFactory

import com.welvovel.base.bean.LiveTabBean
import com.welvovel.base.ui.BaseViewModel

class LiveMainViewModel : BaseViewModel() {


   var tabBean=MutableLiveData<List<LiveTabBean>>()


    fun getLiveTabs( ){
        launch({
            tabBean.value=ApiServiceFactory.createApiService().getLiveTabs().apiData()
        },{
        })
    }


}
