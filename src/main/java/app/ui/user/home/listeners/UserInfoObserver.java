/*
 * Fills the user home header each time a new user bean is observed. Whether the logged-in user
 * owns the page decides between the edit button and the follow or unfollow icon. The portrait goes
 * to two avatar views and a blurred background, and the counts, name, signature and sex icon come
 * from the bean. On the viewer's own page it then writes sex and points into the stored login
 * data, saves it, and may replace AppConfig.loginData with a parsed copy.
 */
package app.ui.user.home.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import app.util.StringHelper;
import app.util2.ImageLoader;
import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.LoginDataBean;

/**
 * Fills the profile header from a user bean. On the viewer's own profile it also copies that bean's
 * sex and points into the stored login info.
 */
public final class UserInfoObserver implements Observer<LoginDataBean> {
    public final UserHomeActivity activity;

    public UserInfoObserver(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoginDataBean it) {
        // A null bean leaves the whole header as it was.
        if (it != null) {
            TextView editInfo = (TextView) activity.findViewById(R.id.edit_info);
            // True only with login data whose user id equals this bean's, meaning the viewer is
            // looking at their own page.
            boolean isLogin = (AppConfig.loginData != null && AppConfig.loginData.getUser_id() == it.getUser_id());

            if (isLogin) {
                editInfo.setVisibility(View.VISIBLE);
            } else {
                editInfo.setVisibility(View.GONE);

                // 0 shows follow, 1 or 2 shows unfollow, and any other status leaves both icons
                // unchanged.
                if (it.getFollow_status() == 0) {
                    ImageView delGz = (ImageView) activity.findViewById(R.id.del_gz);
                    delGz.setVisibility(View.GONE);
                    ImageView addGz = (ImageView) activity.findViewById(R.id.add_gz);
                    addGz.setVisibility(View.VISIBLE);
                } else if (it.getFollow_status() == 1 || it.getFollow_status() == 2) {
                    ImageView delGz = (ImageView) activity.findViewById(R.id.del_gz);
                    delGz.setVisibility(View.VISIBLE);
                    ImageView addGz = (ImageView) activity.findViewById(R.id.add_gz);
                    addGz.setVisibility(View.GONE);
                }
            }

            // The same portrait URL goes into both avatar views with rounded options.
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.loadImage(activity, it.getUser_portrait(), (ImageView) activity.findViewById(R.id.iv_user), imageLoader.makeRoundedOptions());
            imageLoader.loadImage(activity, it.getUser_portrait(), (ImageView) activity.findViewById(R.id.iv_user2), imageLoader.makeRoundedOptions());

            // 用模糊后的头像作为背景图
            Glide.with(activity)
                    .load(it.getUser_portrait())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(50, 5)))
                    .into((AppCompatImageView) activity.findViewById(R.id.iv_image));

            ((TextView) activity.findViewById(R.id.tv_user_name)).setText(it.getUser_nick_name());
            ((TextView) activity.findViewById(R.id.tv_user_name2)).setText(it.getUser_nick_name());
            ((TextView) activity.findViewById(R.id.tv_user_sign)).setText(TextUtils.isEmpty(it.getUser_sign()) ? "还没填写个性签名，点击添加" : it.getUser_sign());
            ((TextView) activity.findViewById(R.id.zan)).setText(String.valueOf(it.getUp_num()));
            ((TextView) activity.findViewById(R.id.guanzhu)).setText(String.valueOf(it.getFollow_num()));
            ((TextView) activity.findViewById(R.id.fenshi)).setText(String.valueOf(it.getFans_num()));
            ((ImageView) activity.findViewById(R.id.tv_user_sex)).setImageResource("女".equals(it.getUser_sex()) ? R.mipmap.icon_woman : R.mipmap.icon_man);

            // 同步性别和积分到当前登录信息，保存后重新读取
            // Only the viewer's own profile is theirs to copy (a guest has no login info).
            if (!isLogin) {
                // On another user's page nothing is copied into the stored login data.
                return;
            }
            // This is non-null here, because isLogin needed a non-null AppConfig.loginData.
            LoginDataBean loginUser = AppConfig.loginData;
            loginUser.setUser_sex(it.getUser_sex());
            loginUser.setPoint(it.getPoint());
            // The result is treated as JSON text, since it is later parsed into a LoginDataBean.
            String userInfo = (String) StringHelper.saveLoginAndFetch(loginUser, BaseApp.getInstance(), "userinfo", null, 8, "userinfo", "", null, 8);
            // An empty result keeps the edited object in AppConfig.loginData instead of replacing
            // it with a parsed copy.
            boolean isEmpty = userInfo.length() == 0 ? true : false;
            if (!isEmpty) {
                // Later readers of AppConfig.loginData get the freshly parsed bean instead of the
                // edited one.
                AppConfig.loginData = (LoginDataBean) StringHelper.fromJson2(userInfo, LoginDataBean.class);
            }
        }
    }
}
