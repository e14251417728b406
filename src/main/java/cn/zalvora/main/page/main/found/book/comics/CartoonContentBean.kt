/*
 * Mutable data holder for one comic page; ReadComicsContentAdapter loads its url as an image.
 */
package cn.zalvora.main.page.main.found.book.comics

data class CartoonContentBean(
    var url: String,
    var title: String,
    var id: String,
    var page: Int,
    var numPage: Int,
    var histtoryChapterNum: Int,
)
