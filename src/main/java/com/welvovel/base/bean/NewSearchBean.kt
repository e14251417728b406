package com.welvovel.base.bean

import java.io.Serializable

/**
 * Hot search with categories: hot is the overall list, classX one entry per category. The page
 * shows a "热搜" ClassBean holding hot in front of a copy of classX.
 */
data class NewSearchBean(
    val hot: List<ClassBean.RecommendBean> = emptyList(),
    val classX: ArrayList<ClassBean> = ArrayList(),
) {
    /**
     * One category card; passed to SearchTapFragment as the "recommend" argument.
     */
    data class ClassBean(
        var type_name: String = "",
        val recommend: ArrayList<RecommendBean> = ArrayList(),
    ) : Serializable {

        data class RecommendBean(
            val vod_name: String = "",
        ) : Serializable
    }
}
