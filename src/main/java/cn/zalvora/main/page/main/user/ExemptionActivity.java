/*
 * Shows a text page with a black header title. The title comes from the stringTitle extra, and the
 * body is a string resource chosen by the content extra.
 */
package cn.zalvora.main.page.main.user;

import android.widget.TextView;

import cn.zalvora.main.R;

import com.welvovel.base.ui.BaseViewModel;
import com.welvovel.base.ui.BaseVmActivity;

public final class ExemptionActivity extends BaseVmActivity<BaseViewModel> {

    @Override
    public void initView() {
        String stringTlle = getIntent().getStringExtra("stringTitle");
        // content carries a resource id, not text. Without it the page shows R.string.string_mzsm.
        int stringId = getIntent().getIntExtra("content", R.string.string_mzsm);
        setHeadTitle(stringTlle);
        setHeadTitleColor(R.color.black);
        setBackIsWhite(false);
        TextView tv_content = findViewById(R.id.tv_content);
        // getText returns a CharSequence, so any styling inside the string resource is kept.
        tv_content.setText(getResources().getText(stringId));
    }

    @Override
    public Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exeption;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initData() {
    }
}
