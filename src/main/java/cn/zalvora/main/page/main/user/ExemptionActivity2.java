/*
 * Shows a web page in a WebView with a black header title. The title comes from the stringTitle
 * extra, and the url extra is loaded after DisplayUtils.initWebView prepares the view.
 */
package cn.zalvora.main.page.main.user;

import android.webkit.WebView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;

import com.welvovel.base.ui.BaseVmActivity;

import app.common.DisplayUtils;

import java.util.Objects;

public final class ExemptionActivity2 extends BaseVmActivity<MainViewModel> {

    @Override
    public void initView() {

        String stringTlle = getIntent().getStringExtra("stringTitle");
        String url = getIntent().getStringExtra("url");
        setHeadTitle(stringTlle);

        setHeadTitleColor(R.color.black);
        setBackIsWhite(false);
        WebView tv_content = findViewById(R.id.tv_content);
        // Runs before loadUrl, so whatever it sets on the view is in place for the first load.
        DisplayUtils.initWebView(tv_content);
        // A missing url is treated as an error.
        Objects.requireNonNull(url);
        // Nothing is loaded when url was missing, because requireNonNull throws before this call.
        tv_content.loadUrl(url);
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exeption2;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initData() {

    }
}
