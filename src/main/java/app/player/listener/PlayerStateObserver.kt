/*
 * Refreshes the episode selection list whenever the observed Boolean changes, ignoring the value
 * itself. It copies the view model's playIndex and playList into selectionAdapter and, when
 * autoPlay is on, scrolls the list to the playing episode.
 */
package app.player.listener

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvora.video.NewVideoDetailFragment
import com.zalvora.video.PlayerViewModel

class PlayerStateObserver(private val fragment: NewVideoDetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The index is set before setNewData so that the rebinding it triggers marks the current
        // episode.
        fragment.selectionAdapter?.currentSelectionIndex = (fragment.viewModel as PlayerViewModel).playIndex
        fragment.selectionAdapter?.setNewData((fragment.viewModel as PlayerViewModel).playList)
        // Without autoPlay, the list keeps its scroll position.
        if ((fragment.viewModel as PlayerViewModel).autoPlay) {
            // keep the playing episode at the top of the list
            val layoutManager: LinearLayoutManager = (fragment.sectionList.layoutManager as LinearLayoutManager)
            layoutManager.scrollToPositionWithOffset((fragment.viewModel as PlayerViewModel).playIndex, 0)
        }
    }
}
