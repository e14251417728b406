package com.welvovel.base.bean

import com.contrarywind.interfaces.IPickerViewData

/**
 * One province of the address picker's asset province_data.json:
 * [{"name":"…","cityList":[{"name":"…","area":["…"]}]}].
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<CityBean> = emptyList(),
) : IPickerViewData {
    /**
     * The text the picker wheel shows for this province.
     */
    override fun getPickerViewText(): String = name

    data class CityBean(
        val name: String = "",
        val area: List<String> = emptyList(),
    )
}
