/*
 * Starts loading ranking video types when the observed flag turns true and the view model holds
 * none yet, with GetRankVodTypeTask as the error handler.
 */
package app.ranking

import androidx.lifecycle.Observer
import app.main.support.GetRankVodTypeTask
import app.main.support.RankVodTypesFetcher
import cn.zalvora.main.page.ranking.RankingActivity

class RankingObserver(val activity: RankingActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            val types = activity.mViewModel.homeVodTypes.value
            // A false value, or types that are already present, leaves everything untouched.
            if (types == null || types.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                activity.mViewModel.launch(
                        { RankVodTypesFetcher(activity.mViewModel) }, GetRankVodTypeTask(null) as suspend (Exception) -> Unit)
            }
        }
    }
}
