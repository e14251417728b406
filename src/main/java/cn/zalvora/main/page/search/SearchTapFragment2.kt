/*
 * Shows the search results of one type, taken from the vod_list of the "data" argument and drawn
 * by RankingAdapter with a cover, a highlighted title and details. The fragment uses
 * SearchTapViewMpdel and subscribes NoOpObserver.instance to its rankingList for this fragment's
 * lifecycle. Item clicks are handed to SearchResultClick.
 */
package cn.zalvora.main.page.search

import android.text.Html
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.NoOpObserver
import app.search.SearchResultClick
import cn.zalvora.main.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.bean.SearchResultBean
import com.welvovel.base.bean.SearchResultTypeBean
import com.welvovel.base.ui.BaseVmFragment
import androidx.recyclerview.widget.RecyclerView

class SearchTapFragment2 : BaseVmFragment<SearchTapViewMpdel>() {
    // views of fragment_search_tap2
    private val listview: RecyclerView get() = requireView().findViewById(R.id.listview)


    companion object {
        const val defaultValue = 0
    }



    override fun observe() {
        mViewModel.rankingList.observe(this, NoOpObserver.instance)
    }

    override fun getLayoutId(): Int = layoutResId

    override fun isActivityMode(): Boolean = false

    override fun initView() {
        listview.layoutManager = LinearLayoutManager(mContext)
        // The "data" argument must hold a SearchResultTypeBean. A missing argument makes the
        // non-null cast throw.
        val data = arguments?.getSerializable("data") as SearchResultTypeBean
        listview.adapter = adapter
        adapter.setOnItemClickListener(SearchResultClick(this))
        adapter.setNewData(data.vod_list)
    }
    val layoutResId = R.layout.fragment_search_tap2

    override fun viewModelClass(): Class<SearchTapViewMpdel> = SearchTapViewMpdel::class.java

    @JvmField var adapter = RankingAdapter()

    class RankingAdapter : BaseQuickAdapter<SearchResultBean, BaseViewHolder>(R.layout.item_search_result) {
        override fun convert(helper: BaseViewHolder, item: SearchResultBean) {
            val coverView = helper.getView<ImageView>(R.id.iv_cover)
            // Glide loads only a non-empty vod_pic URL; otherwise the cover is cleared.
            if (!item.vod_pic.isNullOrEmpty()) {
                Glide.with(mContext)
                    .load(item.vod_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(coverView)
            } else {
                // Rows are recycled, so without this clear a row that has no picture could keep
                // the cover loaded for an earlier item.
                Glide.with(mContext).clear(coverView)
            }
            val bean = item.vod_name
            if (!bean.isNullOrEmpty()) {
                // Search markup in the name becomes spans before Html.fromHtml renders it. For
                // example, "<em>ab</em>c" becomes "<span style="color:#333333;">ab</span>c", so
                // the matched part carries the #333333 color.
                val replace = item.vod_name.replace("</em>", "</span>")
                    .replace("<em>", "<span style=\"color:#333333;\">")
                // The address line joins area, type_name and year with "·", so area A, type B and
                // year C give "A·B·C". tv_summary is hidden, and tv_play always gets the same
                // fixed label.
                helper.setText(R.id.tv_title, Html.fromHtml(replace))
                    .setText(R.id.tv_athor, item.vod_actor)
                    .setGone(R.id.tv_summary, false)
                    .setText(R.id.tv_all, item.vod_remarks)
                    .setText(
                        R.id.tv_address, "${item.vod_area}·${item.type_name}·${item.vod_year}"
                    )
                    .setText(R.id.tv_score, item.vod_score)
                    .setText(R.id.tv_play, "开始播放")
            } else {
                // A null or empty vod_name renders as an empty title through orEmpty(). Every
                // other field is set exactly as in the branch above.
                helper.setText(R.id.tv_title, Html.fromHtml(bean.orEmpty()))
                    .setText(R.id.tv_athor, item.vod_actor)
                    .setGone(R.id.tv_summary, false)
                    .setText(R.id.tv_all, item.vod_remarks)
                    .setText(
                        R.id.tv_address, "${item.vod_area}·${item.type_name}·${item.vod_year}"
                    )
                    .setText(R.id.tv_score, item.vod_score)
                    .setText(R.id.tv_play, "开始播放")

            }
        }
    }

}
