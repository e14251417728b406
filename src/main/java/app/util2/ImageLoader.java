package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.welvovel.base.BaseApp;
import com.welvovel.base.R;

import g.g.a.h_2;
import g.g.a.m.s.c.i_2;
import g.g.a.m.s.c.k_2;
import g.g.a.m.s.c.z;
import g.g.a.q.e_2;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final e_2 makeRoundedOptions() {
        // The second transform gets 3 dp converted to pixels and truncated to int. At density 2.75
        // that is 8.25, which becomes 8.
        g.g.a.q.a options = (e_2) e_2.w(new z(3)).u(new i_2(), new z((int) FormatUtils.dpToPx(BaseApp.getInstance(), 3.0f)));
        int imgCover = R.mipmap.img_cover;
        // The same img_cover resource is passed to both calls.
        g.g.a.q.a result = ((e_2) options.g(imgCover)).k(imgCover);
        Intrinsics.checkNotNullExpressionValue(result, "bitmapTransform(RoundedC\u2026older(R.mipmap.img_cover)");
        return (e_2) result;
    }

    public final e_2 makeCircleOptions() {
        g.g.a.q.a options = e_2.w(new k_2());
        int imgCover = R.mipmap.img_cover;
        g.g.a.q.a result = ((e_2) options.g(imgCover)).k(imgCover);
        Intrinsics.checkNotNullExpressionValue(result, "bitmapTransform(CircleCr\u2026older(R.mipmap.img_cover)");
        return (e_2) result;
    }

    public final e_2 makeRoundedOptions5() {
        // Same as makeRoundedOptions but with 5. At density 2.75 that is 13.75 dp-px, which
        // becomes 13.
        g.g.a.q.a options = (e_2) e_2.w(new z(5)).u(new i_2(), new z((int) FormatUtils.dpToPx(BaseApp.getInstance(), 5.0f)));
        int imgCover = R.mipmap.img_cover;
        g.g.a.q.a result = ((e_2) options.g(imgCover)).k(imgCover);
        Intrinsics.checkNotNullExpressionValue(result, "bitmapTransform(RoundedC\u2026older(R.mipmap.img_cover)");
        return (e_2) result;
    }

    public final void loadImage(Context context, String url, ImageView imageView, e_2 options) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null or empty url returns early and leaves the ImageView showing whatever it had.
        if (url == null || url.length() == 0) {
            return;
        }
        h_2<Drawable> requestBuilder = (h_2) g.g.a.b_2.e(context).j(url).f(g.g.a.m.q.k_2.d);
        if (options != null) {
            requestBuilder = (h_2) requestBuilder.b(options);
        }
        requestBuilder.A(imageView);
    }

    /**
     * Unlike the Context overload, this one requires non-null options and does not skip a null or
     * empty url.
     */
    public final void loadImage(View view, String url, ImageView imageView, e_2 options) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(options, "options");
        ((h_2) g.g.a.b_2.f(view).j(url).f(g.g.a.m.q.k_2.d)).b(options).A(imageView);
    }
}
