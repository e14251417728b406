/*
 * Binds ClingDevice items to the item_devices row layout, showing each device's friendly name. No
 * data list is passed in, so rows appear only after data is supplied to the adapter.
 */
package com.zalvora.video.cast;

import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanbo.lib_screen.entity.ClingDevice;

/**
 * 类描述：投屏设备列表适配器
 */
public final class LeDeviceAdapter extends BaseQuickAdapter<ClingDevice, BaseViewHolder> {

    public LeDeviceAdapter()  {
        super(R.layout.item_devices);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ClingDevice item) {
        // A null item skips binding, so a reused row keeps whatever name it showed before.
        if (item != null) {
            //显示设备名称
            baseViewHolder.setText(R.id.devicename, item.getDevice().getDetails().getFriendlyName());
        }
    }
}
