/*
 * Click handler that blanks the activity's et_content field by setting an empty string. It does
 * not touch the stored history or any view-model state.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.zalvora.main.page.search.SearchPlasyletActivity;

public final class ClearInputClickListener implements View.OnClickListener {
    public final SearchPlasyletActivity activity;

    public ClearInputClickListener(SearchPlasyletActivity searchPlasyletActivity) {
        this.activity = searchPlasyletActivity;
    }

    @Override
    public final void onClick(View view) {
        // The field is looked up on each click rather than cached in a field.
        AppCompatActivity activity = this.activity;
        ((EditText) activity.findViewById(R.id.et_content)).setText("");
    }
}
