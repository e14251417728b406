/*
 * Supplies one ViewPager2 page per ShortRecommend. Each page is a new SearchPlasyletTapFragment
 * whose arguments carry, under the key "recommend", the vod_name of every entry in that
 * recommend's list, in list order; an empty list yields an empty string list.
 */
package cn.zalvora.main.page.search

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welvovel.base.bean.ShortRecommend

import java.util.ArrayList

class PlasyletTabAdapter(
    val recommends: List<ShortRecommend>,
    fragment: SearchHotPlasyletFragment
) : FragmentStateAdapter(fragment){
    override fun createFragment(position: Int): Fragment {
        val fragment = SearchPlasyletTapFragment()
        val bundle = Bundle()
        val list: List<ShortRecommend.ListDTOs> = recommends[position].list
        bundle.putStringArrayList("recommend",  ArrayList<String>().apply {
            list.forEach {
                add(it.vod_name)
            }
        } )
        fragment.arguments = bundle
        return fragment
    }
    override fun getItemCount(): Int {
        return recommends.size
    }
}
