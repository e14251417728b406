/*
 * Shows a bottom popup listing a short video's episodes, and builds its content only on the first
 * click. Episodes are split into tabs of up to 30. A horizontal list of range labels feeds a
 * ShortVodeoSeasonAdapter, and a three-column grid shows the chosen range through the activity's
 * seasonListAdapter. Tab and episode selections go to SeasonSelectListener2 and
 * SeasonSelectListener, and the tab listener also gets the tab count. The popup window, tab items
 * and list adapter live on the activity, so later clicks reuse them and only show the popup again.
 */
package app.ellatia.listener

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.StringHelper
import app.util2.FormatUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.ellatia.ShortVideoActivity
import cn.zalvora.main.page.ellatia.ShortVodeoSeasonAdapter
import cn.zalvora.main.page.ellatia.ShortVodeoSeasonListAdapter
import kotlin.jvm.internal.Ref

class SeasonPopupClickListener(val activity: ShortVideoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Stays null when the activity already holds a popup, so the setup block below is skipped
        // and the existing content is reused.
        var view1: View? = null
        if (activity.popupWindow == null) {
            view1 = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.pop_shortvideo_bottom, null)
            activity.popupWindow = PopupWindow(view1,ViewGroup.LayoutParams.MATCH_PARENT, FormatUtils.dpToPx(activity, 320f).toInt())
        }
        view1?.let {
            val textView: TextView = it.findViewById(R.id.tv_popshortvideo_name)
            textView.text = activity.shortVideoBean!!.vod_name
            val textView2: TextView = it.findViewById(R.id.tv_popshortvideo_js)
            textView2.text = StringHelper.builderOfChar('共').append(activity.episodes.size).append('集').toString()
            it.findViewById<ImageView>(R.id.iv_popshortvideo_sq).setOnClickListener(PopupDismissClickListener(activity))
            val recyclerView: RecyclerView = it.findViewById(R.id.rv_popshortvideo_tag)
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            val size: Int = activity.episodes.size
            // Episodes are grouped into tabs of 30
            val intRef = Ref.IntRef()
            // Ceiling division: 65 episodes give 65 / 30 = 2, plus one for the remainder, so 3
            // tabs. Exactly 30 episodes give 1 tab, and zero episodes give 0 tabs.
            intRef.element = size / 30
            if (size % 30 != 0) {
                intRef.element += 1
            }
            if (intRef.element == 1) {
                val str = "1-$size"
                activity.items.add(SelectableItem(str, false))
            } else if (intRef.element > 0) {
                var i = 0
                while (true) {
                    val i2 = i + 1
                    val sb: StringBuilder
                    val selectableItem: SelectableItem
                    // The last tab ends at the real episode count, so 65 episodes yield 1-30,
                    // 31-60 and 61-65.
                    if (i == intRef.element - 1) {
                        sb = StringBuilder().append(i * 30 + 1).append('-').append(size)
                        selectableItem = SelectableItem(sb.toString(), false)
                    } else {
                        sb = StringBuilder().append(i * 30 + 1).append('-').append(i2 * 30)
                        selectableItem = SelectableItem(sb.toString(), false)
                    }
                    activity.items.add(selectableItem)
                    if (i2 >= intRef.element) {
                        break
                    }
                    i = i2
                }
            }
            if (intRef.element > 0) {
                // The first tab starts selected; with no episodes no item exists, so this step is
                // skipped.
                activity.items[0].selected = true
            }
            val recyclerView2: RecyclerView = it.findViewById(R.id.rv_popshortvideo_list)
            recyclerView2.layoutManager = GridLayoutManager(activity, 3)
            val videoSeasonAdapter = ShortVodeoSeasonAdapter(activity, activity.items)
            val videoSeasonListAdapter = ShortVodeoSeasonListAdapter(activity)
            activity.seasonListAdapter = videoSeasonListAdapter
            // The listener gets the same IntRef, which holds the tab count computed above.
            videoSeasonAdapter.listener = (SeasonSelectListener2(activity, intRef))
            videoSeasonListAdapter.listener = SeasonSelectListener(activity)
            recyclerView.adapter = videoSeasonAdapter
            recyclerView2.adapter = activity.seasonListAdapter
            val n = activity.seasonListAdapter!!
            // The grid first shows the first tab's episodes: all of them for one tab, an empty
            // range for no tabs, and otherwise the first 30.
            if (intRef.element == 1) {
                n.setEpisodes(activity.episodes)
            } else if (intRef.element == 0) {
                val list = activity.episodes
                n.setEpisodes(list.subList(0, activity.episodes.size))
            } else {
                val list2 = activity.episodes
                n.setEpisodes(list2.subList(0, 30))
            }
        }
        val m1 = activity.popupWindow!!
        m1.isFocusable = true
        m1.isOutsideTouchable = true
        // A background drawable together with the outside-touch flag lets a tap outside the popup
        // dismiss it.
        m1.setBackgroundDrawable(BitmapDrawable())
        m1.showAtLocation(activity.findViewById<RelativeLayout>(R.id.rl_shortvideo), Gravity.BOTTOM, 0, 0)
        // Refreshes the grid on every show, including when the popup is reused.
        if (activity.seasonListAdapter != null) {
            activity.seasonListAdapter!!.notifyDataSetChanged()
        }
    }

}
