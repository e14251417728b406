/*
 * Tries the parse services listed in player_info.parse2, one at a time, to turn a page address
 * into a play address. advanceParse starts with the first service for a new address. Each failure
 * from a WebParserView calls advanceParse again with the same address, moving to the next service,
 * until one succeeds or the list runs out and onError fires. The callback field must be set before
 * results arrive; while it is null, results are dropped.
 */
package app.ellatia.parser;

import android.content.Context;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.PlayerInfoDTO;
import com.welvovel.base.bean.ShortVodPlayListDTO;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParserManager {
    public ParseCallback callback;
    public final ShortVodPlayListDTO sourceBean;
    public List<WebParserView> parserViews;
    public List<String> parseUrls;
    /**
     * Position in parseUrls of the service now used for lastUrl.
     */
    public int index;
    public String lastUrl;

    public ParserManager(ShortVodPlayListDTO shortVodPlayListDTO) {
        PlayerInfoDTO player_info;
        Intrinsics.checkNotNullParameter(shortVodPlayListDTO, "mSourceBean");
        this.parserViews = new ArrayList();
        this.parseUrls = new ArrayList();
        this.lastUrl = "";
        this.sourceBean = shortVodPlayListDTO;
        this.parseUrls.clear();
        player_info = shortVodPlayListDTO.getPlayer_info();
        Intrinsics.checkNotNull(player_info);
        List<String> list = player_info.getParse2();
        Intrinsics.checkNotNullExpressionValue(list, "mSourceBean.player_info!!.parse2");
        // The service list is copied once here, so later changes to parse2 are not seen.
        this.parseUrls.addAll(list);
        this.index = 0;
    }

    /**
     * Destroys earlier views first, which also clears their callbacks, so at most one
     * WebParserView exists after each call.
     */
    public final void advanceParse(String pUrl) {
        Intrinsics.checkNotNullParameter(pUrl, "pUrl");
        Iterator it = this.parserViews.iterator();
        while (it.hasNext()) {
            ((WebParserView) it.next()).destroy();
        }
        this.parserViews.clear();
        // The same url again means the current parser failed: move on to the next one
        if (Intrinsics.areEqual(pUrl, this.lastUrl)) {
            if (this.parseUrls.isEmpty()) {
                ParseCallback parseCallback = this.callback;
                if (parseCallback == null) {
                    return;
                }
                parseCallback.onError();
                return;
            }
            // Example with two services: the first call for "u" uses index 0. Its failure calls
            // advanceParse("u") again, giving index 1. A second failure makes index 2, equal to
            // the size, so onError is reported.
            this.index++;
            if (this.index >= this.parseUrls.size()) {
                ParseCallback parseCallback2 = this.callback;
                if (parseCallback2 == null) {
                    return;
                }
                parseCallback2.onError();
                return;
            }
        } else {
            this.lastUrl = pUrl;
            this.index = 0;
            // With no services configured, the page address itself is returned as the play
            // address.
            if (this.parseUrls.isEmpty()) {
                ParseCallback parseCallback3 = this.callback;
                if (parseCallback3 == null) {
                    return;
                }
                parseCallback3.onSuccess(pUrl);
                return;
            }
        }
        this.parserViews.add(createParserView(pUrl));
    }

    public final WebParserView createParserView(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        LogUtils.d(url);
        Context applicationContext = BaseApp.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "BaseApp.instance.applicationContext");
        // The service is picked by index; advanceParse checks the bound before calling this.
        String parser = (String) this.parseUrls.get(this.index);
        ParseCallback mParseCallback = new ParseCallback() {
            @Override // app.ellatia.parser.ParseCallback
            public void onSuccess(String playUrl) {
                Intrinsics.checkNotNullParameter(playUrl, "url");
                ParseCallback parseCallback = ParserManager.this.callback;
                if (parseCallback != null) {
                    parseCallback.onSuccess(playUrl);
                }
            }

            @Override // app.ellatia.parser.ParseCallback
            public void onError() {
                LogUtils.d("ParserWebView", "onError");
                // Passing the same url makes advanceParse treat this as a failure and move to the
                // next service.
                ParserManager.this.advanceParse(url);
            }
        };
        return new WebParserView(applicationContext, parser, url, mParseCallback);
    }
}
