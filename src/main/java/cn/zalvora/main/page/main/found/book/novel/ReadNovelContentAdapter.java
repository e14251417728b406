/*
 * Binds Chapter items to list rows. The title is shown wrapped in 【】 and the body is set as the
 * content. The text color and size come from AppConfig.setting, and they are read again on every
 * bind.
 */
package cn.zalvora.main.page.main.found.book.novel;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.Chapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.AppConfig;

import java.util.List;

public final class ReadNovelContentAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {
    /**
     * 设置阅读字体属性
     */
    public final void initSetting(TextView tvTitle, TextView tvContent) {
        // When getDayStyle() is false, both views use the configured word color. When it is true,
        // both use the fixed sys_night_word color.
        if (!AppConfig.setting.getDayStyle()) {
            tvTitle.setTextColor(mContext.getResources().getColor(AppConfig.setting.getReadWordColor()));
            tvContent.setTextColor(mContext.getResources().getColor(AppConfig.setting.getReadWordColor()));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.sys_night_word));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.sys_night_word));
        }
        // The title is always 2 units larger than the body. With a configured size of 16, the
        // title is 18 and the content 16, in sp, the unit used by TextView.setTextSize(float).
        tvTitle.setTextSize(AppConfig.setting.getReadWordSize() + 2);
        tvContent.setTextSize(AppConfig.setting.getReadWordSize());
    }

    public ReadNovelContentAdapter(int layoutResId, List<Chapter> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Chapter chapter) {
        helper.setText(R.id.tv_title, new StringBuilder().append('【').append(chapter.getTitle()).append('】').toString());
        helper.setText(R.id.tv_content, chapter.getContent());
        // Styling runs after the text is set on every bind. Recycled rows therefore lose any older
        // style and pick up the current settings.
        initSetting(helper.getView(R.id.tv_title), helper.getView(R.id.tv_content));
    }
}
