/*
 * Reacts to a Boolean refresh signal for the home fragment by starting a category load on its
 * MainViewModel, through launch with VodTypesFetcher as the work and GetHomeVodTypeTask as the
 * error handler.
 */
package app.home.click

import androidx.lifecycle.Observer
import app.main.support.GetHomeVodTypeTask
import app.main.support.VodTypesFetcher
import cn.zalvora.main.page.main.MainViewModel
import cn.zalvora.main.page.main.home.HomeFragment

class HomeRefreshObserver(private val fragment: HomeFragment) :
    Observer<Boolean> {
    override fun onChanged(refresh: Boolean) {
        // A false emission does nothing.
        if (refresh) {
            // Only load the categories when none are loaded yet
            if ((fragment.mViewModel as MainViewModel).vodTypes.value == null || (fragment.mViewModel as MainViewModel).vodTypes.value!!.isEmpty()) {
                val viewModel: MainViewModel = fragment.mViewModel as MainViewModel
                @Suppress("UNCHECKED_CAST")
                viewModel.launch({ VodTypesFetcher(viewModel) }, GetHomeVodTypeTask(null) as suspend (Exception) -> Unit)
            }
        }
    }
}
