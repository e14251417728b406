/*
 * Binds chapter titles in brackets, colored by the day style setting, and paints the row at
 * curChapterPosition red.
 */
package cn.zalvora.main.page.main.found.book.novel;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.Chapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.Setting;

import java.util.List;

public final class ChapterTitleAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

    /**
     * Compared with each row's adapter position; it defaults to 0, so the first row is highlighted
     * until a position is set.
     */
    private int curChapterPosition;

    public ChapterTitleAdapter(int layoutResId, List<Chapter> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Chapter item) {
        // The title is wrapped in 【】, so a title T shows as 【T】.
        helper.setText(R.id.tv_chapter_title,
                new StringBuilder().append('【').append(item.getTitle()).append('】').toString());
        Setting setting = AppConfig.setting;
        // The setting is read on every bind: getDayStyle false picks color_1a1a and true picks
        // sys_night_word, and a change shows once rows rebind.
        if (!setting.getDayStyle()) {
            ((TextView) helper.getView(R.id.tv_chapter_title)).setTextColor(mContext.getResources().getColor(R.color.color_1a1a));
        } else {
            ((TextView) helper.getView(R.id.tv_chapter_title)).setTextColor(mContext.getResources().getColor(R.color.sys_night_word));
        }

        // Applied after the base color so it overrides it on the current chapter's row.
        if (helper.getAdapterPosition() == curChapterPosition) {
            ((TextView) helper.getView(R.id.tv_chapter_title)).setTextColor(mContext.getResources().getColor(R.color.sys_dialog_setting_word_red));
        }
    }

    public final int getCurChapterPosition() {
        return curChapterPosition;
    }

    /**
     * Stores the position without notifying; rows must be rebound for the red highlight to move.
     */
    public final void setCurChapterPosition(int curChapterPosition) {
        this.curChapterPosition = curChapterPosition;
    }
}
