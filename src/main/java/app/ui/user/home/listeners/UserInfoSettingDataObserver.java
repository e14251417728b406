/*
 * Fills the user settings form whenever the observed LoginDataBean changes. It sets the avatar,
 * nickname, sex, signature and birthday, and it sets the address only when a province is present.
 */
package app.ui.user.home.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;

import com.welvovel.base.bean.LoginDataBean;

public final class UserInfoSettingDataObserver implements Observer {
    public final UserInfoSettingActivity activity;

    @Override
    public final void onChanged(Object p0) {
        AppCompatActivity activity = this.activity;
        LoginDataBean bean = (LoginDataBean) p0;
        String portrait = bean.getUser_portrait();
        ImageView avatarView = (ImageView) activity.findViewById(R.id.civ_user);
        // The avatar is cropped to a circle, with img_cover as both the placeholder and the error
        // image.
        RequestOptions transformOptions = RequestOptions.bitmapTransform(new CircleCrop());
        int coverRes = com.welvovel.base.R.mipmap.img_cover;
        RequestOptions coverOptions = transformOptions.error(coverRes).placeholder(coverRes);
        RequestOptions options = coverOptions;
        // With a null or empty portrait URL no load starts, so the ImageView keeps what it showed
        // before.
        if (portrait != null && portrait.length() != 0) {
            // RESOURCE caching stores the transformed image on disk rather than the source data.
            Glide.with(activity).load(portrait).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(avatarView);
        }
        ((EditText) activity.findViewById(R.id.et_name)).setText(bean.getUser_nick_name());
        ((TextView) activity.findViewById(R.id.tv_sex)).setText(bean.getUser_sex());
        ((EditText) activity.findViewById(R.id.et_info)).setText(bean.getUser_sign());
        ((TextView) activity.findViewById(R.id.tv_birthday)).setText(bean.getUser_birthday());
        // Example: province "A" and city "B" show as "A-B", while an empty province leaves the
        // address text unchanged.
        if (!TextUtils.isEmpty(bean.getUser_province())) {
            ((TextView) activity.findViewById(R.id.tv_address)).setText(bean.getUser_province() + "-" + bean.getUser_city());
        }
    }

    public UserInfoSettingDataObserver(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

}
