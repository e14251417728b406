/*
 * Click handler that opens PlayerActivity for the stored video id, passing the id under KEY_VOD_ID
 * and sliding in from the right.
 */
package app.player.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvora.video.PlayerActivity;
import com.welvovel.base.BaseApp;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.zalvora.video.R;

public final class VodPlayClickListener implements View.OnClickListener {
    public final String vodId;

    @Override
    public final void onClick(View v) {
        // A null, empty or "0" id leaves the click with no effect, so no player screen opens
        // without a usable id.
        if (!TextUtils.isEmpty(vodId) && !"0".equals(vodId)) {
            Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
            StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
            ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
        }
    }

    public VodPlayClickListener(String vodId) {
        this.vodId = vodId;
    }
}
