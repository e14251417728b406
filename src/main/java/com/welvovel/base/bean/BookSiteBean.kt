package com.welvovel.base.bean

/**
 * One book site's scraping rules from the app config (xs_site_list / mh_site_list).
 */
data class BookSiteBean(
    val host: String = "",//站点，与 Book.source 对应
    val list_rule: String = "",//章节列表规则 (RuleLabelBean JSON)
    val result_link_prefix: String = "",//章节链接前缀
    val content_rule: String = "",//正文规则 (小说 XPath / 漫画 CartoonContentRule JSON)
    val search_url: String = "",//搜索地址，{key} 处填入 URL 编码的关键字
    val search_rule: String = "",//搜索结果规则 (RuleLabelBean JSON)
)
