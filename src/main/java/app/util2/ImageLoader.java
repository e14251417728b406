/*
 * Glide helpers. Three methods build RequestOptions with rounded or circular cropping, each using
 * the img_cover drawable as both placeholder and error image, and two loadImage overloads load a
 * URL into an ImageView. Loads keep only the decoded resource on disk
 * (DiskCacheStrategy.RESOURCE), not the original data.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.welvovel.base.BaseApp;
import com.welvovel.base.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final RequestOptions makeRoundedOptions() {
        // The corner radius is 3 dp converted to pixels with the app's density and applied after a
        // center crop; at density 2.0 that is 6 px.
        BaseRequestOptions<RequestOptions> options = RequestOptions.bitmapTransform(new RoundedCorners(3)).transform(new CenterCrop(), new RoundedCorners((int) FormatUtils.dpToPx(BaseApp.getInstance(), 3.0f)));
        int imgCover = R.mipmap.img_cover;
        // The same cover drawable shows while loading and stays when the load fails.
        RequestOptions result = options.error(imgCover).placeholder(imgCover);
        Intrinsics.checkNotNullExpressionValue(result, "bitmapTransform(RoundedC\u2026older(R.mipmap.img_cover)");
        return result;
    }

    public final RequestOptions makeCircleOptions() {
        // Crops to a circle with no explicit center crop; placeholder and error image are the same
        // cover drawable.
        BaseRequestOptions<RequestOptions> options = RequestOptions.bitmapTransform(new CircleCrop());
        int imgCover = R.mipmap.img_cover;
        RequestOptions result = options.error(imgCover).placeholder(imgCover);
        Intrinsics.checkNotNullExpressionValue(result, "bitmapTransform(CircleCr\u2026older(R.mipmap.img_cover)");
        return result;
    }

    public final RequestOptions makeRoundedOptions5() {
        // The same as makeRoundedOptions but with a 5 dp radius, so at density 2.0 the corners are
        // 10 px.
        BaseRequestOptions<RequestOptions> options = RequestOptions.bitmapTransform(new RoundedCorners(5)).transform(new CenterCrop(), new RoundedCorners((int) FormatUtils.dpToPx(BaseApp.getInstance(), 5.0f)));
        int imgCover = R.mipmap.img_cover;
        RequestOptions result = options.error(imgCover).placeholder(imgCover);
        Intrinsics.checkNotNullExpressionValue(result, "bitmapTransform(RoundedC\u2026older(R.mipmap.img_cover)");
        return result;
    }

    public final void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null or empty URL returns without a request, so the ImageView keeps whatever it showed
        // before, placeholder included.
        if (url == null || url.length() == 0) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // options may be null here, in which case Glide's defaults apply.
        if (options != null) {
            requestBuilder = requestBuilder.apply(options);
        }
        requestBuilder.into(imageView);
    }

    public final void loadImage(View view, String url, ImageView imageView, RequestOptions options) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(options, "options");
        // This overload requires options and does not check the URL. Glide.with(view) ties the
        // request to the lifecycle of the fragment or activity that holds the view.
        Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).into(imageView);
    }
}
