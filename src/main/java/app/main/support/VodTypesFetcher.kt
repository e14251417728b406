/*
 * Supplies the video type list from the JSON cached under "vod_types" when present and parseable.
 * Otherwise it fetches the list from the API and caches the result.
 */
package app.main.support

import android.text.TextUtils
import cn.zalvora.main.page.main.MainViewModel
import app.common.DisplayUtils
import app.net.api.ApiServiceFactory
import com.google.gson.Gson
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.VodTypesBean

internal suspend fun VodTypesFetcher(model: MainViewModel) {
    var data: VodTypesBean
    val cache = DisplayUtils.getPreference(BaseApp.getInstance(), "vod_types", "")
    if (!TextUtils.isEmpty(cache)) {
        // A cache that fails to parse falls through to the network fetch.
        try {
            data = Gson().fromJson(cache, VodTypesBean::class.java)
            model.vodTypes.setValue(data.list)
            // A usable cache returns here, so this call makes no network request.
            return
        } catch (ignore: Exception) {
        }
    }
    data = ApiServiceFactory.createApiService().getVodTypes()
    model.vodTypes.setValue(data.list)
    DisplayUtils.savePreference(BaseApp.getInstance(), "vod_types", Gson().toJson(data))
}
