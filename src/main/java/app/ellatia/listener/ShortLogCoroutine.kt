/*
 * Reports a video's watch time to the API, sending the time value as a string.
 */
package app.ellatia.listener

import app.net.api.ApiServiceFactory
import com.welvovel.base.BaseApp

suspend fun saveShortLog(vodId: String, time: Int) {
    ApiServiceFactory.createApiService().addShortLog(BaseApp.getUniCode(), vodId, time.toString())
}
