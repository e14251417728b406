/*
 * Holds the home screen's LiveData and fills it by running network calls through BaseViewModel's
 * launch and launch2, each using a new service from ApiServiceFactory. Each fetch method writes
 * its result into one LiveData field for the UI to observe. getVodList also clears submitting and
 * isLoading, and getHomeVodCategory also writes homeDataCache and a saved preference. Most error
 * handlers are empty, so a failed call leaves the field's previous value in place.
 */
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
import app.common.DisplayUtils
import app.net.api.ApiServiceFactory
import app.main.support.GetHostTask
import app.main.support.HostFetcher
import app.main.support.VersionCheckContinuation
import app.main.support.VersionFetcher

/*
* app主页面数据获取
* */
open class MainViewModel : BaseViewModel() {

    //首页分类数据
    val categories = MutableLiveData<ArrayList<Any>>(arrayListOf())

    //首页分类类型数据
    @JvmField
    var vodTypes = MutableLiveData<List<VodTypeBean>>(arrayListOf())

    /**
     * Written only by getVodLikeList, which stores the getLikeList response as it comes, with no
     * apiData unwrapping.
     */
    @JvmField
    var homePageData = MutableLiveData<HomePageDataBean?>()
    //当前首页选中的分类
    var selectedCategory = MutableLiveData<String?>()

    //分类数据缓存
    @JvmField
    var homeDataCache = HashMap<String,HomeDataBean?>()

    @JvmField
    var invite = MutableLiveData<InviteBean>()

    @JvmField
    var appUpdate = MutableLiveData<AppUpdateBean>()

    var countLiveData=MutableLiveData<Int>()

    @JvmField
    var history = MutableLiveData<VideoHisBean.HisBean?>()

    /**
     * Set to true by closeConPlayHis and never set back to false in this class.
     */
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

    /**
     * getVodList clears this on both success and failure, so a loading indicator cannot stay on
     * after that call.
     */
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
     * Fetches the API host (HostCallback then loads the app config). launch2 checks only the
     * network, since the config this leads to is not loaded yet.
     */
    fun hostGet() {
        // The GetHostTask object is cast to the suspend (Exception) -> Unit type that launch2
        // takes as its second argument.
        launch2({ HostFetcher(this) }, GetHostTask(null) as suspend (Exception) -> Unit)
    }

    /**
     * Asks index/version about this version; appUpdate gets the answer, then countLiveData 1.
     */
    fun checkVersion(version: String, os: String) {
        launch({ VersionFetcher(this, version, os, 1) }, VersionCheckContinuation(null) as suspend (Exception) -> Unit)
    }

    fun closeConPlayHis() {
        // Wrapping a plain assignment in launch posts the value from a coroutine rather than
        // directly; the error handler does nothing.
        launch(block = {
            conPlayHisClosed.value=true
        }, errorHandler = {

        })
    }

    fun getHomeVodCategory(type: String) {
        // When there is no loginData, an empty token is sent. The order of steps matters: homeData
        // and the cache are set before selectedCategory. An observer of selectedCategory can
        // therefore read homeDataCache[type] already filled. For type "movie", the JSON is saved
        // under the key "homemovie". On failure only submitting is cleared, so the cache and
        // homeData keep their old values.
        launch(block = {
            val result = ApiServiceFactory.createApiService()
                    .getVodCategory(if (AppConfig.loginData != null) AppConfig.loginData!!.token else "", type).apiData()
            homeData.value = result

            homeDataCache[type] = result

           DisplayUtils.savePreference(BaseApp.getInstance(),"home$type",Gson().toJson(homeDataCache[type]))

            selectedCategory.value = type

        }, errorHandler = {
            submitting.value = false
        })
    }

    fun getLives(showAd: Int) {
        // showAd is passed straight to getLiveVods. On failure lives keeps its previous list,
        // which starts empty.
        launch(block = {
            val result = ApiServiceFactory.createApiService()
                    .getLiveVods(showAd).apiData()
            lives.value = result
        }, errorHandler = {

        })
    }
    fun getShortPlay(offset: Int, type: String) {
        // offset is sent as text, so 20 becomes "20". Unlike getShortShortList, the response is
        // stored whole rather than unwrapped with apiData.
        launch(block = {
            val result = ApiServiceFactory.createApiService()
                    .getShortPlay(offset.toString(), type, BaseApp.getUniCode())
            shortPlay.value = result
        }, errorHandler = {

        })
    }
    fun getShortShortList(offset: Int) {
        launch(block = {
            val result = ApiServiceFactory.createApiService()
                    .getShortList(offset.toString(), BaseApp.getUniCode()).apiData()
            shortShortList.value = result
        }, errorHandler = {

        })
    }

    fun getVodLikeList(vodId: Int) {
        launch(block = {
            val result = ApiServiceFactory.createApiService()
                    .getLikeList(vodId)
            homePageData.value = result
        }, errorHandler = {

        })
    }

    fun getVodList(state: String, cs: String, area: String, year: String, version: String, page: Int) {
        // vodList is set before the flags are cleared, so observers see the new page before
        // loading ends.
        launch(block = {
            val result = ApiServiceFactory.createApiService()
                    .getVodList(state, cs, area, year, version, page).apiData()
            vodList.value=result
            submitting.value = false
            isLoading.value = false
        }, errorHandler = {
            submitting.value = false
            isLoading.value = false
        })
    }

    fun getBookMian() {
        // A failure leaves bookMain as it was, null until the first success.
        launch(block = {
            bookMain.value= ApiServiceFactory.createApiService()
                .getBookIndex().apiData()
        }, errorHandler = {

        })
    }

    fun getCartoonMian() {
        // Same pattern as getBookMian, but it fills cartoonMain from getCartoon.
        launch(block = {
            cartoonMain.value= ApiServiceFactory.createApiService()
                    .getCartoon().apiData()
        }, errorHandler = {

        })
    }

}
