/*
 * Lists DLNA cast devices and records the one the user taps in the shared PlayerViewModel.
 * initView sets up the list and its click handler, wires the close icon to CastStopClickListener
 * and pushes DeviceManager's current device list into castDevicesLive. observe attaches a
 * CastListObserver to that same LiveData. A tap marks casting as active, stores the device in
 * DeviceManager and publishes it through castDeviceLive and castStateLive.
 */
package com.zalvora.video.cast;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.CastListObserver;
import app.cast.CastStopClickListener;

import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.ui.BaseVmFragment;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.Objects;

/**
 * 类描述：投屏设备选择页面
 */
public final class CastDLNAFragment extends BaseVmFragment<PlayerViewModel> {
    public static final int defaultIndex = 0;
    /**
     * Created empty with the fragment, before any view exists; initView attaches it to the
     * RecyclerView.
     */
    public LeDeviceAdapter deviceAdapter = new LeDeviceAdapter();

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        ((RecyclerView) getView().findViewById(R.id.rv_devices)).setLayoutManager(new LinearLayoutManager(getMContext()));
        ((RecyclerView) getView().findViewById(R.id.rv_devices)).setAdapter(deviceAdapter);

        //设置点击事件
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps whose position is past the end of the current data, such as a
                // position of 3 when only 3 devices are held.
                if (deviceAdapter.getData().size() > position) {
                    //标识投屏的设备
                    getMViewModel().castingLive.setValue(true);
                    //投屏的设备
                    DeviceManager.getInstance().setCurrClingDevice(deviceAdapter.getData().get(position));
                    //改变状态回调
                    PlayerViewModel viewModel = getMViewModel();
                    // Throws if the list holds a null at this position, after castingLive and the
                    // DeviceManager device have already been set.
                    ClingDevice device = Objects.requireNonNull(deviceAdapter.getData().get(position));
                    // postValue defers delivery to a later main-thread pass, so observers see the
                    // new castDeviceLive set on the next line before this state value of 1
                    // arrives.
                    viewModel.castStateLive.postValue(1);
                    viewModel.castDeviceLive.setValue(device);
                }
            }
        });

        ((ImageView) getView().findViewById(R.id.close)).setOnClickListener(new CastStopClickListener(this));
        // Seeds the LiveData with the devices DeviceManager currently knows; any active observer
        // of castDevicesLive receives this list.
        getMViewModel().castDevicesLive.setValue(DeviceManager.getInstance().getClingDeviceList());
    }

    @Override
    public void observe() {
        //监听投屏设备变更
        getMViewModel().castDevicesLive.observe(this, new CastListObserver(this));

    }

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cast;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 视图对应的 ViewModel 类
     * @return ViewModel 类
     */
    @Override
    public Class<PlayerViewModel> viewModelClass() {
        return PlayerViewModel.class;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
