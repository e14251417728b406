/*
 * Binds each hot-search category card. It picks the card's logo, background and accent color from
 * the item's type_name, then fills the card's inner list with a fresh SearchHotAdapter2 holding
 * that category's recommend entries. The accent color flows into SearchHotAdapter2, which uses it
 * for the top three ranks. Each inner item click goes to a SearchHotItemClickListener built from
 * the owning SearchHotFragment.
 */
package cn.zalvora.main.page.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalvora.main.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.bean.NewSearchBean

import app.search.SearchHotItemClickListener

import java.util.ArrayList

class HotClassAdapter(val fragment: SearchHotFragment, layoutResId: Int, data: ArrayList<NewSearchBean.ClassBean>?) :
    BaseQuickAdapter<NewSearchBean.ClassBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: NewSearchBean.ClassBean) {
        val rvMovies = holder.getView<RecyclerView>(R.id.listview)
        // A new vertical layout manager, and below it a new inner adapter, is made on every bind,
        // so a recycled card never keeps the previous category's list.
        rvMovies.layoutManager = LinearLayoutManager(mContext)
        var color = mContext.resources.getColor(R.color.text_color_7367f0)
        // These defaults are set before the when so that a recycled holder loses the look of its
        // last category. Any type_name not matched below keeps icon_search1, bg_search_hot1 and
        // the text_color_7367f0 accent.
        holder.setImageResource(R.id.iv_logo, R.mipmap.icon_search1);
        holder.setBackgroundRes(R.id.ll_main, R.drawable.bg_search_hot1)
        when (item.type_name) {
            "精选" -> {
                holder.setImageResource(R.id.iv_logo,R.mipmap.icon_search1)
                holder.setBackgroundRes(R.id.ll_main,R.drawable.bg_search_hot1)
            }

            "电视剧" -> {
                holder.setImageResource(R.id.iv_logo,R.mipmap.icon_search2)
                holder.setBackgroundRes(R.id.ll_main,R.drawable.bg_search_hot2)
                color = mContext.resources.getColor(R.color.text_color_ff9f43)
            }

            "电影" -> {
                holder.setImageResource(R.id.iv_logo,R.mipmap.icon_search3)
                holder.setBackgroundRes(R.id.ll_main, R.drawable.bg_search_hot3)
                color = mContext.resources.getColor(R.color.text_color_3491fa)
            }

            "综艺" -> {
                holder.setImageResource(R.id.iv_logo,R.mipmap.icon_search4)
                holder.setBackgroundRes(R.id.ll_main,R.drawable.bg_search_hot5)
                color = mContext.resources.getColor(R.color.text_color_3dc9b3)
            }

            "动漫" -> {
                holder.setImageResource(R.id.iv_logo,R.mipmap.icon_search5)
                holder.setBackgroundRes(R.id.ll_main,R.drawable.bg_search_hot4)
                color = mContext.resources.getColor(R.color.text_color_ea5455)
            }
            "少儿" -> {
                holder.setImageResource(R.id.iv_logo,R.mipmap.icon_search6)
                holder.setBackgroundRes(R.id.ll_main,R.drawable.bg_search_hot6)
                color = mContext.resources.getColor(R.color.text_color_f7ba1e)
            }
        }

        val adapter = SearchHotFragment.SearchHotAdapter2(color);
        adapter.setNewData(item.recommend)
        rvMovies.adapter = adapter
        adapter.setOnItemClickListener(SearchHotItemClickListener(fragment));
    }
}
