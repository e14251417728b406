/*
 * Shows the upload-video screen header and, when login data exists, loads the user's portrait as a
 * circle into civ_user and sets the nickname in tv_name. With no login data both views keep their
 * layout defaults; initData does nothing, and viewModelClass names UpVideoViewModel as the view
 * model type.
 */
package cn.zalvora.main.page.up_video;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvora.main.R;

import com.welvovel.base.AppConfig;
import com.welvovel.base.ui.BaseVmActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 上传视频界面
 */
public final class UpVideoActivity extends BaseVmActivity<UpVideoViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_video;
    }

    @Override
    public void initView() {
        setHeadTitle("上传视频");

        if (AppConfig.loginData != null) {

            // A null or empty portrait skips the Glide load, so civ_user is not overwritten.
            if (!TextUtils.isEmpty(AppConfig.loginData != null ? AppConfig.loginData.getUser_portrait() : null)) {
                Glide.with(getMContext())
                        .load(AppConfig.loginData != null ? AppConfig.loginData.getUser_portrait() : null)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) findViewById(R.id.civ_user));
            }

            ((TextView) findViewById(R.id.tv_name)).setText(AppConfig.loginData != null ? AppConfig.loginData.getUser_nick_name() : null);
        }

    }

    /**
     * Intentionally empty; the screen needs no data beyond the login details read in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public Class<UpVideoViewModel> viewModelClass() {
        return UpVideoViewModel.class;
    }
}
