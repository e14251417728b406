/*
 * Starts the asynchronous host lookup, whose response HostCallback handles.
 */
package app.main.support

import app.net.api.HttpClient
import cn.zalvora.main.page.main.MainViewModel

internal fun HostFetcher(model: MainViewModel) {
    HttpClient.getInstance().enqueueGet("https://hosts.example/rsa/auth.json", HostCallback(model))
}
