/*
 * Handles a tap on an avatar in the picker list. The tapped entry's image URL becomes the
 * activity's currentAvatar and is shown, circle-cropped, in the preview image. Nothing is saved
 * here; currentAvatar is the value SmsResultObserver later writes into the login data.
 */
package app.setting.avatar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.setting.change.ChangeAvatarActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ChangeAvatarActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ChangeAvatarActivity changeAvatarActivity = this.activity;
        int startIndex = ChangeAvatarActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(changeAvatarActivity, "this$0");
        // position must be a valid index into avatarList, or get throws; String.valueOf turns a
        // null URL into the text "null".
        String url = String.valueOf(changeAvatarActivity.avatarList.get(position).getImg_url());
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        changeAvatarActivity.currentAvatar = url;
        Context mContext = changeAvatarActivity.getMContext();
        Intrinsics.checkNotNull(mContext);
        // CircleCrop crops the bitmap into a circle before it is set on the image view.
        Glide.with(mContext)
                .load(changeAvatarActivity.currentAvatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) changeAvatarActivity.findViewById(R.id.image));
    }

    public AvatarItemClickListener(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }
}
