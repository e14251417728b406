// Stand-in for the Pangle (CSJ) ad SDK (not an SDK class): what the placeholder ads share, the main
// thread they answer on and the plain view they show (a solid block labelled "Ad").
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderAd {

    /** Every callback is posted here, as the SDK answers on the main thread. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** How long a splash, reward or full-screen placeholder stays on screen before it ends. */
    static final long DISPLAY_MS = 3000L;

    private static final int BACKGROUND = Color.rgb(0x3D, 0x5A, 0x80);

    private PlaceholderAd() {
    }

    /** A solid block with "Ad" in its middle; a width or height of 0 or less fills the parent's. */
    static FrameLayout view(Context context, int widthPx, int heightPx) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(BACKGROUND);
        ad.setLayoutParams(new ViewGroup.LayoutParams(widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx > 0 ? heightPx : ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(18f);
        label.setGravity(Gravity.CENTER);
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return ad;
    }

    /** A feed or banner placeholder sized as the slot asks: express size in dp, else image size in px. */
    static FrameLayout view(Context context, AdSlot slot) {
        int width = slot.getExpressViewAcceptedWidth() > 0 ? px(context, slot.getExpressViewAcceptedWidth())
                : slot.getImgAcceptedWidth();
        int height = slot.getExpressViewAcceptedHeight() > 0 ? px(context, slot.getExpressViewAcceptedHeight())
                : slot.getImgAcceptedHeight();
        // An open height gets the 16:9 of the width, or 90 dp when the width is open too.
        if (height <= 0)
            height = width > 0 ? width * 9 / 16 : px(context, 90f);
        return view(context, width, height);
    }

    /** Adds a small clickable label in the top right corner (close, skip). */
    static TextView corner(FrameLayout ad, String text) {
        TextView corner = new TextView(ad.getContext());
        corner.setText(text);
        corner.setTextColor(Color.WHITE);
        int pad = px(ad.getContext(), 6f);
        corner.setPadding(pad, pad, pad, pad);
        ad.addView(corner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return corner;
    }

    /** Shows a full-screen placeholder over the activity's content; remove it with detach. */
    static FrameLayout cover(Activity activity) {
        FrameLayout ad = view(activity, 0, 0);
        ad.setClickable(true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
        return ad;
    }

    static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
