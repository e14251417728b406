/*
 * Observer for a new search keyword. It puts the keyword into et_content, moves the cursor to the
 * end of the text, hides the soft keyboard, and switches the viewpager to the page at index 1.
 */
package app.search;

import cn.zalvora.main.R;
import app.common.DisplayUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchPlasyletActivity;

import com.welvovel.base.view.wiget.GestureForbidViewPager;

public final class PlasyletSearchObserver implements Observer {
    public final SearchPlasyletActivity activity;

    public PlasyletSearchObserver(SearchPlasyletActivity searchPlasyletActivity) {
        this.activity = searchPlasyletActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity activity = this.activity;
        String keyword = (String) obj;
        int etContent = R.id.et_content;
        ((EditText) activity.findViewById(etContent)).setText(keyword);
        ((EditText) activity.findViewById(etContent))
                .setSelection(((EditText) activity.findViewById(etContent)).getText().toString().length());
        EditText editText = (EditText) activity.findViewById(etContent);
        // The keyboard is hidden only after the field has been filled and the cursor placed.
        DisplayUtils.hideSoftKeyboard(editText);
        ((GestureForbidViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
    }
}
