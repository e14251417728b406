package cn.zalvora.main.page.main

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.AppUpdateBean
import com.welvovel.base.bean.HomeDataBean
import com.welvovel.base.bean.HomePageDataBean
import com.welvovel.base.bean.InviteBean
import com.welvovel.base.bean.LivesBean
import com.welvovel.base.bean.MessageBean
import com.welvovel.base.bean.NovelMianBean
import com.welvovel.base.bean.ShortPlayBean
import com.welvovel.base.bean.ShortShortList
import com.welvovel.base.bean.VideoAllBean
import com.welvovel.base.bean.VideoHisBean
import com.welvovel.base.bean.VodTypeBean
import com.welvovel.base.ui.BaseViewModel
import app.module.core.common.util.DisplayUtils
import app.net.api.ApiServiceFactory

/*
* app主页面数据获取
* */
class MainViewModel : BaseViewModel() {

    //首页分类数据
    val categories = MutableLiveData<ArrayList<Any>>(arrayListOf())

    //首页分类类型数据
    @JvmField
    var vodTypes = MutableLiveData<List<VodTypeBean>>(arrayListOf())

    @JvmField
    var homePageData = MutableLiveData<HomePageDataBean?>()
    //当前首页选中的分类
    var selectedCategory = MutableLiveData<String?>()

    //分类数据缓存
    @JvmField
    var homeDataCache = HashMap<String,HomeDataBean?>()

    var invite = MutableLiveData<InviteBean>()

    var appUpdate = MutableLiveData<AppUpdateBean>()

    var countLiveData=MutableLiveData<Int>()

    @JvmField
    var history = MutableLiveData<VideoHisBean.HisBean?>()

    var conPlayHisClosed=MutableLiveData<Boolean>()

    @JvmField
    var bookMain=MutableLiveData<NovelMianBean?>()

    @JvmField
    var cartoonMain=MutableLiveData<NovelMianBean?>()

    var shortPlay = MutableLiveData<ShortPlayBean?>()

    var shortShortList = MutableLiveData<List<ShortShortList>?>()

    private var tempData = arrayListOf<Any>()

    var firstLoad = true

    @JvmField
    var homeData = MutableLiveData<HomeDataBean>()

    private val spareLiveData = MutableLiveData<Any>()

    @JvmField
    var vodList = MutableLiveData<VideoAllBean>()

    @JvmField
    val isLoading = MutableLiveData<Boolean>()

    @JvmField
    var lives = MutableLiveData<List<LivesBean>?>(arrayListOf())

    var message = MutableLiveData<MessageBean?>()

    @JvmField
    var needRefresh = MutableLiveData<Boolean>(false)

    @JvmField
    var homeVodTypes = MutableLiveData<List<VodTypeBean>?>(arrayListOf())
    /**
     * Only ever sets true here, and nothing shown resets it.
     */
    fun closeConPlayHis() {
        launch(tryBlock = {
            conPlayHisClosed.value=true
        }, catchBlock = {

        })
    }

    /**
     * Sends an empty token when nobody is logged in. The result goes to homeData, to the in-memory
     * cache and to stored strings under "home" plus type. For type "3" the key is "home3".
     * selectedCategory is set last, so its observers find the cache already filled. On failure
     * nothing is cached and only submitting is reset.
     */
    fun getHomeVodCategory(type: String) {
        launch(tryBlock = {
            val result = ApiServiceFactory.createApiService()
                    .getVodCategory(if (AppConfig.loginData != null) AppConfig.loginData!!.token else "", type).apiData()
            homeData.value = result

            homeDataCache[type] = result

           DisplayUtils.saveString(BaseApp.getInstance(),"home$type",Gson().toJson(homeDataCache[type]))

            selectedCategory.value = type

        }, catchBlock = {
            submitting.value = false
        })
    }

    /**
     * An empty catch keeps the previous list, which is the initial empty list until a call
     * succeeds.
     */
    fun getLives(showAd: Int) {
        launch(tryBlock = {
            val result = ApiServiceFactory.createApiService()
                    .getLiveVods(showAd).apiData()
            lives.value = result
        }, catchBlock = {

        })
    }
    /**
     * The whole response is stored without apiData(), unlike most calls here, and offset is sent
     * as text.
     */
    fun getShortPlay(offset: Int, type: String) {
        launch(tryBlock = {
            val result = ApiServiceFactory.createApiService()
                    .getShortPlay(offset.toString(), type, BaseApp.getUniCode())
            shortPlay.value = result
        }, catchBlock = {

        })
    }
    /**
     * Offset is sent as text. On failure the last list stays in place.
     */
    fun getShortShortList(offset: Int) {
        launch(tryBlock = {
            val result = ApiServiceFactory.createApiService()
                    .getShortList(offset.toString(), BaseApp.getUniCode()).apiData()
            shortShortList.value = result
        }, catchBlock = {

        })
    }

    /**
     * The whole response is stored without apiData(), so observers get the wrapper type
     * HomePageDataBean.
     */
    fun getVodLikeList(vodId: Int) {
        launch(tryBlock = {
            val result = ApiServiceFactory.createApiService()
                    .getLikeList(vodId)
            homePageData.value = result
        }, catchBlock = {

        })
    }

    /**
     * Both paths clear submitting and isLoading, so a failed page never leaves the loading state
     * stuck on.
     */
    fun getVodList(state: String, cs: String, area: String, year: String, version: String, page: Int) {
        launch(tryBlock = {
            val result = ApiServiceFactory.createApiService()
                    .getVodList(state, cs, area, year, version, page).apiData()
            vodList.value=result
            submitting.value = false
            isLoading.value = false
        }, catchBlock = {
            submitting.value = false
            isLoading.value = false
        })
    }

    fun getBookMian() {
        launch(tryBlock = {
            bookMain.value= ApiServiceFactory.createApiService()
                .getBookIndex().apiData()
        }, catchBlock = {

        })
    }

    fun getCartoonMian() {
        launch(tryBlock = {
            cartoonMain.value= ApiServiceFactory.createApiService()
                    .getCartoon().apiData()
        }, catchBlock = {

        })
    }

}
