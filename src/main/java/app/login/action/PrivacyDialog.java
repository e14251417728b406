/*
 * Consent dialog whose message holds two clickable link spans, each opening ExemptionActivity2
 * with a title and a URL, plus confirm and cancel buttons that report to an optional callback.
 * inflateView builds the view and also starts the config request whose ConfigLoadCallback fills
 * config later. The links read config only when clicked, so until a response is parsed the
 * built-in URLs are used. The constructor and onCreate both call inflateView, so a shown dialog
 * starts two requests, and the fields point at the views from the last call.
 */
package app.login.action;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net.api.HttpClient;
import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.ExemptionActivity2;

import com.welvovel.base.bean.SpjjBean;

/**
 * 自定义协议弹框
 */
public class PrivacyDialog extends Dialog {

    /**
     * Null until a response is parsed; each later response replaces it whole.
     */
    public SpjjBean config;
    public Context context;
    public PrivacyCallback callback;
    /**
     * Read during inflation; a non-empty value replaces the linked text with plain text, so no
     * links remain.
     */
    public String message = "";
    public TextView messageView;

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflateView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点击弹框外部区域不能取消
        setCanceledOnTouchOutside(false);
        // This is a fresh view, not the one built in the constructor, so messageView and the click
        // listeners now belong to it.
        View view = inflateView();
        setContentView(view);
    }

    //接口回调
    public interface PrivacyCallback {
        void onConfirm();

        void cancel();
    }

    public final View inflateView() {
        View view = View.inflate(context, R.layout.dialog_safe, null);
        TextView cancelView = view.findViewById(R.id.cancel);
        TextView sureView = view.findViewById(R.id.sure);
        messageView = view.findViewById(R.id.message);

        // The span offsets below index this string: 49 to 59 and 59 to 69, start inclusive and end
        // exclusive, so each link covers ten characters and the two touch without overlapping;
        // changing the text means recomputing them.
        SpannableString spannableString = new SpannableString("欢迎使用“星河影音”，我们非常重视您的个人信息和隐私保护。在您使用“星河影音”服务之前，请仔细阅读《星河影音用户协议》《星河影音隐私政策》 我们将按照您同意的条款使用您的个人信息，以便为您提供服务。");

        //《用户协议》所在区间
        spannableString.setSpan(new LinkSpan(() -> {
            Intent intent = new Intent(context, ExemptionActivity2.class);
            intent.putExtra("stringTitle","用户协议");
            intent.putExtra("url",config == null ? "https://docs.example/urls/app/yhxy.html":config.getUserAgree());
            context.startActivity(intent);
        }), 49, 59, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //《隐私政策》所在区间
        spannableString.setSpan(new LinkSpan(() -> {

            Intent intent = new Intent(context, ExemptionActivity2.class);
            intent.putExtra("stringTitle","隐私协议");
            intent.putExtra("url",config == null ? "https://docs.example/urls/app/yinsi.html":config.getPrivateAgree());
            context.startActivity(intent);
        }), 59, 69, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        messageView.setText(spannableString);
        //设置后可以点击
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        // Both buttons run the callback first and then dismiss; with no callback set, a click only
        // closes the dialog.
        sureView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        });

        cancelView.setOnClickListener(v -> {
            if (callback != null) {
                callback.cancel();
            }
            dismiss();
        });

        if (message != null && !"".equals(message)) {
            messageView.setText(message);
        }
        HttpClient.getInstance().enqueueGet("https://config.example/app_urls.json", new ConfigLoadCallback(this));
        return view;
    }

    public static class LinkSpan extends ClickableSpan {

        public OnSpanClickListener listener;

        public interface OnSpanClickListener {
            void onSpanClick();
        }

        public LinkSpan(OnSpanClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Log.e("tag","点击了！");
            // A span built with a null listener only logs when clicked.
            if(listener != null){
                listener.onSpanClick();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The parent call sets the link colour and underline, and the two lines below override
            // both.
            super.updateDrawState(ds);
            //链接颜色，去掉下划线
            ds.setColor(Color.parseColor("#08A9FE"));
            ds.setUnderlineText(false);
        }
    }
}
