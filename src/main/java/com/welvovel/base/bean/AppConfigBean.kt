package com.welvovel.base.bean

/**
 * App config from POST index/index. Times are epoch seconds; ad_list entries are looked up by
 * position (first match decides, status 1 = on, tag = ad unit id).
 */
data class AppConfigBean(
    val ad_list: List<AdvertisementBean> = emptyList(),
    val screen_ad: ScreenAdBean = ScreenAdBean(),//弹窗广告
    val notice_status: Int = 0,//公告开关 1开启
    val notice_title: String = "",
    val notice_content: String = "",//两个$之间的文字显示为链接
    var message_num: Int = 0,//未读消息数
    val register_status: Int = 0,//注册验证码开关
    var free_time: Long = 0,//免广告截止时间
    var download_times: Int = 0,//剩余下载次数
    var ad_times: Int = 0,//剩余看激励视频次数
    val ad_download: Int = 0,//看一次激励视频增加的下载次数
    val cache_status: Int = 0,//1 清除首页缓存
    val download_url: String = "",
    val spread_status: Int = 0,
    val spread_title: String = "",
    val spread_link: String = "",
    val xs_site_list: List<BookSiteBean> = emptyList(),//小说站点规则
    val mh_site_list: List<BookSiteBean> = emptyList(),//漫画站点规则
) {
    /**
     * 首页弹窗广告; jump_type 1 opens link in the app's WebView, 2 in the browser.
     */
    data class ScreenAdBean(
        val status: Int = 0,
        val out_seconds: Int = 0,//延迟秒数
        val ad_img: String = "",
        val title: String = "",
        val button: String = "",
        val jump_type: Int = 0,
        val link: String = "",
    )
}
