package com.welvovel.base.bean

/**
 * Home of novels (index/book) or comics (index/cartoon): rank tabs (rank, selIndex the tab shown
 * first), a new-books section, a liked-books section and the category sections of list.
 */
data class NovelMianBean(
    val selIndex: Int = 0,
    val rank: List<RankBean> = emptyList(),
    val new: RankBean = RankBean(),
    val like: LikeBean = LikeBean(),
    val list: List<ListBean> = emptyList(),
) {
    /**
     * One named list of books: a rank tab, or a rank type of index/book_list and
     * index/cartoon_list.
     */
    data class RankBean(
        val name: String = "",
        val list: List<BannerListBean> = emptyList(),
    )

    /**
     * One book or comic. status 0: still running, else finished; hot is in units of 10,000.
     */
    data class BannerListBean(
        val image: String = "",
        val name: String = "",
        val score: String = "",
        val intro: String = "",
        val category: String = "",
        val status: Int = 0,
        val author: String = "",
        val new_chapter: String = "",
        val hot: String = "",
    )

    /**
     * One category section of the novel home: its title and books.
     */
    data class ListBean(
        val name: String = "",
        val list: List<BannerListBean> = emptyList(),
    )

    /**
     * The books the reader may like.
     */
    data class LikeBean(
        val name: String = "",
        val list: List<BannerListBean> = emptyList(),
    )

    /**
     * A genre chip of the rank pages; built by the app, id is the cid sent to index/book_list.
     */
    data class Type(
        val id: Int = 0,
        val name: String = "",
    )
}
