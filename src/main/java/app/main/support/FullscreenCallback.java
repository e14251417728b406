package app.main.support;

import android.app.Activity;

import g.f.a.b.i_2;

public final class FullscreenCallback implements i_2.d_2 {
    public static final FullscreenCallback INSTANCE = new FullscreenCallback();

    @Override
    public final void a(Activity activity) {
        int i2 = UpdateDialog.FLAG_NONE;
        // 全屏显示
        activity.getWindow().addFlags(1024);
    }
}
