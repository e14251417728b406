package com.welvovel.base.bean

/**
 * One province of the address picker's asset province_data.json:
 * [{"name":"…","cityList":[{"name":"…","area":["…"]}]}].
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<CityBean> = emptyList(),
) {
    /**
     * The text the picker wheel shows for this province.
     */
    fun getPickerViewText(): String = name

    data class CityBean(
        val name: String = "",
        val area: List<String> = emptyList(),
    )
}
