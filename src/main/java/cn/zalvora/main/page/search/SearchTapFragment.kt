/*
 * Shows one recommendation category passed in the arguments: a logo chosen by the category's
 * type_name, and a ranked list of its recommend entries drawn by SearchHotAdapter2. Item clicks go
 * to SearchTapClickListener, and observe registers nothing.
 */
package cn.zalvora.main.page.search

import androidx.recyclerview.widget.LinearLayoutManager
import app.search.SearchTapClickListener
import cn.zalvora.main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.bean.NewSearchBean
import com.welvovel.base.ui.BaseVmFragment
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class SearchTapFragment : BaseVmFragment<SearchViewModel>() {
    // views of fragment_search_tap2
    private val iv_logo: ImageView get() = requireView().findViewById(R.id.iv_logo)
    private val listview: RecyclerView get() = requireView().findViewById(R.id.listview)


    companion object {
        const val defaultValue = 0
    }

    override fun isActivityMode(): Boolean = true

    override fun observe() {

    }

    override fun viewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun getLayoutId(): Int = layoutResId

    val layoutResId = R.layout.fragment_search_tap2

    override fun initView() {
        listview.layoutManager = LinearLayoutManager(mContext)
        // The "recommend" argument must hold a NewSearchBean.ClassBean. If it is missing, the cast
        // to a non-null type throws.
        val data =
            arguments?.getSerializable("recommend") as NewSearchBean.ClassBean
        // Six type_name values each select their own icon. Any other value matches no branch and
        // leaves iv_logo as the layout sets it.
        when (data.type_name) {
            "精选" -> {
                iv_logo.setImageResource(R.mipmap.icon_search1)
            }
            "电影" -> {
                iv_logo.setImageResource(R.mipmap.icon_search3)
            }
            "电视剧" -> {
                iv_logo.setImageResource(R.mipmap.icon_search2)
            }
            "综艺" -> {
                iv_logo.setImageResource(R.mipmap.icon_search4)
            }
            "动漫" -> {
                iv_logo.setImageResource(R.mipmap.icon_search5)
            }
            "少儿" -> {
                iv_logo.setImageResource(R.mipmap.icon_search6)
            }
        }
        adapter.setNewData(data.recommend)
        listview.adapter = adapter
        adapter.setOnItemClickListener(SearchTapClickListener(this))
    }

    @JvmField var adapter = SearchHotAdapter2()

    class SearchHotAdapter2 : BaseQuickAdapter<NewSearchBean.ClassBean.RecommendBean, BaseViewHolder>(R.layout.item_search_hot) {
        override fun convert(helper: BaseViewHolder, item: NewSearchBean.ClassBean.RecommendBean) {
            // The rank comes from the holder's adapter position. Positions 0–2 use R.color.main
            // and later ones use R.color.text_color_999, and the number shown is the position plus
            // one. So position 2 shows 3 in the main color, and position 3 shows 4 in the other
            // color.
            val index = helper.adapterPosition
            var topColor =
                if (index == 0 || index == 1 || index == 2) R.color.main else R.color.text_color_999
            helper.setTextColor(R.id.tv_rank, mContext.resources.getColor(topColor))
            // The status icon is hidden on every row.
            helper.setGone(R.id.iv_status, false)
            helper.setText(R.id.tv_rank,"${index + 1}")
                .setText(R.id.tv_content, item.vod_name)
        }
    }
}
