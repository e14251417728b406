package com.welvovel.base.bean

import java.util.Calendar

/**
 * Local watch history, saved as JSON to AppConfig's history file and read back. hisList is kept
 * newest first; today/yestoday/before are filled by initToday for the record screen and are not
 * saved.
 */
data class VideoHisBean(
    val hisList: ArrayList<HisBean> = ArrayList(),
    var save_his: Boolean = false,//服务器记录已同步或已清除
) {
    @Transient
    var today: ArrayList<HisBean> = ArrayList()
        private set

    @Transient
    var yestoday: ArrayList<HisBean> = ArrayList()
        private set

    @Transient
    var before: ArrayList<HisBean> = ArrayList()
        private set

    /**
     * Replaces the entry of the same vod_id and places the new one by addTime, newest first.
     */
    fun addData(bean: HisBean) {
        hisList.removeAll { it.vod_id == bean.vod_id }
        var index = hisList.indexOfFirst { it.addTime < bean.addTime }
        if (index < 0) index = hisList.size
        hisList.add(index, bean)
    }

    /**
     * Merges one server record (last_view_time in seconds); a newer local entry is kept.
     */
    fun addData(vlog: VlogListBean) {
        val bean = HisBean(
            vlog.vod_id,
            vlog.type_id,
            vlog.vod_name,
            vlog.vod_pic,
            vlog.sourceIndex,
            vlog.numIndex,
            vlog.view_second.toFloat(),
            vlog.percent.toFloat()
        )
        bean.setAddTime(vlog.last_view_time * 1000)
        val local = getItem(vlog.vod_id)
        if (local == null || local.addTime < bean.addTime) addData(bean)
    }

    fun getItem(vod_id: String): HisBean? {
        return hisList.firstOrNull { it.vod_id == vod_id }
    }

    /**
     * Removes the checked entries.
     */
    fun removeAll() {
        hisList.removeAll { it.isChecked }
    }

    /**
     * Splits hisList by addTime into today, yesterday and earlier.
     */
    fun initToday() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yestodayStart = calendar.timeInMillis
        today = ArrayList()
        yestoday = ArrayList()
        before = ArrayList()
        for (bean in hisList) {
            when {
                bean.addTime >= todayStart -> today.add(bean)
                bean.addTime >= yestodayStart -> yestoday.add(bean)
                else -> before.add(bean)
            }
        }
    }

    /**
     * One watched video: source and episode index, position in seconds (view_second) and the
     * watched fraction 0..1 (proportion). addTime is epoch milliseconds.
     */
    data class HisBean(
        val vod_id: String = "",
        val type_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val sourceIndex: Int = 0,
        val numIndex: Int = 0,
        val view_second: Float = 0f,
        val proportion: Float = 0f,
    ) {
        var addTime: Long = 0
            private set

        fun setAddTime(addTime: Long) {
            this.addTime = addTime
        }

        @Transient
        var isChecked: Boolean = false//是否选中
    }
}
