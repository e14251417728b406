/*
 * Binds each CommentBean of a reply list to an item_video_comment_child row. The bound fields are
 * a circle-cropped avatar, a like icon and colour chosen by is_up, the name, a relative time, the
 * content, the like count and the reply count. Taps on the like and reply-count views are reported
 * through the base adapter instead of being handled here. When is_reply is 1, the comment text is
 * rewritten as "回复 nickname: content" with the nickname in grey.
 */
package com.zalvora.video;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.CommentBean;

import app.date.DateUtils;


import java.util.ArrayList;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;

public final class CommentChildAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        CommentBean commentBean2 = commentBean;
        View view = baseViewHolder.getView(R.id.iv_avatar);
        ImageView imageView = (ImageView) view;
        // A null item skips every binding step, so a recycled row keeps whatever it showed before.
        if (commentBean2 != null) {
            Glide.with(this.mContext).load(commentBean2.getUser_portrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            // is_up 0 selects icon_comment3 and text_color; any other value selects icon_comment4
            // and the text_color_ff9f43 resource.
            Drawable drawable = this.mContext.getResources().getDrawable(commentBean2.is_up() == 0 ? R.mipmap.icon_comment3 : R.mipmap.icon_comment4);
            baseViewHolder.setTextColor(R.id.tv_live, this.mContext.getResources().getColor(commentBean2.is_up() == 0 ? R.color.text_color : R.color.text_color_ff9f43));
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height before being placed above the like count.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            View view2 = baseViewHolder.getView(R.id.tv_live);
            ((TextView) view2).setCompoundDrawables(null, drawable, null, null);
            BaseViewHolder text = baseViewHolder.setText(R.id.tv_username, commentBean2.getComment_name());
            int i = R.id.tv_time;
            long comment_time = commentBean2.getComment_time();
            // comment_time is treated as Unix seconds; a timestamp in the future makes elapsed
            // negative, which falls under 60 and shows 刚刚.
            long elapsed = (System.currentTimeMillis() / 1000) - comment_time;
            // From 172800 s on shows the MM-dd date, with seconds multiplied by 1000 for formatTime.
            // From 86400 shows 昨天, from 3600 the whole hours, from 60 the whole minutes, and
            // anything less 刚刚. For example, 90000 s ago gives 昨天.
            text.setText(i, elapsed >= 172800 ? DateUtils.formatTime(comment_time * 1000, "MM-dd") : elapsed < 86400 ? elapsed < 3600 ? elapsed < 60 ? "刚刚" : elapsed / 60 + "分钟前" : elapsed / 3600 + "小时前" : "昨天").setText(R.id.tv_comment, commentBean2.getComment_content()).setText(R.id.tv_live, String.valueOf(commentBean2.getComment_up())).setText(R.id.tv_comment_num, String.valueOf(commentBean2.getComment_reply()));
            ArrayList<CommentBean> sub = commentBean.getSub();
            if (sub != null) {
                sub.isEmpty();
            }
            // These views only register for BaseQuickAdapter's item-child click callback; the
            // reaction to the tap lives with whoever sets that listener.
            baseViewHolder.addOnClickListener(R.id.tv_live);
            baseViewHolder.addOnClickListener(R.id.tv_comment_num);
            if (commentBean.is_reply() == 1) {
                String nick_name = commentBean.getNick_name();
                String comment_content = commentBean.getComment_content();
                View view3 = baseViewHolder.getView(R.id.tv_comment);
                TextView textView = (TextView) view3;
                SpannableString spannableString = new SpannableString("回复 " + nick_name + ": " + comment_content);
                // The grey span starts after the three-character prefix "回复 " and covers only the
                // nickname; for "Tom" it spans indices 3 to 6.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), 3, nick_name.length() + 3, 17);
                textView.setText(spannableString);
            }
        }
    }

    public CommentChildAdapter(ArrayList<CommentBean> arrayList) {
        super(R.layout.item_video_comment_child, arrayList);
    }
}
